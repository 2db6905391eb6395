/*
 * Lets the user pick merchandise quantities, browsing item type groups and their item types in a
 * grid, and charges the order either from the customer's balance or through the card-backed
 * wallet. The view model publishes groups and item types, and prepareCollectionAndSwapData wraps
 * them in decorators for the grid adapter. Every decorator shares the preparedItemTypes LiveData,
 * which holds the chosen amounts. Each change to it rebuilds the summary rows and calls
 * recalculateTotals, which sets the totals, the button states and the increase limit. onCreate
 * builds the adapter and reads the arguments, and onViewCreated builds the payment provider from
 * them before any totals are computed.
 */
package no.peldero.ticketco.modules.balance

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import java.math.BigDecimal

import kotlinx.android.synthetic.main.wallet_merchandise_list_fragment.*

import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.MerchandiseGroupsAndItemsAdapter
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.databinding.ChargePopupLayoutBinding
import no.peldero.ticketco.databinding.WalletMerchandiseListFragmentBinding
import no.peldero.ticketco.models.customer.Balance
import no.peldero.ticketco.models.customer.Customer
import no.peldero.ticketco.models.itemType.ItemTypeAmountsHolder
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity
import no.peldero.ticketco.models.ui.ClicksBlockHolder
import no.peldero.ticketco.models.ui.ItemTypeDecorator
import no.peldero.ticketco.network.responses.CashFreeChargeResponse
import no.peldero.ticketco.ui.fragments.AppBaseFragment
import no.peldero.ticketco.utils.SpannableFormatter
import no.peldero.ticketco.utils.setDrawable
import no.peldero.ticketco.viewModels.WalletMerchandiseItemsViewModel

class WalletMerchandiseListFragment : AppBaseFragment(), View.OnClickListener {
    private val viewModel by viewModels<WalletMerchandiseItemsViewModel> { viewModelFactory }
    private lateinit var binding: WalletMerchandiseListFragmentBinding
    private lateinit var adapter: MerchandiseGroupsAndItemsAdapter
    private lateinit var summaryAdapter: MerchandiseListAdapter
    private lateinit var popupMessage: PopupWindow
    private lateinit var popupBinding: ChargePopupLayoutBinding

    /**
     * Null means the top level, which shows groups, a separator and item types; a value means the
     * user is inside that group. It drives the toolbar title and the steps of goBack.
     */
    private var selectedItemTypeGroup: ItemTypeGroupEntity? = null
    private var whiteColor = 0
    private var blackColor = 0
    private var balance: Balance? = null
    private var customer: Customer? = null
    /**
     * Built in updateModel from the balance, the customer and the territory currencies; it
     * supplies the balance, the currency symbol, the uuid and paymentReady.
     */
    private var paymentProvider: PaymentProvider? = null
    /**
     * Set by onClick just before the popup opens; the confirm button reads it to choose between
     * the wallet charge and the balance charge.
     */
    private var payFromCard: Boolean = false
    /**
     * Sum of retailPrice times amount over all prepared item types; rest is the provider balance
     * minus this total.
     */
    private var total: BigDecimal = BigDecimal("0.0")
    private var rest: BigDecimal = BigDecimal("0.0")
    /**
     * Selection state shared with every decorator. Holders are changed in place and the same set
     * is posted again, so observers run even though the set instance does not change.
     */
    private val preparedItemTypes = MutableLiveData<Set<ItemTypeAmountsHolder>>()
    /**
     * Backing list for the grid adapter; the span lookup reads it by position, so it must match
     * the adapter's data.
     */
    private val items = arrayListOf<ItemTypeDecorator>()
    private val summaryInfo = arrayListOf<Any>()

    /**
     * Expects the clicked view's tag to be an ItemTypeDecorator, and the cast throws otherwise.
     * The view model then loads that group's item types, and the LiveData observers rebuild the
     * grid.
     */
    private val onGroupClick = View.OnClickListener {
        val decorator = it.tag as ItemTypeDecorator
        selectedItemTypeGroup = decorator.itemTypeGroup
        viewModel.switchGroup(selectedItemTypeGroup?.id)
        showItemsList()
    }

    private val onGroupClearClick = View.OnClickListener {
        // The decorator is taken from the parent view's tag; the safe casts make the click a no-op
        // when no decorator is found.
        val decorator = (it.parent as? View)?.tag as? ItemTypeDecorator
        val group = decorator?.itemTypeGroup
        if (group != null) {
            val current = preparedItemTypes.value
            current?.forEach {
                if (it.itemTypeGroupId == group.id) it.amount = 0
            }
            preparedItemTypes.postValue(current)
        }
    }

    /**
     * Passed as the callback of both charge requests. It resets to the top level and hides the
     * summary, so the following goBack falls through to super.goBack.
     */
    private val finalizePayment: () -> Unit = {
        selectedItemTypeGroup = null
        if (rvSummary.visibility == View.VISIBLE) {
            showItemsList()
        }
        goBack()
    }

    /**
     * Recomputes total, rest and the item count from preparedItemTypes and updates every view that
     * depends on them.
     */
    private fun recalculateTotals() {
        var summaryTotalCount = 0L
        total = BigDecimal("0.0")

        preparedItemTypes.value?.forEach {
            // Example: a retailPrice of 25.50 with an amount of 3 adds 76.50 to the total and 3 to
            // the count.
            val summand = BigDecimal(it.itemType.retailPrice)
            val amount = it.amount
            summaryTotalCount += amount
            val digit = BigDecimal(amount)
            total = total.add(summand.multiply(digit))
        }

        // A missing provider counts as a zero balance, so rest turns negative as soon as anything
        // is selected.
        val currentBalance = paymentProvider?.balance ?: BigDecimal.ZERO
        rest = currentBalance.subtract(total)

        // The top panel colour depends only on the balance, not on rest.
        if (currentBalance <= BigDecimal.ZERO) {
            binding.topPanel.setBackgroundResource(R.color.red)
        } else {
            binding.topPanel.setBackgroundResource(R.color.green)
        }

        tvTotal.text = SpannableFormatter.normal(
                getString(R.string.STR_TOTAL),
                ": ",
                SpannableFormatter.bold("${paymentProvider?.currencySymbol} %.2f".format(total))
        )
        binding.bottomPanel.setBackgroundResource(R.color.white)

        tvItems.text = SpannableFormatter.normal(
                SpannableFormatter.bold("$summaryTotalCount "),
                getString(R.string.STR_TICKETS)
        )
        // Both buttons start disabled. The wallet button needs at least one item and a ready
        // payment; the balance button needs at least one item and rest >= 0. With a balance of 50,
        // a total of 50 enables it and a total of 50.01 does not.
        binding.btChargeByWallet.isEnabled = false
        binding.btChargeByBalance.isEnabled = false
        if (summaryTotalCount > 0) {
            if(paymentProvider?.paymentReady == true) {
                binding.btChargeByWallet.isEnabled = true
            }
            if (rest >= BigDecimal.ZERO) {
                binding.btChargeByBalance.isEnabled = true
            }
        }
        adapter.clicksBlockHolder?.let {
            if (paymentProvider?.paymentReady != true) {
                // Without a ready payment, increases are allowed only while rest is strictly
                // positive: a balance of 10 and a total of 10 give rest 0, so further increases
                // are blocked. With a ready payment the flag is left as it was.
                it.allowIncrease = rest.compareTo(BigDecimal.ZERO) == 1
            }
        }

        val v = "${summaryTotalCount} ${getString(R.string.STR_TICKETS)}\n"
        val spannable: CharSequence  = SpannableFormatter.size(16,
                v,
                SpannableFormatter.size(20, getString(R.string.STR_CHARGE).toUpperCase()))
        // Refreshes the toolbar, whose summary title shows the new total.
        updateToolbar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, so it outlives the view. The ClicksBlockHolder is what
        // recalculateTotals updates.
        adapter = MerchandiseGroupsAndItemsAdapter(context, onGroupClick, onGroupClearClick).apply {
            clicksBlockHolder = ClicksBlockHolder()
        }

        // From API 23 the colours are resolved against the current theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            whiteColor = resources.getColor(R.color.pure_white, requireContext().theme)
            blackColor = resources.getColor(R.color.black1, requireContext().theme)
        } else {
            @Suppress("DEPRECATION")
            whiteColor = resources.getColor(R.color.pure_white)
            @Suppress("DEPRECATION")
            blackColor = resources.getColor(R.color.black1)
        }

        // Starts as an empty set, so forEach loops and the postValue calls work before any
        // selection is made.
        preparedItemTypes.value = mutableSetOf()
        // Must run before onViewCreated, because updateModel builds the payment provider from
        // balance and customer.
        readArguments()
    }

    fun readArguments() {
        arguments?.let {
            val safeArgs = WalletMerchandiseListFragmentArgs.fromBundle(it)
            balance = safeArgs.balance
            customer = safeArgs.customer
        }
    }

    private fun initPopup(){
        val popupView = LayoutInflater.from(context).inflate(R.layout.charge_popup_layout, null)
        // The !! operators throw if the layout is not a data binding layout.
        popupBinding = DataBindingUtil.bind<ChargePopupLayoutBinding>(popupView!!)!!
        popupBinding.btCancel.setOnClickListener {
            // When POS compliance is enabled, cancel is blocked for 500 ms, dismisses the popup
            // and sends a cancel order for the items with an amount above zero; otherwise it only
            // dismisses.
            val posComplianceConfig = AppState.instance.territorySettings?.posCompliance
            if (posComplianceConfig?.enabled == true) {
                it.isEnabled = false
                it.postDelayed({
                    it.isEnabled = true
                }, 500)
                preparedItemTypes.value?.let {
                    popupMessage.dismiss()
                    viewModel.cancelOrder(context, it.filter {
                        it.amount > 0
                    }.toMutableList())
                }
            } else {
                popupMessage.dismiss()
            }
        }
        popupBinding.btConfirm.setOnClickListener {
            // Blocked for 500 ms against double taps. Only items with an amount above zero are
            // sent, and an empty customer id is used when there is no provider.
            it.isEnabled = false
            it.postDelayed({ it.isEnabled = true }, 500)
            preparedItemTypes.value?.let {
                popupMessage.dismiss()
                val customerId = paymentProvider?.uuid ?: ""
                if (payFromCard) {
                    viewModel.postChargeRequestAsWallet(customerId, it.filter {
                        it.amount > 0
                    }.toMutableList(), finalizePayment)
                } else {
                    viewModel.postChargeRequest(customerId, it.filter {
                        it.amount > 0
                    }.toMutableList(), finalizePayment)
                }
            }
        }

        // Full-screen popup that ignores touches outside it, so only its two buttons close it.
        popupMessage = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupMessage.contentView = popupView
        popupMessage.isOutsideTouchable = false
    }

    fun showDistributeTicketsFragment(response: CashFreeChargeResponse) {
        val actionConfirmPayment = WalletMerchandiseListFragmentDirections.actionWalletMerchandiseListFragmentToDistributeTicketsFragment(response)
        findNavController().navigate(actionConfirmPayment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.subscribeFragment(this)
        hideToolbar()
        // Setting clicker routes the layout's click bindings to onClick.
        binding = DataBindingUtil.bind<WalletMerchandiseListFragmentBinding>(view)!!.apply {
            clicker = this@WalletMerchandiseListFragment
        }
        // Falls back to three columns when there is no context.
        val columnCount = context?.resources?.getInteger(R.integer.column_count) ?: 3
        val layoutManager = GridLayoutManager(activity, columnCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = when (items[position].decoratorType) {
                    // Separators take a whole row; groups and item types take one cell each.
                    ItemTypeDecorator.Type.SEPARATOR -> columnCount
                    else -> 1
                }
            }
        }
        binding.rvGroupsWithItems.layoutManager = layoutManager
        binding.rvGroupsWithItems.adapter = adapter

        // The popup must exist before showChargeAlertDialog can fill and show it.
        initPopup()
        updateModel()

        // A change to either LiveData rebuilds the grid with the current value of the other one,
        // which may still be null.
        viewModel.itemTypesLiveData.observe(viewLifecycleOwner, Observer {
            prepareCollectionAndSwapData(viewModel.groupsLiveData.value, it)
        })

        viewModel.groupsLiveData.observe(viewLifecycleOwner, Observer {
            prepareCollectionAndSwapData(it, viewModel.itemTypesLiveData.value)
        })

        // This observer uses summaryAdapter, which initSummaryInfo assigns at the end of this
        // method. LiveData delivers values only after the view lifecycle has started, so the
        // adapter is set by then.
        preparedItemTypes.observe(viewLifecycleOwner, Observer { collection ->
            summaryInfo.clear()
            collection?.let {
                summaryInfo.addAll(prepareSummaryInfo(requireContext() , paymentProvider?.currencySymbol ?: "", collection))
            }
            summaryAdapter.notifyDataSetChanged()
            recalculateTotals()
            adapter.notifyDataSetChanged()
        })

        // Loads the current level, which is still the previously selected group if the view is
        // recreated, because the field outlives the view.
        viewModel.switchGroup(selectedItemTypeGroup?.id)
        initSummaryInfo()
    }


    private fun initSummaryInfo() {
        val layoutManager = LinearLayoutManager(context)
        rvSummary.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        dividerItemDecoration.setDrawable(context, R.drawable.divider)

        rvSummary.addItemDecoration(dividerItemDecoration)
        // Receives the same summaryInfo list that the preparedItemTypes observer rebuilds, so
        // notifyDataSetChanged is enough to refresh it.
        summaryAdapter = MerchandiseListAdapter(summaryInfo, onSummaryRowRemoveClick)

        rvSummary.adapter = summaryAdapter
    }

    /**
     * The row tag is compared with itemType.id, and each click removes one unit, never going below
     * zero: an amount of 2 becomes 1.
     */
    private val onSummaryRowRemoveClick = View.OnClickListener {
        it.tag?.let {
            val tag = it
            val current = preparedItemTypes.value
            current?.forEach {
                if (it.itemType.id == tag) {
                    if (it.amount > 0) it.amount--
                }
            }
            preparedItemTypes.postValue(current)
        }
    }

    /**
     * At the top level the list holds the groups, then a separator whenever groups is non-null,
     * even if empty, then the item types. Two groups and five item types give eight entries.
     * Inside a group only item types are added, tagged with that group's id, or 0L at the top
     * level.
     */
    private fun prepareCollectionAndSwapData(groups: List<ItemTypeGroupEntity>?, itemTypes: List<ItemTypeEntity>?) {
        items.clear()
        if (selectedItemTypeGroup == null) {
            groups?.forEach {
                val groupItemsDecorator = ItemTypeDecorator(null, null, itemTypeGroup = it, preparedItemTypes = preparedItemTypes,
                        decoratorType = ItemTypeDecorator.Type.GROUP)
                items.add(groupItemsDecorator)
            }

            val separatorDecorator = ItemTypeDecorator(null, null, null, preparedItemTypes = preparedItemTypes, decoratorType = ItemTypeDecorator.Type.SEPARATOR)
            if (groups != null) {
                items.add(separatorDecorator)
            }
        }

        itemTypes?.forEach {
            val itemTypeDecorator = ItemTypeDecorator(it, selectedItemTypeGroup?.id ?: 0L, null, preparedItemTypes = preparedItemTypes,
                    decoratorType = ItemTypeDecorator.Type.ITEM_TYPE)
            items.add(itemTypeDecorator)
        }
        adapter.swapData(items)
        // The totals are recomputed because the rebuilt list may change what the grid shows.
        recalculateTotals()
    }

    override fun onResume() {
        super.onResume()
        // Hides the toolbar again on every resume, as well as in onViewCreated.
        hideToolbar()
    }

    fun updateModel() {
        paymentProvider = PaymentProvider.createProvider(balance, customer,
                AppState.instance.territorySettings?.currencies)
        // When the callback gets true, the card indicator is shown with ON or OFF depending on
        // paymentReady; otherwise it is hidden.
        paymentProvider?.transformUI {
            if(it == true) {
                tvToolbarCard.visibility = View.VISIBLE
                tvToolbarCard.text = getString(if(paymentProvider?.paymentReady == true) R.string.STR_ON else R.string.STR_OFF)
            } else {
                tvToolbarCard.visibility = View.GONE
            }
        }
        tvToolbarBalance.text = "${paymentProvider?.currencySymbol} ${paymentProvider?.balance}"
        viewModel.updateModel()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.wallet_merchandise_list_fragment, container, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both charge buttons record the payment source before opening the confirmation flow.
            R.id.btChargeByBalance -> {
                payFromCard = false
                showChargeAlertDialog()
            }
            R.id.btChargeByWallet -> {
                payFromCard = true
                showChargeAlertDialog()
            }
            R.id.btBack -> {
                goBack()
            }
            R.id.llInfo -> {
                showSummaryInfo()
            }
            R.id.rlToolbarBalance -> {
                showHistory()
            }
            else -> {
            }
        }
    }

    private fun showHistory(){
        // Does nothing when the provider or its uuid is missing.
        paymentProvider?.uuid?.let { uuid ->
            val action = WalletMerchandiseListFragmentDirections.actionWalletMerchandiseListFragmentToBalanceHistoryFragment(uuid)
            findNavController().navigate(action)
        }
    }

    private fun showSummaryInfo(){
        rvGroupsWithItems.visibility = View.GONE
        rvSummary.visibility = View.VISIBLE
        updateToolbar()
    }

    private fun showItemsList(){
        rvGroupsWithItems.visibility = View.VISIBLE
        rvSummary.visibility = View.GONE
        updateToolbar()
    }

    /**
     * The title is chosen in this order: the order summary with the unformatted total (for example
     * "0.0" before any selection), then the top-level title, then the selected group's title.
     */
    private fun updateToolbar(){
        tvToolbarBalance.text = "${paymentProvider?.currencySymbol} ${paymentProvider?.balance}"
        if (rvSummary.visibility == View.VISIBLE){
            tvToolbarTitle.text = "${getString(R.string.STR_ORDER_SUMMARY)}: ${paymentProvider?.currencySymbol} $total"
        } else if (selectedItemTypeGroup == null) {
            tvToolbarTitle.text = getString(R.string.STR_CASHLESS_TRANSACTIONS)
        } else {
            tvToolbarTitle.text = selectedItemTypeGroup?.title
        }
    }

    private fun showChargeAlertDialog() {
        // The charge dialog is refused when balance minus total is below zero; a result of exactly
        // zero is allowed. With a balance of 100.00 and a total of 100.00 the popup opens, with a
        // total of 100.01 the alert is shown instead. This check is skipped for card payments.
        if (!payFromCard && (paymentProvider?.balance ?: BigDecimal.ZERO).subtract(total).compareTo(BigDecimal.ZERO) == -1) {
            AlertDialog.Builder(requireContext())
                .setTitle("Alert")
                .setMessage("Negative sum")
                .show()
        } else {
            // The popup shows the total rounded to two decimals, so 76.5 appears as 76.50.
            popupBinding.tvChargeSum.text = "${paymentProvider?.currencySymbol} %.2f".format(total)
            popupMessage.showAtLocation(binding.rvGroupsWithItems, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Each back press undoes one level: the summary returns to the list, a selected group returns
     * to the top level, and only at the top level does the base class handle it.
     */
    override fun goBack() {
        if (rvSummary.visibility == View.VISIBLE) {
            showItemsList()
            return
        } else if (selectedItemTypeGroup != null) {
            selectedItemTypeGroup = null
            viewModel.switchGroup(selectedItemTypeGroup?.id)
            showItemsList()
            return
        }
        super.goBack()
    }
}
