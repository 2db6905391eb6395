/*
 * Lets the user save, replace or remove a single fiscal printer, reached by an IP address or a
 * Bluetooth address. Adding builds a Printer from the form and tests it with a connection. Only a
 * READY status stores it under the "FISCAl_PRINTER_JSON" preference and in AppState before leaving
 * the screen. For the Temo HS model the test first waits on a location-permission check:
 * addPrinter keeps the candidate in lastRequestedPrinter, and the BluetoothHelper callback set up
 * in onCreate resumes the check. That callback can only fire because onRequestPermissionsResult
 * forwards results to the helper. The ticket-printer checkbox edits the printer that is already
 * saved.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.FiscalPrinter
import no.peldero.ticketco.ui.helpers.BluetoothHelper

class FiscalPrinterSetupFragment : AppBaseFragment() {

    @Inject
    internal lateinit var prefsHelper: PrefsHelper
    /**
     * Request code given to BluetoothHelper and matched again in its onCreate callback to resume
     * the Temo HS check.
     */
    private val CHECK_TEMO_HS = 4001

    /**
     * Holds the candidate printer across the permission round trip, because the Temo HS check runs
     * later from a callback and not from addPrinter.
     */
    private var lastRequestedPrinter: Printer? = null

    private lateinit var bluetoothHelper: BluetoothHelper

    /**
     * A single listener serves all three buttons and picks the action by view id.
     */
    private val clicker = View.OnClickListener { view ->
        when(view.id) {
            R.id.btDone -> goBack()
            R.id.btAddPrinter -> addPrinter()
            R.id.btClearPrinters -> removePrinter()
        }
    }

    /**
     * Clears both the stored preference and the in-memory AppState copy, so later reads of either
     * see no fiscal printer.
     */
    private fun removePrinter(){
        prefsHelper.setObject("FISCAl_PRINTER_JSON", null)
        AppState.getInstance().fiscalPrinter = null
        goBack()
    }

    private fun addPrinter(){

        // The IP field wins. When both fields are filled, a TCP/IP Thermal XL printer is built and
        // the Bluetooth address is ignored. A Bluetooth Temo HS printer is built only when the IP
        // field is blank.
        if (!requireView().findViewById<EditText>(R.id.etIpAdderess).text.isBlank()) lastRequestedPrinter = Printer(
            title = "Thermal XL",
            address = requireView().findViewById<EditText>(R.id.etIpAdderess).text.toString(),
            printerType = Printer.PrinterType.FISCAL,
            connectionType = Printer.ConnectionType.TCPIP,
            model = Printer.Model.THERMAL_XL2,
            useAsTicketPrinter = requireView().findViewById<CheckBox>(R.id.cbUseAsTicketPrinter).isChecked)
        else if (!requireView().findViewById<EditText>(R.id.etBTAdderess).text.isBlank()) lastRequestedPrinter = Printer(title = "Temo HS", address = requireView().findViewById<EditText>(R.id.etBTAdderess).text.toString(), printerType = Printer.PrinterType.FISCAL, model = Printer.Model.TEMO_HS, connectionType = Printer.ConnectionType.BLUETOOTH, useAsTicketPrinter = requireView().findViewById<CheckBox>(R.id.cbUseAsTicketPrinter).isChecked)

        lastRequestedPrinter?.let {
            // A Thermal XL2 is tested at once, while a Temo HS test waits until BluetoothHelper
            // calls back with CHECK_TEMO_HS.
            when(it.model){
                Printer.Model.TEMO_HS -> {
                    // Bluetooth printers need the location permission before connecting
                    if (it.connectionType == Printer.ConnectionType.BLUETOOTH || it.connectionType == Printer.ConnectionType.BLE) bluetoothHelper.checkAccessCoarseLocationAndRun(CHECK_TEMO_HS)
                }
                Printer.Model.THERMAL_XL2 -> {
                    checkThermoXL2Printer(it)
                }
                Printer.Model.BOCA -> {
                    throw NotImplementedError()
                }
                else -> {}
            }
        }

    }

    /**
     * Reached only from the permission callback. A READY status saves the printer, then
     * disconnects, because the connection served only as a test. Any other status shows a toast
     * and keeps the screen open so the address can be edited.
     */
    private fun checkTemoHSPrinter(printer: Printer){
        FiscalPrinter.build(printer, context).let { fiscalPrinter ->
            fiscalPrinter.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    prefsHelper.setObject("FISCAl_PRINTER_JSON", printer)
                    AppState.getInstance().fiscalPrinter = printer
                    fiscalPrinter.disconnect()
                    goBack()
                } else Toast.makeText(context, "Can't connect to the ${printer.title} printer", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same connect-and-save path for the TCP/IP printer, called directly from addPrinter with no
     * permission step.
     */
    private fun checkThermoXL2Printer(printer: Printer) {
        FiscalPrinter.build(printer, context).let { fiscalPrinter ->
            fiscalPrinter.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    prefsHelper.setObject("FISCAl_PRINTER_JSON", printer)
                    AppState.getInstance().fiscalPrinter = printer
                    fiscalPrinter.disconnect()
                    goBack()
                } else Toast.makeText(context, "Can't connect to the ${printer.title} printer", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.setup_fiscal_printer_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper must exist before any add, since addPrinter uses it. The callback's integer
        // is compared with CHECK_TEMO_HS, and other values do nothing.
        bluetoothHelper = BluetoothHelper(this){
            when(it){
                CHECK_TEMO_HS ->  lastRequestedPrinter?.let{ pr -> checkTemoHSPrinter(pr) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btAddPrinter).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btClearPrinters).setOnClickListener(clicker)
        // When a printer is already configured, its title and address are shown and the form is
        // prefilled from it.
        AppState.getInstance().fiscalPrinter?.let {
            requireView().findViewById<TextView>(R.id.tvCaption).text = it.title + " (" +it.address+ ")"
            requireView().findViewById<TextView>(R.id.tvCaption).visibility = View.VISIBLE
            // The address is prefilled into the field that matches the saved printer's connection type.
            if (it.connectionType == Printer.ConnectionType.BLUETOOTH || it.connectionType == Printer.ConnectionType.BLE) requireView().findViewById<EditText>(R.id.etBTAdderess).setText(it.address)
            else requireView().findViewById<EditText>(R.id.etIpAdderess).setText(it.address)
            requireView().findViewById<CheckBox>(R.id.cbUseAsTicketPrinter).isChecked = it.useAsTicketPrinter
        }

        // Toggling rewrites the saved printer at once, with no connection test. When no printer is
        // configured the toggle changes nothing until the next add reads the box.
        requireView().findViewById<CheckBox>(R.id.cbUseAsTicketPrinter).setOnCheckedChangeListener { buttonView, isChecked ->
            AppState.getInstance().fiscalPrinter?.let {
                it.useAsTicketPrinter = isChecked
                prefsHelper.setObject("FISCAl_PRINTER_JSON", it)
            }
        }

    }

    /**
     * BluetoothHelper gets the results first, and the base class handles them only when the helper
     * returns false.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (!bluetoothHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
