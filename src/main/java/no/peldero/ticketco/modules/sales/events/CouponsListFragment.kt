/*
 * Shows the coupons attached to a season pass and lets the user print all of them, print one of
 * them, or undo the couponizing. The season pass and coupons come from the navigation arguments in
 * onCreate, and onViewCreated and the print paths read them afterwards. Before anything is sent to
 * the printer, each item's receipt count is checked against the territory's copy limit, and items
 * over the limit are listed in a warning instead. Successful print events are passed back to the
 * printing view model, and the printer is disconnected in onStop.
 */
package no.peldero.ticketco.modules.sales.events

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.modules.sales.payment.PrintingItemViewModel
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.TicketsPrinter
import no.peldero.ticketco.ui.activity.AppBaseActivity
import no.peldero.ticketco.ui.fragments.AppNavFragment
import timber.log.Timber

class CouponsListFragment : AppNavFragment() {

    /**
     * One listener serves the fragment's buttons and the adapter's rows, so a row's printer icon
     * reaches the same branch with its ItemEntity stored in the view tag.
     */
    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btPrint -> {
                // The activity hides the progress even when leaving the screen cancels the checks.
                val host = activity as? AppBaseActivity
                viewLifecycleOwner.lifecycleScope.launch{
                    try {
                        printItemsSync()
                    } finally {
                        host?.hideProgress("print-coupons")
                    }
                }
            }
            R.id.btDone -> {
                goBack()
            }
            R.id.btUncouponize -> {
                uncouponize()
            }
            R.id.ivPrinterIco -> {
                // If the tag is missing or is not an ItemEntity, the safe cast gives null and
                // printItem does nothing.
                printItem(it.tag as? ItemEntity)
            }

        }
    }

    /**
     * Set only in readArguments, so when there are no arguments, any later read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var seasonPass: ItemEntity

    private lateinit var coupons: List<ItemEntity>

    private lateinit var adapter: CouponsListAdapter

    private val couponsListViewModel: CouponsListViewModel by viewModels { viewModelFactory }
    private val printingItemViewModel: PrintingItemViewModel by viewModels { viewModelFactory }
    /**
     * Null when AppState has no printer model configured, and then every print path returns at
     * once.
     */
    private var ticketsPrinter: TicketsPrinter? = null
    /**
     * Checks the items one at a time, each through a suspending receipts lookup, and sorts them by
     * one rule: an item prints while its receipt count is at most the copy limit. With a limit of
     * 1, an item with one receipt prints and an item with two goes to the warning. A missing
     * setting makes the limit 0, and null receipts count as 0.
     */
    suspend fun printItemsSync() {
        val ticketsPrinter = this.ticketsPrinter ?: return
        val itemsToPrint: ArrayList<ItemEntity> = ArrayList()
        val refNumbers: ArrayList<String> = ArrayList()
        coupons.forEach { itemEntity ->
            showProgress("print-coupons")
            val items = printingItemViewModel.checkItemReceiptsSync(itemEntity.id)
            val itemReceiptsAmount = items?.receipts?.size ?: 0
            val settings = AppState.instance.territorySettings?.receiptsCopiesAmount ?: 0
            if (itemReceiptsAmount <= settings) {
                // this item should be printed.
                itemsToPrint.add(itemEntity)
            } else {
                // don't print, add to refNumbers
                if (itemEntity.refNumber != null) {
                    // A blocked coupon with no ref number is left out of the warning.
                    refNumbers.add(itemEntity.refNumber!!)
                }
            }

        }

        hideProgress("print-coupons")
        if (itemsToPrint.isNotEmpty()) {
            // Printing starts only on a READY status; failures arrive through errorLiveData, which
            // is observed in initTicketsPrinter.
            ticketsPrinter.connect {
                if (it == BasePrinter.Status.READY) {
                    ticketsPrinter.printItems(itemsToPrint)
                }
            }
        }

        if (refNumbers.isNotEmpty()) {
            // Shown whether or not anything was printed, with the ref numbers in upper case and
            // joined by commas, for example "AB1, CD2 has already printed".
            AlertDialog.Builder(context, R.style.AlertDialogV2)
                .setTitle(R.string.STR_WARNING)
                .setMessage(
                    "${
                        refNumbers.map {
                            it.toUpperCase()
                        }.joinToString(", ")
                    } has already printed"
                )
                .setPositiveButton(R.string.STR_OK, null)
                .show()

        }
    }

    /**
     * Callback version of the same limit check for a single row, started from the row's printer
     * icon.
     */
    private fun printItem(itemEntity: ItemEntity?) {
        val ticketsPrinter = ticketsPrinter ?: return
        if (itemEntity != null) {

            showProgress("print-coupon")
            // Only print if the item has not exceeded the allowed receipt copies
            printingItemViewModel.checkItemReceipts(itemEntity.id) {
                // The progress is hidden before the decision, so it is gone before the printer
                // connects or the warning opens.
                hideProgress("print-coupon")
                val itemReceiptsAmount = it?.receipts?.size ?: 0
                val settings = AppState.instance.territorySettings?.receiptsCopiesAmount ?: 0
                if (itemReceiptsAmount <= settings) {
                    ticketsPrinter.connect {
                        if (it == BasePrinter.Status.READY) {
                            ticketsPrinter.printItem(null, itemEntity)
                        }
                    }
                } else {
                    AlertDialog.Builder(context, R.style.AlertDialogV2)
                        .setTitle(R.string.STR_WARNING)
                        .setMessage("Item has already printed")
                        .setPositiveButton(R.string.STR_OK, null)
                        .show()
                }
            }
        }
    }


    /**
     * Asks for confirmation first, and only the positive button passes the season pass to the view
     * model; its callback pops this screen off the back stack.
     */
    private fun uncouponize() {
        androidx.appcompat.app.AlertDialog
            .Builder(requireContext())
            .setTitle(R.string.STR_WARNING)
            .setMessage("${context?.getString(R.string.STR_UNCOUPONIZE_WARNING)} ${seasonPass.refNumber?.toUpperCase()}?")
            .setNegativeButton(R.string.STR_CANCEL, null)
            .setPositiveButton(R.string.STR_UNCOUPONIZE) { _, _ ->
                couponsListViewModel.uncouponize(seasonPass) {
                    findNavController().popBackStack()
                }
            }
            .show()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        // The view is not attached here because the fragment returns it to be added to the
        // container.
        return layoutInflater.inflate(
            R.layout.coupons_list_fragment,
            container,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            // Reads the Safe Args bundle; the coupons array is turned into a List for the adapter.
            val args = CouponsListFragmentArgs.fromBundle(it)
            seasonPass = args.seasonPass
            coupons = args.coupons.toList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btPrint).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btUncouponize).setOnClickListener(clicker)
        // Needs viewLifecycleOwner for its observers, so it must run once the view exists.
        initTicketsPrinter()
        couponsListViewModel.subscribeFragment(this)
        printingItemViewModel.subscribeFragment(this)
        // The adapter gets the shared listener so that row clicks reach the printer-icon branch.
        adapter = CouponsListAdapter(clicker)
        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvItems).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<Button>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<TextView>(R.id.tvSeasonPass).text =
            seasonPass.refNumber?.toUpperCase()
        adapter.swapData(coupons)
    }

    /**
     * Builds a new printer each time the view is created, with observers tied to the view
     * lifecycle so they stop when the view is destroyed.
     */
    private fun initTicketsPrinter() {
        AppState.instance.ticketsPrinter?.let { model ->
            ticketsPrinter = TicketsPrinter.build(
                model,
                requireContext(),
                AppState.instance,
                mapOf()
            )
            ticketsPrinter?.errorLiveData?.observe(viewLifecycleOwner) { error ->
                error?.let {
                    Timber.v("status $error")
                    // Busy errors are ignored, connection and out-of-tickets errors open a plain
                    // dialog, and anything else goes to showError with its message or, without
                    // one, its string form.
                    when (error) {
                        is TicketsPrinter.PrinterBusyError -> {
                            // do nothing
                        }
                        is TicketsPrinter.PrinterConnectionError,
                        is TicketsPrinter.OutOfTicketsError -> {
                            AlertDialog.Builder(context)
                                .setTitle(error.message)
                                .setPositiveButton("OK", null)
                                .show()
                        }
                        else -> showError(error.message ?: error.toString())
                    }
                }
            }
            ticketsPrinter?.successPrintLiveData?.observe(viewLifecycleOwner) {
                Timber.v("Success printing: $it")
                // The pair's first value tells which kind was printed: "Item" sends each id to
                // itemTicketPrinted, and every other value sends it to orderTicketPrinted.
                if (it.first == "Item") {
                    it.second.forEach(printingItemViewModel::itemTicketPrinted)
                } else {
                    it.second.forEach(printingItemViewModel::orderTicketPrinted)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with connect in the print paths, so a print after the screen returns connects
        // again.
        ticketsPrinter?.disconnect()
    }
}
