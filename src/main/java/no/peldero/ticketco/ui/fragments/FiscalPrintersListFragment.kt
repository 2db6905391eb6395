/*
 * Shows a list of fiscal printers and, when one is tapped, tries to connect to it; on a READY
 * status the printer is saved and the screen closes. onCreate gets the ViewModel and a
 * BluetoothHelper whose callback gets a request code, and onViewCreated binds the list to the
 * ViewModel's LiveData. A tap goes through clicker to checkPrinterState, which stores the printer
 * in lastRequestedPrinter and branches on its model. Temo HS over Bluetooth or BLE first passes
 * the helper's coarse-location check, and its callback reads lastRequestedPrinter back. Thermal
 * XL2 connects at once.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.printers_fragment.*

import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.PrintersAdapter
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.FiscalPrinter
import no.peldero.ticketco.ui.helpers.BluetoothHelper

import timber.log.Timber

class FiscalPrintersListFragment : AppBaseFragment() {

    private lateinit var bluetoothHelper: BluetoothHelper
    private lateinit var fiscalPrintersViewModel: FiscalPrintersViewModel

    /**
     * The helper's callback gets only a request code, so this field tells it which printer to
     * check; each new tap overwrites it.
     */
    private var lastRequestedPrinter : Printer? = null

    @Inject
    internal lateinit var prefsHelper: PrefsHelper

    /**
     * Request code passed to bluetoothHelper and matched again in its callback set up in onCreate.
     */
    private val CHECK_TEMO_HS = 4001
    /**
     * Only the id is compared, taken from the first itemContent view in the fragment's layout, so
     * any clicked view with that id counts as a row tap; its tag must then hold that row's
     * Printer.
     */
    private val clicker = View.OnClickListener { view ->
        when (view!!.id) {
            (this.view?.findViewById<View>(R.id.itemContent) as ConstraintLayout).id -> {
                val printer = view.tag as Printer
                checkPrinterState(printer)
            }
            else -> {
                Timber.v("wrong")
            }
        }
    }
    /**
     * Created at field initialisation with clicker, so every row the adapter binds shares the same
     * listener.
     */
    private val adapter = PrintersAdapter(clicker)

    private fun checkPrinterState(printer: Printer){
        lastRequestedPrinter = printer

        when(printer.model){
            Printer.Model.BOCA -> TODO()
            Printer.Model.TEMO_HS -> {
                // Temo HS over any other connection type does nothing; for Bluetooth and BLE the
                // connection check runs only after the helper calls back with CHECK_TEMO_HS.
                if (printer.connectionType == Printer.ConnectionType.BLUETOOTH || printer.connectionType == Printer.ConnectionType.BLE) {
                    bluetoothHelper.checkAccessCoarseLocationAndRun(CHECK_TEMO_HS)
                }
            }
            // Thermal XL2 entries use TCP/IP, so no location check runs before connecting.
            Printer.Model.THERMAL_XL2 -> checkThermoXL2Printer(printer)
            Printer.Model.STAR, Printer.Model.DUMMY_STAR -> {}
        }
    }

    private fun checkTemoHSPrinter(printer : Printer) {
        val fp = FiscalPrinter.build(printer, context)
        // On READY the printer is saved under the prefs key and set on AppState, the test
        // connection is closed and the screen pops; any other status shows a toast and the user
        // stays on the list.
        fp.connect { status ->

            when (status) {
                BasePrinter.Status.READY -> {
                    prefsHelper.setObject("FISCAl_PRINTER_JSON", printer)
                    AppState.getInstance().fiscalPrinter = printer
                    fp.disconnect()

                    goBack()
                }
                else -> {
                    Toast.makeText(context, "Can't connect to the ${printer.title} printer", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun checkThermoXL2Printer(printer: Printer) {
        val fp = FiscalPrinter.build(printer, context)

        fp.connect { status ->
            when (status) {
                BasePrinter.Status.READY -> {
                    prefsHelper.setObject("FISCAl_PRINTER_JSON", printer)
                    AppState.getInstance().fiscalPrinter = printer
                    fp.disconnect()
                    goBack()
                }
                else -> {
                    Toast.makeText(context, "Can't connect to the ${printer.title} printer", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View
        = inflater.inflate(R.layout.printers_fragment, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the printer list
        // survives configuration changes.
        fiscalPrintersViewModel = ViewModelProviders.of(this).get(FiscalPrintersViewModel::class.java)

        // Only CHECK_TEMO_HS is handled; if no printer was tapped yet, lastRequestedPrinter is
        // null and the callback does nothing.
        bluetoothHelper = BluetoothHelper(this) {
            when(it){
                CHECK_TEMO_HS -> lastRequestedPrinter?.let { printer -> checkTemoHSPrinter(printer) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val llm = LinearLayoutManager(context)

        rvDevices.layoutManager = llm
        rvDevices.adapter = adapter

        btDone.setOnClickListener {
            goBack()
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed;
        // LiveData delivers the list already posted as soon as the observer is active.
        fiscalPrintersViewModel.availableFiscalPrinters.observe(viewLifecycleOwner, Observer { students ->
            adapter.swapData(students)
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The helper returns true for request codes it owns; only unhandled results go to the
        // superclass.
        val isOnRequestPermissionHandledByHelper = bluetoothHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(!isOnRequestPermissionHandledByHelper){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
