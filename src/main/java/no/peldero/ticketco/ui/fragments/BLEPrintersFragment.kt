/*
 * BluetoothHelper gates two actions by request code: a timed LE scan, started once the view
 * exists, and a test connection to the tapped row. Scan results are kept once per address in
 * foundPrinters, which outlives the view and refills the list each time the view is rebuilt.
 * Picking a row stops the scan and connects through FiscalPrinter. On READY, the printer is stored
 * in preferences, under the key BLEPrintersFragment2 reads, and in AppState before the fragment
 * goes back.
 */
package no.peldero.ticketco.ui.fragments

import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.PrintersAdapter
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.FiscalPrinter
import no.peldero.ticketco.ui.helpers.BluetoothHelper
import timber.log.Timber

/**
 * Finds Temo HS fiscal printers over Bluetooth Low Energy: a scan lists the BLE devices around,
 * and the one picked is saved as the fiscal printer once a test connection reports READY.
 */
class BLEPrintersFragment : AppNavFragment() {

    @Inject
    internal lateinit var prefsHelper: PrefsHelper

    /**
     * Built in onCreate, before onViewCreated uses it. Its lambda gets back the request code
     * passed to checkAccessCoarseLocationAndRun, which is how START_SCAN and CHECK_PRINTER reach
     * startScan and checkPrinter.
     */
    private lateinit var bluetoothHelper: BluetoothHelper

    /** Found devices by address, in the order they were first seen. */
    private val foundPrinters = linkedMapOf<String, Printer>()
    /**
     * Kept because the permission round trip hands back only CHECK_PRINTER, not the printer. A
     * second tap before the callback replaces it.
     */
    private var lastRequestedPrinter: Printer? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Non-null only while a scan runs, so startScan and stopScan use it as the running flag.
     */
    private var scanner: BluetoothLeScanner? = null

    /**
     * Clicks on views whose tag is not a Printer are ignored.
     */
    private val clicker = View.OnClickListener { view ->
        (view.tag as? Printer)?.let {
            lastRequestedPrinter = it
            bluetoothHelper.checkAccessCoarseLocationAndRun(CHECK_PRINTER)
        }
    }
    private val adapter = PrintersAdapter(clicker)

    /**
     * Single and batched results both go through addDevice, so a device reported many times is
     * listed once.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            addDevice(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { addDevice(it) }
        }

        override fun onScanFailed(errorCode: Int) {
            Timber.w("BLE scan failed: $errorCode")
            showError("Bluetooth scan failed (error $errorCode)")
        }
    }

    private val stopScanRunnable = Runnable { stopScan() }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.printers_fragment, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bluetoothHelper = BluetoothHelper(this) {
            when (it) {
                START_SCAN -> startScan()
                // CHECK_PRINTER does nothing if no row was tapped yet.
                CHECK_PRINTER -> lastRequestedPrinter?.let { printer -> checkPrinter(printer) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvDevices).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BLEPrintersFragment.adapter
        }
        view.findViewById<ImageButton>(R.id.btDone).setOnClickListener { goBack() }
        // foundPrinters is a fragment field, so devices found before the view was rebuilt show
        // again at once.
        adapter.swapData(foundPrinters.values.toList())
        // BLE scans need the location permission up to Android 11.
        bluetoothHelper.checkAccessCoarseLocationAndRun(START_SCAN)
    }

    override fun onDestroyView() {
        // Ends the scan and its pending timer along with the view, so neither outlives it.
        stopScan()
        super.onDestroyView()
    }

    private fun startScan() {
        // A second START_SCAN while a scan runs is ignored, so only one stop timer is ever
        // pending.
        if (scanner != null) return
        val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        val leScanner = bluetoothManager?.adapter?.bluetoothLeScanner
        if (leScanner == null) {
            // No adapter, or Bluetooth is off.
            showError("Bluetooth is off")
            return
        }
        try {
            leScanner.startScan(scanCallback)
        } catch (e: SecurityException) {
            showError(e.message ?: e.toString())
            return
        }
        // Set only after startScan succeeded, so stopScan never tries to stop a scan that did not
        // start.
        scanner = leScanner
        showProgress(SCAN_TAG, "Searching for BLE printers")
        // After SCAN_PERIOD_MS, 10 000 ms, the scan stops by itself unless stopScan ran first.
        handler.postDelayed(stopScanRunnable, SCAN_PERIOD_MS)
    }

    private fun stopScan() {
        // The timer is cancelled first, so a manual stop leaves no later stop pending.
        handler.removeCallbacks(stopScanRunnable)
        val leScanner = scanner ?: return
        // Cleared before stopping, so a repeated call returns at once and the progress is hidden
        // only once.
        scanner = null
        try {
            leScanner.stopScan(scanCallback)
        } catch (e: RuntimeException) {
            // Bluetooth was turned off meanwhile (IllegalStateException) or the permission is gone.
            Timber.w(e, "Can't stop BLE scan")
        }
        hideProgress(SCAN_TAG)
    }

    private fun addDevice(result: ScanResult) {
        val address = result.device.address
        // The first sighting wins: later results for the same address keep its first name and
        // place in the list.
        if (foundPrinters.containsKey(address)) return
        // A device that advertises no name, or a blank one, is listed under its address.
        val name = result.scanRecord?.deviceName?.takeIf { it.isNotBlank() } ?: address
        foundPrinters[address] = Printer(
            name,
            address,
            Printer.PrinterType.FISCAL,
            Printer.ConnectionType.BLE,
            Printer.Model.TEMO_HS
        )
        adapter.swapData(foundPrinters.values.toList())
    }

    /**
     * Saves the printer only when connect reports READY; the test connection is closed again.
     */
    private fun checkPrinter(printer: Printer) {
        // Scanning stops before the test connection is made.
        stopScan()
        val fiscalPrinter = FiscalPrinter.build(printer, context?.applicationContext)
        fiscalPrinter.connect { status ->
            if (status == BasePrinter.Status.READY) {
                // BLEPrintersFragment2 reads the printer back from this same key.
                prefsHelper.setObject("FISCAl_PRINTER_JSON", printer)
                AppState.instance.fiscalPrinter = printer
                fiscalPrinter.disconnect()
                // The callback may come after the fragment left its activity; in that case it only
                // saves the printer.
                if (isAdded) goBack()
            } else {
                showError("Can't connect to the ${printer.title} printer")
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results the helper does not claim go to the default handling.
        if (!bluetoothHelper.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        private const val START_SCAN = 4101
        private const val CHECK_PRINTER = 4102
        private const val SCAN_PERIOD_MS = 10_000L
        private const val SCAN_TAG = "ble-scan"
    }
}
