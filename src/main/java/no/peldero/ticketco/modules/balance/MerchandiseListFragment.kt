/*
 * Shows a customer's cashless balance next to a grid of merchandise groups and item types, tracks
 * the amounts picked per item type, and starts a cashless charge for the chosen items. Amounts
 * live in preparedItemTypes, a LiveData set shared with every grid decorator; each change is
 * re-posted so the summary list, totals, colours and charge button are rebuilt. The grid and
 * summary lists take turns being visible, and goBack steps back one level (summary, then group,
 * then leaving the screen). Confirming the charge popup navigates to the cashless transaction
 * screen with the total, a transaction id, the customer uuid and the non-zero holders.
 */
package no.peldero.ticketco.modules.balance

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import java.math.BigDecimal
import java.util.UUID

import javax.inject.Inject

import kotlinx.android.synthetic.main.merchandise_list_fragment.*

import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.MerchandiseGroupsAndItemsAdapter
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.databinding.ChargePopupLayoutBinding
import no.peldero.ticketco.databinding.MerchandiseListFragmentBinding
import no.peldero.ticketco.helpers.ItemAuditHelper
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.customer.Balance
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.ui.ClicksBlockHolder
import no.peldero.ticketco.models.ui.ItemTypeDecorator
import no.peldero.ticketco.modules.sales.payment.transaction.CashlessTransactionFragmentDirections
import no.peldero.ticketco.network.responses.CashFreeChargeResponse
import no.peldero.ticketco.pos.BasePrinter
import no.peldero.ticketco.pos.FiscalPrinter
import no.peldero.ticketco.pos.PaymentMethod
import no.peldero.ticketco.ui.fragments.AppBaseFragment
import no.peldero.ticketco.utils.SpannableFormatter
import no.peldero.ticketco.utils.setDrawable
import no.peldero.ticketco.viewModels.MerchandiseItemsViewModel

import timber.log.Timber

class MerchandiseListFragment : AppBaseFragment(), View.OnClickListener {
    @Inject
    internal lateinit var itemAuditHelper: ItemAuditHelper
    private lateinit var binding: MerchandiseListFragmentBinding
    private lateinit var popupBinding: ChargePopupLayoutBinding
    private lateinit var adapter: MerchandiseGroupsAndItemsAdapter
    private val viewModel: MerchandiseItemsViewModel by viewModels { viewModelFactory }
    private lateinit var summaryAdapter: MerchandiseListAdapter
    private lateinit var popupMessage: PopupWindow
    /**
     * Customer balance read from the navigation arguments in onCreate; its balance value is the
     * amount the order total is checked against.
     */
    private var balance: Balance? = null
    private var currencySymbol: String? = null
    private var selectedItemTypeGroup: ItemTypeGroupEntity? = null
    /**
     * Sum of retailPrice times amount over all holders; it and rest are recomputed from scratch by
     * recalculateTotals.
     */
    private var total = BigDecimal("0.0")
    private var rest = BigDecimal("0.0")
    private var whiteColor = 0
    private var blackColor = 0
    /**
     * Single source of truth for picked amounts; the same LiveData is handed to every
     * ItemTypeDecorator, and holders are mutated in place and then re-posted.
     */
    private val preparedItemTypes = MutableLiveData<Set<ItemTypeAmountsHolder>>()
    /**
     * Backing list for the grid adapter and for the span lookup, which indexes it by adapter
     * position.
     */
    private val items: MutableList<ItemTypeDecorator> = mutableListOf()
    /**
     * Rows shown by summaryAdapter; it is cleared and refilled in place so the adapter keeps the
     * same list.
     */
    private val summaryInfo = mutableListOf<Any>()

    private var fiscalPrinter: FiscalPrinter? = null

    private val orderProcessor = OrderProcessor()

    /**
     * Rebuilds total and rest from the holders and restyles the panels and charge button. Example:
     * balance 50 with 2 × 20 and 1 × 15 picked gives total 55 and rest -5, so the bottom panel
     * turns red with white text, the charge button stays disabled and further increases are
     * blocked.
     */
    private fun recalculateTotals() {
        total = BigDecimal("0.0")
        var totalAmount = 0L
        preparedItemTypes.value?.forEach { holder ->
            val price = BigDecimal(holder.itemType.retailPrice)
            val amount = holder.amount.toBigDecimal()
            total = total.add(price.multiply(amount))
            totalAmount += holder.amount
        }
        val rawBalance = BigDecimal(balance?.balance)
        rest = rawBalance.subtract(total)
        // The top panel colour follows the balance itself, while the bottom panel below follows
        // the balance left after the charge.
        if (rawBalance <= BigDecimal.ZERO) {
            binding.topPanel.setBackgroundResource(R.color.red_old)
        } else {
            binding.topPanel.setBackgroundResource(R.color.green)
        }
        binding.tvSum.text = String.format("$currencySymbol %.2f", total)
        binding.tvBalance
                .text = SpannableFormatter.normal(
                getString(R.string.STR_BALANCE_AFTER_CHARGE),
                ": ",
                SpannableFormatter.bold(String.format("$currencySymbol %.2f", rest))
        )

        //init button
        binding.btCharge.isEnabled = false
        binding.bottomPanel.setBackgroundResource(R.color.white)
        binding.l1.setTextColor(blackColor)
        binding.tvSum.setTextColor(blackColor)
        binding.tvBalance.setTextColor(blackColor)
        if (rest >= BigDecimal.ZERO && totalAmount > 0) {
            binding.btCharge.isEnabled = true
        }
        if (rest < BigDecimal.ZERO) {
            binding.bottomPanel.setBackgroundResource(R.color.red)
            binding.l1.setTextColor(whiteColor)
            binding.tvSum.setTextColor(whiteColor)
            binding.tvBalance.setTextColor(whiteColor)
        }
        if (adapter.clicksBlockHolder != null) {
            // Strictly greater than zero: with balance 100 and total 100, rest is 0, so charging
            // is allowed but no more items can be added.
            adapter.clicksBlockHolder.allowIncrease = rest > BigDecimal.ZERO
        }
        // Button text becomes the ticket count at size 16 on the first line and the upper-cased
        // charge label at size 20 below it, e.g. "3 <tickets>" then "CHARGE".
        val size = String.format("%d %s\n", totalAmount, getString(R.string.STR_TICKETS))
        val buttonText = SpannableFormatter.size(16, size, SpannableFormatter.size(20, getString(R.string.STR_CHARGE).toUpperCase()))
        binding.btCharge.text = buttonText
        updateToolbar()
    }

    private fun updateToolbar() {
        // Toolbar has three states: summary visible shows the total and remaining balance; root
        // level shows only the balance; inside a group shows the group title above the balance.
        // Total and rest appear with BigDecimal's own scale here, not two decimals.
        val headerText = "${getString(R.string.STR_BALANCE)}: ${currencySymbol} ${balance?.balance ?: ""}"
        if (rvSummary.visibility == View.VISIBLE) {
            tvToolbarLine2.visibility = View.VISIBLE
            tvToolbarLine1.text = "${getString(R.string.STR_ORDER_SUMMARY)}: $currencySymbol $total"
            tvToolbarLine2.text = "${getString(R.string.STR_BALANCE_AFTER_CHARGE)}: $currencySymbol $rest"
        } else if (selectedItemTypeGroup == null) {
            tvToolbarLine1.text = headerText
            tvToolbarLine2.visibility = View.GONE
        } else {
            tvToolbarLine2.visibility = View.VISIBLE
            tvToolbarLine1.text = selectedItemTypeGroup?.title
            tvToolbarLine2.text = headerText
        }
    }

    /**
     * Group rows carry their ItemTypeDecorator as the view tag; picking one narrows the view model
     * to that group.
     */
    private val onGroupClick = OnClickListener { item ->
        selectedItemTypeGroup = (item.tag as ItemTypeDecorator).itemTypeGroup
        viewModel.switchGroup(selectedItemTypeGroup?.id)
        showItemsList()
    }

    private val onGroupClearClick = OnClickListener { view ->
        val decorator = (view.parent as? View)?.tag as? ItemTypeDecorator
        val groupToClear = decorator?.itemTypeGroup
        groupToClear?.let { group ->
            preparedItemTypes.value?.forEach { holder ->
                if (holder.itemTypeGroupId == group.id) {
                    holder.amount = 0L
                }
            }
            // Holders were changed in place, so the same set is posted again only to make
            // observers run; postValue delivers it later on the main thread.
            preparedItemTypes.postValue(preparedItemTypes.value!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        // A fresh ClicksBlockHolder is attached so recalculateTotals can switch its allowIncrease
        // flag.
        adapter = MerchandiseGroupsAndItemsAdapter(context, onGroupClick, onGroupClearClick)
        adapter.setClicksBlockHolder(ClicksBlockHolder())
        // The theme-aware getColor is only available from API 23; older versions use the
        // deprecated overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            whiteColor = resources.getColor(R.color.pure_white, requireContext().theme)
            blackColor = resources.getColor(R.color.black1, requireContext().theme)
        } else {
            whiteColor = resources.getColor(R.color.pure_white)
            blackColor = resources.getColor(R.color.black1)
        }
        // Starts as an empty set so the forEach calls and the !! reads in the click listeners
        // always find a value.
        preparedItemTypes.value = mutableSetOf()
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            val args = MerchandiseListFragmentArgs.fromBundle(bundle)
            args.balance.also { balance ->
                this.balance = balance
                // The currency symbol is looked up by the balance's currency, with "NOK" as the
                // key when the balance has none; it stays null when territory settings or the
                // currency entry are absent.
                currencySymbol = AppState.getInstance().territorySettings?.let { settings ->
                    settings.currencies?.get(balance?.currency ?: "NOK")?.currencySymbol
                }
            }
        }
    }

    /**
     * Builds the full-screen confirmation popup once per view; it is shown by
     * showChargeAlertDialog.
     */
    private fun initPopup() {
        val view = LayoutInflater.from(context).inflate(R.layout.charge_popup_layout, null)
        popupBinding = DataBindingUtil.bind(view)!!
        popupBinding.btCancel.setOnClickListener {
            popupMessage.dismiss()
        }
        popupBinding.btConfirm.setOnClickListener {
            it.isEnabled = false
            // The confirm button is disabled for 500 ms to swallow rapid repeated taps.
            it.postDelayed({ it.isEnabled = true }, 500)

            preparedItemTypes.value?.let { holders ->
                popupMessage.dismiss()
                // Uses the id produced by the view model's generateTransactionId, or a new random
                // UUID when none has arrived yet.
                val transactionId = viewModel.transactionIdLiveData.value ?: generateCashlessUUID()
                val customerUUID = balance?.uuid ?: ""
                val action = CashlessTransactionFragmentDirections.actionGlobalCashlessTransactionFragment(
                        total,
                        transactionId,
                        customerUUID,
                        holders
                            .filter { it.amount > 0L }
                            .toTypedArray())
                findNavController().navigate(action)
            }
        }
        popupMessage = PopupWindow(view, MATCH_PARENT, MATCH_PARENT)
        popupMessage.contentView = view
        // Touches outside the popup do not dismiss it; it closes only through cancel or confirm.
        popupMessage.isOutsideTouchable = false
    }

    private fun generateCashlessUUID(): String {
        return UUID.randomUUID().toString()
    }

    override fun showError(error: String) {
        super.showError(error)
    }

    /**
     * Only set up when AppState holds a fiscal printer; its progress and error streams are
     * observed for the lifetime of this view.
     */
    private fun initReceiptsPrinter() {
        AppState.getInstance().fiscalPrinter?.let {
            fiscalPrinter = FiscalPrinter.build(it, context)
            fiscalPrinter!!.progressLiveData.observe(viewLifecycleOwner, Observer { progress ->
                if (progress.show) {
                    showProgress(progress.tag, progress.message)
                } else {
                    hideProgress(progress.tag)
                }
            })
            fiscalPrinter!!.errorLiveData.observe(viewLifecycleOwner, Observer { error ->
                error?.let {
                    Timber.v("fiscal printer error: $it")
                    showError(it.message ?: it.toString())
                }
            })
        }
    }

    private fun printFiscalReceipt(order: OrderEntity, callback: FiscalPrinter.Callback) {
        // Fiscal printing is needed only when territory settings and their posCompliance both
        // exist and useFiscal is true; any missing level counts as false.
        val needFiscalPrint = AppState.getInstance().territorySettings?.let {
            it.posCompliance?.let { posCompliance ->
                posCompliance.useFiscal
            } ?: false
        } ?: false

        if (needFiscalPrint && fiscalPrinter != null) {
            // Connecting is asynchronous; the receipt is printed only once the printer reports
            // READY, otherwise the callback gets a failure.
            fiscalPrinter!!.connect {
                if (it == BasePrinter.Status.READY) {
                    // The whole order total is booked as a single PaymentMethod.OTHERS payment.
                    val total = orderProcessor.totalPrice(listOf(order))
                    fiscalPrinter!!.printReceipt(order, listOf(PaymentMethod.OTHERS(total)), callback)
                } else {
                    callback.failure("Can't connect to fiscal printer")
                }
            }
            // Returning here leaves success or failure to the printer callbacks.
            return
        }
        // Without fiscal printing the order counts as done at once, with an empty receipt meta
        // string.
        callback.success(order.serverId, "")
    }

    /**
     * Handles only the first order of the list; a printer failure is shown but still finishes the
     * payment, and a null list finishes straight away.
     */
    private val finalizePayment: (List<OrderEntity>?) -> Unit = {
        val order = it?.first()
        if (order != null) {
            val tagPrintReceipts = "printReceipts"
            showProgress(tagPrintReceipts)
            printFiscalReceipt(order, object : FiscalPrinter.Callback {
                override fun success(orderId: Long, metaInfo: String) {
                    hideProgress(tagPrintReceipts)
                    Timber.v("last receipt number $metaInfo")
                    finishPayment()
                }

                override fun failure(errorMessage: String) {
                    showError(errorMessage)
                    hideProgress(tagPrintReceipts)
                    finishPayment()
                }
            })
        } else {
            finishPayment()
        }
    }

    /**
     * Trace from the summary: showItemsList hides the summary, and with the group already cleared,
     * goBack then falls through to super.goBack and leaves this screen.
     */
    private fun finishPayment() {
        selectedItemTypeGroup = null
        if (rvSummary.isVisible) {
            showItemsList()
        }
        goBack()
    }

    /**
     * Summary rows carry the item type id as their tag; a tap lowers that item's amount by one and
     * never below zero.
     */
    private val onSummaryRowRemoveClick = OnClickListener { view ->
        val itemTypeId = view.tag
        if (itemTypeId != null) {
            preparedItemTypes.value?.forEach { holder ->
                if (holder.itemType.id == itemTypeId && holder.amount > 0) {
                    holder.amount -= 1
                }
            }
            preparedItemTypes.postValue(preparedItemTypes.value!!)
        }
    }

    fun showDistributeTicketsFragment(response: CashFreeChargeResponse){
        val action = MerchandiseListFragmentDirections.actionMerchandiseListFragmentToDistributeTicketsFragment(response)
        findNavController().navigate(action)
    }

    private fun showSummaryInfo() {
        rvGroupsWithItems.visibility = View.GONE
        rvSummary.visibility = View.VISIBLE
        updateToolbar()
    }

    private fun showItemsList() {
        rvGroupsWithItems.visibility = View.VISIBLE
        rvSummary.visibility = View.GONE
        updateToolbar()
    }

    private fun showChargeAlertDialog() {
        // Repeats the check made by recalculateTotals, so a negative remaining balance shows an
        // alert instead of the confirm popup.
        if (BigDecimal(balance?.balance).subtract(total) < BigDecimal.ZERO) {
            val builder = AlertDialog.Builder(requireContext())
            builder
                .setTitle("Alert")
                .setMessage("Negative sum")
            builder.show()
        } else {
            // The popup shows the total with two decimals before the user confirms.
            popupBinding.tvChargeSum.text = String.format("$currencySymbol %.2f", total)
            popupMessage.showAtLocation(binding.rvGroupsWithItems, Gravity.CENTER, 0, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets a fresh transaction id for each created view.
        viewModel.subscribeFragment(this)
        viewModel.generateTransactionId()
        hideToolbar()
        // Binding must exist before any observer runs, since recalculateTotals writes to it.
        binding = DataBindingUtil.bind(view)!!
        binding.clicker = this
        // Falls back to three columns when no context is available.
        val spanCount = context?.resources?.getInteger(R.integer.column_count_old) ?: 3
        val gridLayoutManager = GridLayoutManager(activity, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Separator rows span the full row; groups and items take one column each.
                return when (items[position].decoratorType == ItemTypeDecorator.Type.SEPARATOR) {
                    true -> spanCount
                    else -> 1
                }
            }
        }
        viewModel.transactionIdLiveData.observe(viewLifecycleOwner, Observer {
            tvTransactionId.text = it
        })
        binding.rvGroupsWithItems.layoutManager = gridLayoutManager
        binding.rvGroupsWithItems.adapter = adapter

        initPopup()

        itemAuditHelper.writeEntry(balance?.uuid, balance?.uuid,
                "[Cashless][Merchandise] balance argument: $balance")

        viewModel.updateModel()
        // Groups and item types arrive on separate streams; whichever updates, the list is rebuilt
        // with the other's latest value.
        viewModel.itemTypesLiveData.observe(viewLifecycleOwner, Observer { itemTypes ->
            prepareCollectionAndSwapData(viewModel.groupsLiveData.value, itemTypes)
        })
        viewModel.groupsLiveData.observe(viewLifecycleOwner, Observer { groups ->
            prepareCollectionAndSwapData(groups, viewModel.itemTypesLiveData.value)
        })
        // Observers here fire only once the view lifecycle is started, after initSummaryInfo below
        // has created summaryAdapter, which this observer uses.
        preparedItemTypes.observe(viewLifecycleOwner, Observer { holders ->
            summaryInfo.clear()
            holders?.let {
                summaryInfo.addAll(prepareSummaryInfo(requireContext(), currencySymbol
                        ?: "", holders))
            }
            summaryAdapter.notifyDataSetChanged()
            recalculateTotals()
            adapter.notifyDataSetChanged()
        })
        // Restores the group filter that was active when the view was created, or the root level.
        viewModel.switchGroup(selectedItemTypeGroup?.id)
        initSummaryInfo()
        initReceiptsPrinter()
    }

    private fun initSummaryInfo() {
        val layoutManager = LinearLayoutManager(context)
        rvSummary.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        dividerItemDecoration.setDrawable(context, R.drawable.divider)
        rvSummary.addItemDecoration(dividerItemDecoration)

        summaryAdapter = MerchandiseListAdapter(
                summaryInfo,
                onSummaryRowRemoveClick
        )
        rvSummary.adapter = summaryAdapter
    }

    /**
     * At root level the list holds all groups, one separator (added whenever groups is non-null,
     * even if empty) and then the item types. Example: 2 groups and 3 items give groups at 0–1,
     * the separator at 2, items at 3–5. Inside a group only items are listed, tagged with the
     * group id.
     */
    private fun prepareCollectionAndSwapData(groups: List<ItemTypeGroupEntity>?, itemTypes: List<ItemTypeEntity>?) {
        items.clear()
        if (selectedItemTypeGroup == null) {
            groups?.forEach { itemTypeGroup -> items.add(ItemTypeDecorator(null, null, itemTypeGroup, preparedItemTypes, ItemTypeDecorator.Type.GROUP)) }
            groups?.let { items.add(ItemTypeDecorator(null, null, null, preparedItemTypes, ItemTypeDecorator.Type.SEPARATOR)) }
        }
        itemTypes?.forEach { itemType ->
            items.add(ItemTypeDecorator(itemType, selectedItemTypeGroup?.id
                    ?: 0L, null, preparedItemTypes, ItemTypeDecorator.Type.ITEM_TYPE))
        }

        adapter.swapData(items)
        recalculateTotals()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.merchandise_list_fragment, container, false)

    /**
     * Dispatches clicks routed through binding.clicker, which is set to this fragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonLeft -> goBack()
            R.id.btCharge -> showChargeAlertDialog()
            R.id.llInfo -> showSummaryInfo()
        }
    }

    /**
     * Each back press undoes one level: close the summary, then leave the selected group and
     * reload all groups, and only then leave the fragment.
     */
    override fun goBack() {
        when {
            rvSummary.isVisible -> {
                showItemsList()
            }
            selectedItemTypeGroup != null -> {
                selectedItemTypeGroup = null
                viewModel.switchGroup(null)
                showItemsList()
            }
            else -> super.goBack()
        }
    }
}
