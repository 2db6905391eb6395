/*
 * Lets the user set up one ticket printer, either a Bluetooth STAR model or a TCP/IP BOCA model,
 * and then test it. The two fixed Printer entries are listed through the adapter, and tapping one
 * opens a bottom sheet whose actions depend on the model and on whether the entry has an address.
 * An IP entered in a dialog, or a Bluetooth port picked from a search, is first checked by
 * connecting to it. On success the printer is stored in preferences under "TICKETS_PRINTER_JSON"
 * and in AppState.instance.ticketsPrinter, and the other entry's address is cleared so that only
 * one entry appears configured. Test prints always go to the printer in AppState, whichever entry
 * was tapped.
 */
package no.peldero.ticketco.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.starmicronics.stario.PortInfo
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.TicketPrintersAdapter
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.ServerException
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.modules.sales.payment.CashDrawerUtils
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.BocaTemplate
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.TicketsPrinter
import no.peldero.ticketco.ui.helpers.BottomSheetManager
import no.peldero.ticketco.utils.testItem
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

/**
 * Shared state lives in AppState.instance and PrefsHelper, so a printer chosen here stays in use
 * after the fragment is gone.
 */
class TicketPrintersFragment : AppBaseFragment() {

    @Inject
    internal lateinit var networkApi: INetworkApi

    //region view
    private lateinit var bottomSheetManager: BottomSheetManager
    /**
     * Built in initInputDialog from onViewCreated, so it exists before any list tap can reach the
     * "Add printer" action.
     */
    private lateinit var inputDialog: AlertDialog

    /**
     * Holds the TicketsPrinter built by the most recent testPrint, so that onStop can disconnect
     * it; each test print replaces it.
     */
    private var ticketsPrinter: TicketsPrinter? = null

    @Inject
    internal lateinit var prefsHelper: PrefsHelper

    /**
     * A blank address marks the entry as not configured; it is filled from the IP dialog or from
     * the saved printer in onViewCreated.
     */
    private val bocaPrinter = Printer(
        title = "BOCA",
        address = "",
        printerType = Printer.PrinterType.TICKET,
        connectionType = Printer.ConnectionType.TCPIP,
        model = Printer.Model.BOCA
    )
    /**
     * Title and address are overwritten with the port name and MAC address of the Bluetooth device
     * the user picks.
     */
    private val starPrinter = Printer(
        "STAR",
        address = "",
        Printer.PrinterType.TICKET,
        connectionType = Printer.ConnectionType.BLE,
        Printer.Model.STAR
    )
    /**
     * The adapter shows the entries in this order, STAR first and BOCA second.
     */
    private val printers = listOf(starPrinter, bocaPrinter)

    /**
     * Each row's Printer arrives as the clicked view's tag; the id comparison only reacts to
     * clicks on an itemContent view.
     */
    private val clicker = View.OnClickListener {
        when (it.id) {
            requireView().findViewById<ConstraintLayout>(R.id.itemContent).id -> {
                showBottomSheet(it.tag as Printer)
            }
        }
    }

    /**
     * Chooses the bottom-sheet actions by model and configuration. For example, a BOCA entry with
     * address "" offers only "Add printer", while one holding an IP offers a template test print
     * and removal.
     */
    private fun showBottomSheet(printer: Printer) {
        if (printer.model == Printer.Model.BOCA) {
            if (printer.address.isBlank()) {
                bottomSheetManager.show(listOf("Add printer" to { inputDialog.show() }))
            } else {
                bottomSheetManager.show(
                    listOf(
                        "Test print" to { showTemplatesDialog() },
                        "Remove printer" to { removePrinter() })
                )
            }
        } else {
            // STAR entries get an extra "Open drawer" action, and their test print uses no
            // template.
            if (printer.address.isBlank()) {
                bottomSheetManager.show(listOf("Search printer" to { searchStarPrinter() }))
            } else {
                bottomSheetManager.show(
                    listOf(
                        "Test print" to { testPrint(null) },
                        "Open drawer" to { CashDrawerUtils.openDrawer(this) },
                        "Remove printer" to { removePrinter() })
                )
            }
        }
    }

    /**
     * Prints the shared testItem on the printer stored in AppState, not on the tapped entry, and
     * shows "not connected" when none is stored. A chosen template is passed as a one-entry map
     * keyed by its id as a string, for example id 7 gives "7" to that template; null gives an
     * empty map.
     */
    internal fun testPrint(template: BocaTemplate?) {
        AppState.instance.ticketsPrinter?.let { printer ->
            ticketsPrinter = TicketsPrinter.build(
                printer,
                requireContext(),
                AppState.instance,
                template?.let { mapOf(Pair(it.id.toString(), it)) } ?: emptyMap()
            )
            // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
            // destroyed.
            ticketsPrinter?.errorLiveData?.observe(
                viewLifecycleOwner,
                { status ->
                    status?.let {
                        Timber.v("status $status")
                        // A busy printer gets a short error, connection and out-of-tickets errors
                        // get a dialog that needs OK, and anything else shows its message or falls
                        // back to toString.
                        when (it) {
                            is TicketsPrinter.PrinterBusyError -> {
                                showError(getString(R.string.STR_PRINTER_IS_BUSY))
                            }
                            is TicketsPrinter.PrinterConnectionError,
                            is TicketsPrinter.OutOfTicketsError,
                            -> AlertDialog.Builder(requireContext(), R.style.AlertDialogEditTextV2)
                                .setTitle(it.message)
                                .setPositiveButton("OK", null)
                                .show()
                            else -> showError(it.message ?: it.toString())
                        }
                    }
                }
            )
            ticketsPrinter?.successPrintLiveData?.observe(
                viewLifecycleOwner,
                { Toast.makeText(requireContext(), "Succeed", Toast.LENGTH_SHORT).show() }
            )
            // Prints only once the connection reports READY. The template id is written into the
            // shared testItem first, and a null template writes null, so a template left over from
            // an earlier test is not reused.
            ticketsPrinter?.connect { status ->
                if (status == BasePrinter.Status.READY) {
                    testItem.itemType?.event?.bocaTemplateId = template?.id?.toString()
                    ticketsPrinter?.printItem(order = null, testItem)
                }
            }
        } ?: showError(getString(R.string.STR_PRINTER_IS_NOT_CONNECTED))
    }

    /**
     * Frees the test-print connection whenever the fragment leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        ticketsPrinter?.disconnect()
    }

    /**
     * The search runs on the IO dispatcher, and the "BT:" target limits it to Bluetooth. A null
     * result shows nothing, and a StarIOPortException is reported in a toast on the main thread.
     */
    private fun searchStarPrinter() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                StarIOPort.searchPrinter("BT:")?.let {
                    withContext(Dispatchers.Main) { showPrintersList(it) }
                }
            } catch (e: StarIOPortException) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Printer search failed: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Rows read "portName:modelName". Picking one copies the port's name and MAC address into
     * starPrinter and checks it right away. The positive button, labelled cancel, only closes the
     * dialog.
     */
    private fun showPrintersList(printers: ArrayList<PortInfo>) {
        AlertDialog
            .Builder(requireContext(), R.style.AlertDialogEditTextV2)
            .setTitle(R.string.STR_PRINTER)
            .setPositiveButton(R.string.STR_CANCEL, null)
            .setItems(printers.map { "${it.portName}:${it.modelName}" }.toTypedArray()) { _: DialogInterface, i: Int ->
                run {
                    printers[i]
                        .let {
                            starPrinter.title = it.portName
                            starPrinter.address = it.macAddress
                        }
                    checkStarPrinter(starPrinter)
                }
            }
            .show()
    }

    /**
     * Opens the "BT:"+address port with the model string "TSP650II" and a timeout value of 10000,
     * then reads its status on the IO dispatcher. An online printer becomes the stored ticket
     * printer and the BOCA entry loses its address. An offline one keeps its address but is not
     * saved, and an exception clears the address so the entry offers "Search printer" again.
     */
    private fun checkStarPrinter(printer: Printer) {
        showProgress("check-star-printer", "Check ${printer.title} printer")
        lifecycleScope.launch(Dispatchers.IO) {
            var objStarPrinter: StarIOPort? = null
            try {
                Timber.v("start printer: ${printer}")
                objStarPrinter = StarIOPort.getPort(
                    "BT:${printer.address}",
                    "TSP650II",
                    10000, context
                )
                val status = objStarPrinter.retreiveStatus()
                Timber.v("star printer $status")
                withContext(Dispatchers.Main) {
                    hideProgress("check-star-printer")
                    if (!status.offline) {
                        bocaPrinter.address = ""
                        prefsHelper.setObject("TICKETS_PRINTER_JSON", printer)
                        AppState.instance.ticketsPrinter = printer
                        adapter.notifyDataSetChanged()
                    } else {
                        Toast.makeText(
                            context,
                            "Can't connect to the ${printer.title} printer",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: StarIOPortException) {
                printer.address = ""
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        "Can't connect to the ${printer.title} printer, error: ${e.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                // Progress is hidden again here because the catch path never hides it;
                // hideProgress must run on the main thread, and the port is released first so the
                // Bluetooth connection is freed on success, failure and cancellation.
                objStarPrinter?.let { StarIOPort.releasePort(it) }
                withContext(Dispatchers.Main) {
                    hideProgress("check-star-printer")
                }
            }
        }
    }

    /**
     * Clears both the stored preference and AppState, then leaves the screen rather than
     * refreshing the entries.
     */
    private fun removePrinter() {
        prefsHelper.setObject("TICKETS_PRINTER_JSON", null)
        AppState.instance.ticketsPrinter = null
        goBack()
    }

    /**
     * Builds a throwaway TicketsPrinter with no templates only to see whether the address answers.
     * The failure toast is posted through runOnUiThread.
     */
    private fun checkBocaPrinter(printer: Printer) {
        showProgress("check-printer", "Checking")
        TicketsPrinter.build(
            printer,
            requireContext(),
            AppState.instance, emptyMap()
        ).also { cp ->
            cp
                .connect { status ->
                    hideProgress("check-printer")
                    // On READY the STAR address is cleared so only BOCA looks configured.
                    // bocaPrinter is saved, which is the same object the dialog passes in, and the
                    // check connection is closed before the list is redrawn.
                    if (status == BasePrinter.Status.READY) {
                        starPrinter.address = ""
                        prefsHelper.setObject("TICKETS_PRINTER_JSON", bocaPrinter)
                        AppState.instance.ticketsPrinter = bocaPrinter
                        cp.disconnect()
                        adapter.notifyDataSetChanged()
                    } else {
                        // A failed check blanks the address, so the BOCA entry offers "Add
                        // printer" again.
                        printer.address = ""
                        requireActivity().runOnUiThread {
                            Toast.makeText(
                                context, "Can't connect to the ${bocaPrinter.title} printer",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
        }
    }

    /**
     * Property initializers run in declaration order, so printers and clicker are already set when
     * the adapter is created here.
     */
    private val adapter = TicketPrintersAdapter(printers, clicker)

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.setup_printer_fragment2, container, false)

    /**
     * The dialog and the bottom sheet manager are created before the list gets its adapter, so no
     * tap can reach an uninitialized lateinit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInputDialog()
        bottomSheetManager = BottomSheetManager(requireContext())
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)

        // Copies the saved printer's address into the matching entry so the list shows which one
        // is configured.
        AppState.instance.ticketsPrinter?.apply {
            if (model == Printer.Model.BOCA) {
                bocaPrinter.address = address
            } else if (model == Printer.Model.STAR) {
                starPrinter.address = address
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvPrinters).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvPrinters).adapter = adapter
        // This listener replaces the clicker set a few lines above, so Done simply goes back.
        requireView().findViewById<ImageButton>(R.id.btDone)
            .setOnClickListener { goBack() }

    }

    private fun showTemplatesDialog() {
        showProgress("get-templates")
        lifecycleScope.launch(Dispatchers.IO) {
            // A null template list or a network error shows no dialog and hides the progress
            // indicator.
            val templates = try {
                networkApi.getBocaTemplates()
            } catch (e: IOException) {
                Timber.e(e)
                null
            } catch (e: ServerException) {
                Timber.e(e)
                null
            }
            if (templates == null) {
                withContext(Dispatchers.Main) { hideProgress("get-templates") }
            }
            // The list shows template titles, and picking one runs testPrint with that template.
            // Progress is hidden only after the dialog is shown.
            templates?.let { template ->
                withContext(Dispatchers.Main) {
                    AlertDialog.Builder(requireContext(), R.style.AlertDialogEditTextV2)
                        .setTitle("TEMPLATES")
                        .setItems(template.map { it.title }.toTypedArray()) { _: DialogInterface, i: Int ->
                            run {
                                testPrint(template[i])
                            }
                        }
                        .setNegativeButton(R.string.STR_CANCEL) { dialog, _ -> dialog.cancel() }
                        .show()
                    hideProgress("get-templates")
                }
            }
        }
    }

    /**
     * One EditText is reused each time the dialog opens, so earlier input stays in it. A blank
     * entry just closes the dialog without checking anything.
     */
    private fun initInputDialog() {
        val editText = EditText(requireContext())
        inputDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogEditTextV2)
            .setTitle(R.string.STR_INPUT_IP)
            .setView(editText)
            .setPositiveButton(R.string.STR_OK) { _, _ ->
                run {
                    if (!editText.text.isBlank()) {
                        bocaPrinter.address =
                            editText.text.toString()
                        checkBocaPrinter(bocaPrinter)
                    }
                }
            }
            .setNegativeButton(R.string.STR_CANCEL) { dialog, _ -> dialog.cancel() }
            .create()
    }
}
