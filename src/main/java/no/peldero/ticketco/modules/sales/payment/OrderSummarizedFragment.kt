/*
 * Drives the order summary screen. onCreate reads the navigation arguments and, on a fresh screen
 * that has payment methods, queues automatic printing. onViewCreated wires the buttons, observes
 * the order's items, the ticket templates and scanner results, and loads item types on the IO
 * dispatcher before asking for templates. When templates arrive, the printers are built and the
 * queued action runs once: fiscal receipt first, then tickets. Reprints compare the backend's
 * receipt count with the territory limit. Sending goes through DistributionPanel and the view
 * model, and goBack clears the running sale when it is this order.
 */
package no.peldero.ticketco.modules.sales.payment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.Printer
import no.peldero.ticketco.models.customer.Customer
import no.peldero.ticketco.models.item.ItemDetails
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.network.responses.BocaTemplate
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.FiscalPrinter
import no.peldero.ticketco.pos.PaymentMethod
import no.peldero.ticketco.pos.TicketsPrinter
import no.peldero.ticketco.ui.NavigationViewModel
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.ui.fragments.SimpleScannerViewModel
import no.peldero.ticketco.utils.goneIf

import timber.log.Timber

/**
 * Summary of a paid order (or of an order opened from the sales history): its items grouped by
 * event, the total and the payments. Right after a payment the fiscal receipt is printed (when
 * the territory uses fiscal printing and a fiscal printer is set up) and then the tickets. The
 * tickets can be printed again, one item or the whole order, within the territory's number of
 * copies; they can be sent by e-mail/SMS through the backend, and the order can be attached to a
 * wallet (cash-free customer) by scanning it.
 */
class OrderSummarizedFragment : AppNavFragment() {

    /**
     * All three view models are scoped to this fragment and built by the injected
     * viewModelFactory, so they end when the fragment ends.
     */
    private val orderSummarizedViewModel: OrderSummarizedViewModel by viewModels { viewModelFactory }
    private val printingItemViewModel: PrintingItemViewModel by viewModels { viewModelFactory }
    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }

    /**
     * Both are taken from the activity's ViewModel store in onCreate. They outlive this fragment
     * and carry data between it and other screens, such as scanned wallet codes and the return
     * target.
     */
    private lateinit var navigationViewModel: NavigationViewModel
    private lateinit var simpleScannerViewModel: SimpleScannerViewModel

    private val orderProcessor = OrderProcessor()

    /**
     * Set only in readArguments. When it is null, showOrderInfo, printTickets, scanWallet and
     * attachToWallet return early, and requireOrder throws.
     */
    var order: OrderEntity? = null
        private set

    /**
     * When this is empty, no automatic printing is queued and canPrintReceipt is false, whatever
     * fiscalPrintingAllowed says.
     */
    private var paymentMethods: List<PaymentMethod> = emptyList()

    /**
     * A fiscal receipt may be printed for this order; false once it was printed (see
     * FiscalReceiptCallback) or when the screen was opened from the sales history.
     */
    var fiscalPrintingAllowed: Boolean = false
        set(value) {
            // The button is refreshed on every write. That includes the first write, from
            // readArguments in onCreate, when view is still null and the call does nothing;
            // onViewCreated sets the button again.
            field = value
            view?.findViewById<Button>(R.id.btPrintReceipt)?.goneIf(!canPrintReceipt())
        }

    /** Runs once, when the printers are ready: the automatic printing after a payment. */
    private var viewCreatedAction: () -> Unit = EmptyViewCreatedAction

    /**
     * The tickets printer is rebuilt each time templates arrive. The fiscal printer is built only
     * once per view.
     */
    private var ticketsPrinter: TicketsPrinter? = null
    private var fiscalPrinter: FiscalPrinter? = null

    private lateinit var adapter: OrderSummarizedAdapter
    private var distributionPanel: DistributionPanel? = null

    /**
     * One listener serves all buttons and the adapter's rows. Rows are told apart by an
     * ItemDetails tag, and a row's printer icon prints only that item.
     */
    private val clicker = View.OnClickListener { view ->
        when (view.id) {
            R.id.btDone -> goBack()
            R.id.btPrintTickets -> printTickets()
            R.id.btPrintReceipt -> printFiscalReceipt(EmptyPrintAction)
            R.id.btSend -> showDistributionPanel(true)
            R.id.btCancelSend -> showDistributionPanel(false)
            R.id.btSendTickets -> sendTickets()
            R.id.btWallet -> scanWallet()
            R.id.ivPrinterIco -> (view.tag as? ItemDetails)?.let { printItem(it) }
            else -> (view.tag as? ItemDetails)?.let { showItem(it) }
        }
    }

    /**
     * Throws instead of returning null, for callers that run only after order is known to be set.
     */
    fun requireOrder(): OrderEntity = order ?: throw IllegalStateException("order is empty")

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.order_summarized_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationViewModel = ViewModelProviders.of(requireActivity()).get(NavigationViewModel::class.java)
        simpleScannerViewModel = ViewModelProvider(requireActivity()).get(SimpleScannerViewModel::class.java)
        adapter = OrderSummarizedAdapter(clicker)
        // Must run before the check below, because paymentMethods is filled here.
        readArguments()
        // Printing after a payment happens once, not again when the view comes back from the
        // scanner or the ticket details.
        if (savedInstanceState == null && paymentMethods.isNotEmpty()) {
            // Queued, not run: printers exist only after templates load in onViewCreated. The
            // fiscal receipt prints first and the tickets follow through PrintTicketsAction.
            viewCreatedAction = { printFiscalReceipt(PrintTicketsAction(this)) }
        }
    }

    private fun readArguments() {
        arguments?.let {
            val args = OrderSummarizedFragmentArgs.fromBundle(it)
            order = args.order
            paymentMethods = args.paymentMethods?.toList() ?: emptyList()
            fiscalPrintingAllowed = args.fiscalPrintingAllowed
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderSummarizedViewModel.subscribeFragment(this)
        printingItemViewModel.subscribeFragment(this)

        listOf(R.id.btPrintTickets, R.id.btPrintReceipt, R.id.btSend, R.id.btWallet, R.id.btCancelSend, R.id.btSendTickets)
            .forEach { view.findViewById<Button>(it).setOnClickListener(clicker) }
        view.findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        // Gone unless every condition in canPrintReceipt holds: printing allowed for this order,
        // payment methods given, a fiscal territory and a fiscal printer configured.
        view.findViewById<Button>(R.id.btPrintReceipt).goneIf(!canPrintReceipt())

        view.findViewById<RecyclerView>(R.id.rvItems).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        distributionPanel = DistributionPanel(view.findViewById(R.id.distributionPanel))
        view.findViewById<View>(R.id.llDistribution).let {
            // Registered before the first layout, while the panel's height is still unknown.
            // initDistributionPanel uses that height as the offset to hide the panel.
            it.viewTreeObserver.addOnGlobalLayoutListener(DistributionPanelLayoutListener(it, this))
        }

        showOrderInfo()

        // Each emission replaces the whole list. An empty list leaves order.items as it is (see
        // showItems).
        orderSummarizedViewModel.observeOrder(order).observe(viewLifecycleOwner) { items ->
            showItems(items)
        }

        orderSummarizedViewModel.templatesLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { templates ->
                initPrinters(templates)
                // Cleared before it runs, so a later templates event rebuilds the printers without
                // printing again.
                val action = viewCreatedAction
                viewCreatedAction = EmptyViewCreatedAction
                action()
            }
        }

        // contentIfNotHandled yields each scan only once, so a recreated view does not attach the
        // same wallet twice.
        simpleScannerViewModel.scannedLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { attachToWallet(it) }
        }

        // Items need their item types (events, templates) before tickets can be printed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Without an order, item types are skipped but templates are still requested, with a
            // null order.
            if (order != null) {
                withContext(Dispatchers.IO) { fillOrderItemTypes(this@OrderSummarizedFragment) }
            }
            orderSummarizedViewModel.loadTemplates(order)
        }
    }

    private fun showOrderInfo() {
        val order = order ?: return
        val view = requireView()
        view.findViewById<TextView>(R.id.tvCaption).text =
            listOfNotNull("#${order.serverId}", order.eventTitle).joinToString(" ")
        // The backend's actualPrice is used when it is non-zero, otherwise price, otherwise zero.
        // For example, actualPrice 0 and price 250 shows 250.
        val total = if (order.actualPrice.signum() != 0) order.actualPrice else order.price ?: BigDecimal.ZERO
        view.findViewById<TextView>(R.id.tvTotalPrice).text = orderProcessor.totalPriceStr(total)
        // Card 150 and cash 100 become two entries joined by ", ", each a name followed by its
        // formatted amount. A method with no value shows zero.
        view.findViewById<TextView>(R.id.tvPaymentMethods).text = paymentMethods.joinToString(", ") {
            "${paymentName(it)} ${orderProcessor.totalPriceStr(it.paymentValue ?: BigDecimal.ZERO)}"
        }
    }

    private fun paymentName(paymentMethod: PaymentMethod): String = when (paymentMethod) {
        is PaymentMethod.CASH -> "Cash"
        is PaymentMethod.CARD -> "Card"
        is PaymentMethod.GIFT_VOUCHER -> getString(R.string.STR_GIFT_CARD)
        is PaymentMethod.OTHERS -> "Other"
    }

    /**
     * Items are listed under their event. The stored items also become the order's items, so an
     * order opened from the history can be printed.
     */
    private fun showItems(items: List<ItemDetails>) {
        if (items.isNotEmpty()) {
            // Only a non-empty list is copied, so an empty first emission does not wipe the items
            // the order arrived with.
            order?.items = items.map { it.item }
        }
        val rows = mutableListOf<Any>()
        // Each event header is followed by that event's items, and groupBy keeps first-seen order.
        // For example, items of events A, B, A give header A, two A items, header B, one B item.
        items.groupBy { it.event.id }.values.forEach { eventItems ->
            rows.add(eventItems.first().event)
            rows.addAll(eventItems)
        }
        adapter.swapData(rows)
    }

    private fun initPrinters(templates: Map<String, BocaTemplate>) {
        // The old tickets printer is disconnected before it is replaced, so only one connection is
        // kept.
        ticketsPrinter?.disconnect()
        ticketsPrinter = AppState.instance.ticketsPrinter?.let { model ->
            TicketsPrinter.build(model, requireContext(), AppState.instance, templates).also { printer ->
                printer.errorLiveData.observe(viewLifecycleOwner) { error -> showPrinterError(error) }
                printer.successPrintLiveData.observe(viewLifecycleOwner) {
                    Timber.v("Success printing: $it")
                    // Receipts count the printed copies against the territory's limit.
                    if (it.first == "Item") {
                        it.second.forEach(printingItemViewModel::itemTicketPrinted)
                    } else {
                        it.second.forEach(printingItemViewModel::orderTicketPrinted)
                    }
                }
            }
        }

        // Kept when templates reload. It is dropped and disconnected in onDestroyView.
        if (fiscalPrinter == null) {
            fiscalPrinter = AppState.instance.fiscalPrinter?.let { model ->
                FiscalPrinter.build(model, context).also { printer ->
                    printer.progressLiveData.observe(viewLifecycleOwner) { progress ->
                        if (progress.show) showProgress(progress.tag, progress.message) else hideProgress(progress.tag)
                    }
                    printer.errorLiveData.observe(viewLifecycleOwner) { error ->
                        error?.let { showError(it.message ?: it.toString()) }
                    }
                }
            }
        }
    }

    private fun showPrinterError(error: Throwable?) {
        error ?: return
        Timber.v("printer status $error")
        // A busy printer is ignored. Connection and out-of-tickets errors get a dialog, and any
        // other error gets the general error display.
        when (error) {
            is TicketsPrinter.PrinterBusyError -> Unit
            is TicketsPrinter.PrinterConnectionError,
            is TicketsPrinter.OutOfTicketsError -> AlertDialog.Builder(context, R.style.AlertDialogV2)
                .setTitle(error.message)
                .setPositiveButton(R.string.STR_OK, null)
                .show()
            else -> showError(error.message ?: error.toString())
        }
    }

    private fun fiscalPrintingNeeded(): Boolean =
        AppState.instance.territorySettings?.posCompliance?.useFiscal == true

    /**
     * All four must hold. For example, with a fiscal territory and a printer set up but no payment
     * methods, the result is false.
     */
    private fun canPrintReceipt(): Boolean =
        fiscalPrintingAllowed && paymentMethods.isNotEmpty() && fiscalPrintingNeeded() &&
            AppState.instance.fiscalPrinter != null

    /**
     * Prints the fiscal receipt when it is allowed and needed, then runs continueBlock whatever
     * the outcome; without a fiscal receipt continueBlock runs at once.
     */
    private fun printFiscalReceipt(continueBlock: () -> Unit) {
        val printer = fiscalPrinter
        // Goes straight to continueBlock instead of failing, so the ticket printing queued in
        // onCreate still happens without a fiscal receipt.
        if (!canPrintReceipt() || printer == null || order == null) {
            continueBlock()
            return
        }
        val tag = "print-fiscal-receipt"
        showProgress(tag)
        val callback = FiscalReceiptCallback(this, tag, continueBlock)
        // requireOrder cannot throw here: order was checked above and is assigned only in
        // readArguments.
        printer.connect {
            if (it == BasePrinter.Status.READY) {
                printer.printReceipt(requireOrder(), paymentMethods, callback)
            } else {
                callback.failure("Can't connect to fiscal printer")
            }
        }
    }

    /**
     * Prints the order's tickets if the territory's number of copies is not used up yet. A Star
     * printer can print several tickets as one group ticket; the user chooses.
     */
    fun printTickets() {
        val order = order ?: return
        val printer = ticketsPrinter
        if (printer == null) {
            showError(getString(R.string.STR_PRINTER_IS_NOT_CONNECTED))
            return
        }
        val tag = "check-order-receipts"
        showProgress(tag)
        printingItemViewModel.checkOrderReceipts(order) { response ->
            hideProgress(tag)
            // The check is asynchronous. The fragment may be removed before it answers, and then
            // nothing is shown.
            if (!isAdded) return@checkOrderReceipts
            // Printing stops only when the count exceeds the allowed copies. With
            // receiptsCopiesAmount 1, zero or one earlier receipt lets it print, and two stop it.
            // A missing setting counts as 0, so only an order never printed can print. A null
            // response counts as no receipts.
            val printed = response?.receipts?.size ?: 0
            val allowed = AppState.instance.territorySettings?.receiptsCopiesAmount ?: 0
            if (printed > allowed) {
                showAlreadyPrinted("Order #${order.serverId}")
                return@checkOrderReceipts
            }
            // Grouping is offered for any model other than BOCA when there is more than one item.
            // A single item always prints separately.
            val groupable = AppState.instance.ticketsPrinter?.model != Printer.Model.BOCA &&
                (order.items?.size ?: 0) > 1
            if (groupable) {
                AlertDialog.Builder(context, R.style.AlertDialogV2)
                    .setTitle(R.string.STR_CHOOSE_ACTION)
                    .setItems(arrayOf("Group ticket", "Separate tickets")) { _, which ->
                        printer.connect(
                            if (which == 0) PrintGroupTicketsOnReady(printer, this)
                            else PrintSeparatedItemsOnReady(printer, this)
                        )
                    }
                    .setNegativeButton(R.string.STR_CANCEL, null)
                    .show()
            } else {
                printer.connect(PrintSeparatedItemsOnReady(printer, this))
            }
        }
    }

    private fun printItem(itemDetails: ItemDetails) {
        val printer = ticketsPrinter
        if (printer == null) {
            showError(getString(R.string.STR_PRINTER_IS_NOT_CONNECTED))
            return
        }
        val tag = "check-item-receipts"
        showProgress(tag)
        printingItemViewModel.checkItemReceipts(itemDetails.item.id) { response ->
            hideProgress(tag)
            if (!isAdded) return@checkItemReceipts
            val printed = response?.receipts?.size ?: 0
            val allowed = AppState.instance.territorySettings?.receiptsCopiesAmount ?: 0
            // Same limit as in printTickets, but counted per item.
            if (printed <= allowed) {
                printer.connect(PrintItemOnReady(printer, this, itemDetails))
            } else {
                showAlreadyPrinted(itemDetails.item.refNumber?.toUpperCase() ?: "Item")
            }
        }
    }

    private fun showAlreadyPrinted(what: String) {
        AlertDialog.Builder(context, R.style.AlertDialogV2)
            .setTitle(R.string.STR_WARNING)
            .setMessage("$what has already printed")
            .setPositiveButton(R.string.STR_OK, null)
            .show()
    }

    private fun showItem(itemDetails: ItemDetails) {
        findNavController().navigate(
            OrderSummarizedFragmentDirections.actionOrderSummarizedFragmentToTicketDetailsFragment2(itemDetails.item)
        )
    }

    /**
     * Hides the distribution panel below the screen once its height is known.
     */
    fun initDistributionPanel() {
        val panel = view?.findViewById<View>(R.id.llDistribution) ?: return
        // Moved down by its own height, just out of view, before being made visible, so it does
        // not flash on screen.
        panel.translationY = panel.height.toFloat()
        panel.visibility = View.VISIBLE
    }

    private fun showDistributionPanel(show: Boolean) {
        val panel = view?.findViewById<View>(R.id.llDistribution) ?: return
        if (!show) hideSoftKeyboard()
        // Hiding uses the current height, so the panel still ends fully out of view if its height
        // changed after initDistributionPanel.
        panel.animate().translationY(if (show) 0f else panel.height.toFloat()).start()
    }

    private fun sendTickets() {
        // recipient() returns null and marks the field when the input is not valid, so nothing is
        // sent.
        val recipient = distributionPanel?.recipient() ?: return
        hideSoftKeyboard()
        // order is passed even when it is null, unlike in the printing paths.
        orderSummarizedViewModel.doSend(
            recipient.email,
            recipient.phone,
            recipient.firstName,
            recipient.lastName,
            recipient.companyName,
            order
        ) {
            Toast.makeText(context, "Tickets were sent", Toast.LENGTH_SHORT).show()
            showDistributionPanel(false)
        }
    }

    private fun scanWallet() {
        if (order == null) return
        findNavController().navigate(
            OrderSummarizedFragmentDirections.actionOrderSummarizedFragmentToSimpleScannerFragment(true)
        )
    }

    /**
     * Looks the scanned wallet up and, after confirmation, attaches the order to its customer.
     */
    private fun attachToWallet(uuid: String) {
        val order = order ?: return
        orderSummarizedViewModel.getCustomer(uuid) { customer ->
            if (!isAdded) return@getCustomer
            if (customer == null) {
                showError(getString(R.string.STR_INVALID_OR_UNKNOWN))
                return@getCustomer
            }
            AlertDialog.Builder(context, R.style.AlertDialogV2)
                .setTitle(R.string.STR_CONFIRMATION)
                .setMessage("Attach order #${order.serverId} to ${customerName(customer)}?")
                .setNegativeButton(R.string.STR_NO, null)
                .setPositiveButton(R.string.STR_OK) { _, _ ->
                    orderSummarizedViewModel.putCustomer(uuid, order.serverId, customer) { updated ->
                        showWallet(updated ?: customer)
                    }
                }
                .show()
        }
    }

    private fun customerName(customer: Customer): String =
        listOfNotNull(customer.firstName, customer.lastName).joinToString(" ").ifBlank {
            customer.companyName ?: customer.email ?: customer.uuid ?: ""
        }

    private fun showWallet(customer: Customer) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvWallet).apply {
            text = "Wallet: ${customerName(customer)}"
            visibility = View.VISIBLE
        }
        // Prefills the send panel with the wallet customer's contact data. Null values keep what
        // was already typed.
        distributionPanel?.fill(customer.email, customer.phone, customer.firstName, customer.lastName, customer.companyName)
    }

    /**
     * Closes the summary. A paid order that was the sale in progress is cleared, so the next sale
     * starts empty, and the user returns to where the sale (or the history) was opened.
     */
    override fun goBack() {
        val current = orderViewModel.orderLiveData.value
        // The running sale is cleared only when it is this same order by serverId; a different
        // order leaves the current sale as it is.
        if (current != null && order != null && current.serverId == order?.serverId) {
            orderViewModel.clearOrder()
        }
        // Falls back to the sale events screen when no return target is set, and to a plain pop
        // when that destination is not on the back stack.
        val target = navigationViewModel.successReturnTarget ?: R.id.saleEventsFragment
        if (!findNavController().popBackStack(target, false)) {
            findNavController().popBackStack()
        }
    }

    override fun onStop() {
        super.onStop()
        // Disconnects on stop but keeps the object; the next print goes through connect again.
        ticketsPrinter?.disconnect()
    }

    override fun onDestroyView() {
        // The printers observe LiveData with viewLifecycleOwner, so they are dropped with the
        // view. A new view rebuilds them when templates load again.
        ticketsPrinter = null
        fiscalPrinter?.disconnect()
        fiscalPrinter = null
        distributionPanel = null
        super.onDestroyView()
    }
}
