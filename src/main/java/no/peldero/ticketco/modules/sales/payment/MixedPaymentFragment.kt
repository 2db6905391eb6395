/*
 * Runs the payment screen that splits the price of one or more orders across cash, card, discount,
 * scanned gift cards or vouchers, and click cards. Typed amounts flow through text watchers into
 * MixedPaymentViewModel. Scan results arrive from an activity-scoped SimpleScannerViewModel and go
 * to BalanceCardViewModel for a lookup. The fetched card is then either shown as a new balance
 * panel or handed to ClickCardViewModel. The complete button appears only when the view model
 * reports the main amounts as covered and all click-card items are settled. Completing splits the
 * payment and then either charges the card part on a terminal or confirms the order directly,
 * ending on the order summary.
 */
package no.peldero.ticketco.modules.sales.payment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.button.MaterialButton

import java.math.BigDecimal
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.ZalsaVelHelper
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.network.responses.CardType
import no.peldero.ticketco.network.responses.ReservationResultResponse
import no.peldero.ticketco.pos.PaymentMethod
import no.peldero.ticketco.pos.TerminalType
import no.peldero.ticketco.modules.sales.BalanceCardViewModel
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.ui.fragments.SimpleScannerViewModel
import no.peldero.ticketco.utils.ResHelper
import no.peldero.ticketco.utils.SimpleTextWatcher
import no.peldero.ticketco.utils.SpannableFormatter
import no.peldero.ticketco.utils.clickCardResolved
import no.peldero.ticketco.utils.dip
import no.peldero.ticketco.utils.getColorStateListCompat
import no.peldero.ticketco.utils.goneIf
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.resizeDrawables
import no.peldero.ticketco.utils.show

/**
 * Fragment based mixed payment implementation
 */
class MixedPaymentFragment : AppNavFragment() {

    /**
     * Inflates the screen without attaching it, so the container supplies only layout parameters.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.mixed_payment_fragment, container, false)
    }

    /**
     * Navigation arguments are read once, in onCreate through readArguments, not on each view
     * creation.
     */
    private val args: MixedPaymentFragmentArgs by navArgs()

    /**
     * These view models are scoped to the fragment, so they outlive a recreated view while the
     * fragment stays on the back stack. This lets syncUI and restoreBalanceCards rebuild the
     * fields and panels from them.
     */
    private val balanceCardViewModel: BalanceCardViewModel by viewModels { viewModelFactory }
    internal val mixedPaymentViewModel: MixedPaymentViewModel by viewModels { viewModelFactory }
    internal val clickCardViewModel: ClickCardViewModel by viewModels { viewModelFactory }

    /**
     * Set from the arguments in onCreate. Every later use goes through a null-safe let, so nothing
     * happens while it is null.
     */
    internal var orders: List<OrderEntity>? = null

    /**
     * Holds the id of the balance panel added last. inflateBalanceLayout anchors the next panel
     * below it, or below panelClickCard when it is null.
     */
    private var lastBalanceViewId: Int? = null

    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }

    /**
     * One processor instance serves the split, the confirmations, the reservation and the
     * remaining-price text in completionCheck.
     */
    internal val orderProcessor = OrderProcessor()

    /**
     * Must be injected before onViewCreated, which builds the terminal result callback from it.
     */
    @Inject
    internal lateinit var zalsaVelHelper: ZalsaVelHelper

    /**
     * Registered anew for each view in onViewCreated. splitPayment hands it to the helper to start
     * the terminal payment.
     */
    internal lateinit var zalsaVelPaymentLauncher: ActivityResultLauncher<Intent>

    /**
     * When true, the reservation panel is hidden and goBack leaves the orders uncancelled.
     */
    private var hideReservation: Boolean = false

    /**
     * Cancelling the orders comes before clearing the view models, so the next visit to this
     * screen starts with no amounts, cards or click-card state.
     */
    override fun goBack() {
        if (!hideReservation) {
            mixedPaymentViewModel.cancelOrder(orders)
        }
        clickCardViewModel.clearViewModel()
        mixedPaymentViewModel.clearViewModel()
        findNavController().popBackStack()
    }

    /**
     * ADJUST_RESIZE shrinks the layout above the keyboard so the amount fields stay reachable.
     * onStop resets the mode so other screens in the activity are unaffected. syncUI here
     * refreshes the fields when the user returns from the scanner or the click-card mapping
     * screen.
     */
    override fun onStart() {
        super.onStart()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        syncUI()
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)
    }

    /**
     * Copies the view model's amounts into the three fields, and a null amount leaves a field
     * empty. The watchers are attached in onViewCreated before onStart, so this setText feeds each
     * value back through addPayment. The card field has no watcher when no terminal is selected.
     */
    private fun syncUI() {
        requireView().findViewById<EditText>(R.id.etCard).setText(mixedPaymentViewModel.card()?.toPlainString())
        requireView().findViewById<EditText>(R.id.etCash).setText(mixedPaymentViewModel.cash()?.toPlainString())
        requireView().findViewById<EditText>(R.id.etDiscount).setText(mixedPaymentViewModel.discount()?.toPlainString())
    }

    /**
     * Hands the same list to both view models, so all three hold the same orders. Runs once per
     * fragment instance.
     */
    private fun readArguments() {
        hideReservation = args.hideReservation
        orders = args.orders.toList()
        mixedPaymentViewModel.orders = orders
        clickCardViewModel.orders = orders
    }

    /**
     * Activity scoped, so the scanner screen opened by showScannerFragment shares this instance
     * and its results reach the observer set up in onViewCreated.
     */
    private lateinit var simpleScannerViewModel: SimpleScannerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        simpleScannerViewModel = ViewModelProvider(requireActivity()).get(SimpleScannerViewModel::class.java)
        readArguments()
    }

    /**
     * This is the zalsaVel result callback. total is the amount the terminal charged. The cash
     * amount entered on this screen is reported before the card, and the cash drawer opens only
     * when a cash amount is set. Both view models are cleared before leaving.
     */
    private fun zalsaVelSuccessPayment(details: String, total: BigDecimal) {
        // Confirms the order that splitPayment stored in orderViewModel before it started the
        // terminal.
        orderProcessor.confirmPayment(
            orderViewModel.requireOrder(),
            details,
            object : OrderProcessor.SimpleCallback(this@MixedPaymentFragment) {
                override fun successConfirmation(order: OrderEntity?) {
                    super.successConfirmation(order)

                    // A null confirmed order ends here, with no navigation and the view models
                    // left as they are.
                    order?.let { confirmed ->
                        val list = mutableListOf<PaymentMethod>()
                        // the cash part entered on this screen is listed before the card
                        mixedPaymentViewModel.cash()?.let { amount ->
                            list.add(PaymentMethod.CASH(amount))
                            CashDrawerUtils.openDrawer(this@MixedPaymentFragment)
                        }
                        // The card entry uses the amount the terminal charged, not the card field.
                        // completePayment uses the field value instead.
                        list.add(PaymentMethod.CARD(total))

                        clickCardViewModel.clearViewModel()
                        mixedPaymentViewModel.clearViewModel()

                        // The summary screen receives the confirmed order, a true flag and the
                        // cash and card entries in list order.
                        val directions = SaleNavGraphDirections
                                .actionGlobalOrderSummarizedFragment(confirmed, true, list.toTypedArray())
                        findNavController().navigate(directions)
                    }
                }
            })
    }

    /**
     * A new view holds none of the old balance panels. restoreBalanceCards must therefore start
     * the chain again below panelClickCard.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        lastBalanceViewId = null
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The registration is tied to viewLifecycleOwner, so it ends with the view and is made
        // again under the same key for the next view.
        zalsaVelPaymentLauncher = requireActivity().activityResultRegistry.register(
            "zalsavel-payment-mixed", viewLifecycleOwner,
            ActivityResultContracts.StartActivityForResult(),
            zalsaVelHelper.getResultCallback(this, ::zalsaVelSuccessPayment, null)
        )

        // Tints the card label's start drawable blue. The safe call skips the tint when the label
        // has no such drawable.
        requireView().findViewById<TextView>(R.id.tvCard).compoundDrawables[0]?.setColorFilter(
            getColor(R.color.blue),
            PorterDuff.Mode.SRC_ATOP
        )

        // Every button shares clicker, which dispatches on the view id.
        requireView().findViewById<MaterialButton>(R.id.btCreateReservation).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btRedeem).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btRedeemClickCard).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btRedeemVoucher).setOnClickListener(clicker)
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btModifyClickCard).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btCompletePayment).setOnClickListener(clicker)

        // Each edit is stored under the key "cash", "discount" or "card". The clicker passes the
        // same keys to autoFill. The matching label is tinted when the amount is positive.
        requireView().findViewById<EditText>(R.id.etCash)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    mixedPaymentViewModel.addPayment("cash", s)
                    colorizeView(requireView().findViewById(R.id.tvCash), s)
                }
            })

        requireView().findViewById<EditText>(R.id.etDiscount)
            .addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    mixedPaymentViewModel.addPayment("discount", s)
                    colorizeView(requireView().findViewById(R.id.tvOrderDiscount), s)
                }
            })

        // The card field is editable, watched and auto-fillable from its label only when a
        // terminal is selected. Otherwise no card amount can be typed or filled on this screen.
        if (AppState.getInstance().selectedTerminal != null) {
            requireView().findViewById<EditText>(R.id.etCard).isEnabled = true
            requireView().findViewById<EditText>(R.id.etCard)
                .addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        mixedPaymentViewModel.addPayment("card", s)
                        colorizeView(requireView().findViewById(R.id.tvCard), s)
                    }
                })
            requireView().findViewById<TextView>(R.id.tvCard).setOnClickListener(clicker)
        } else {
            requireView().findViewById<EditText>(R.id.etCard).isEnabled = false
        }

        requireView().findViewById<TextView>(R.id.tvCash).setOnClickListener(clicker)

        requireView().findViewById<TextView>(R.id.tvOrderDiscount).setOnClickListener(clicker)

        balanceCardViewModel.subscribeFragment(this)
        mixedPaymentViewModel.subscribeFragment(this)
        simpleScannerViewModel.subscribeFragment(this)

        // A scan is acted on only while it is not marked handled, so the observer skips it when it
        // is re-attached to a new view. The lookup receives the scanned content and the server ids
        // of all orders.
        simpleScannerViewModel.scannedLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { result ->
                balanceCardViewModel.fetchBalanceCard(result, orders?.map { order -> order.serverId })
            }
        }

        // The fetched card is offered to the view model for auto-fill, then displayed by
        // addBalanceCardView according to its type.
        balanceCardViewModel.giftCardLiveData.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { balanceCard ->
                mixedPaymentViewModel.autoFill(balanceCard)
                addBalanceCardView(balanceCard)
            }
        }

        // only marks the error event as handled
        balanceCardViewModel.giftCardErrorLiveData.observe(viewLifecycleOwner) {
            if (it != null)
                it.contentIfNotHandled
        }

        // The view model's completion state is only half of the check. completionCheck also needs
        // clickPartCompleted.
        mixedPaymentViewModel.completedLiveData.observe(viewLifecycleOwner) {
            mainPartCompleted = it
            completionCheck()
        }

        // All six labels get their drawables resized to the same 24dp size.
        requireView().findViewById<TextView>(R.id.tvCard).resizeDrawables(R.dimen.dimen24dp)
        requireView().findViewById<TextView>(R.id.tvCash).resizeDrawables(R.dimen.dimen24dp)
        requireView().findViewById<TextView>(R.id.tvOrderDiscount).resizeDrawables(R.dimen.dimen24dp)
        requireView().findViewById<TextView>(R.id.tvGiftCard).resizeDrawables(R.dimen.dimen24dp)
        requireView().findViewById<TextView>(R.id.tvClickCard).resizeDrawables(R.dimen.dimen24dp)
        requireView().findViewById<TextView>(R.id.tvReservation).resizeDrawables(R.dimen.dimen24dp)

        // Panels are restored from the view model after each view creation.
        // updateClickCardsCaption then sets clickPartCompleted and runs the first completionCheck.
        checkDiscounts()
        restoreBalanceCards()
        updateClickCardsCaption()
        requireView().findViewById<View>(R.id.panelReservation).goneIf(hideReservation)
    }

    /**
     * Clicks on views whose id is not listed below do nothing.
     */
    val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btRedeem,
            R.id.btRedeemClickCard,
            R.id.btRedeemVoucher -> {
                // The three redeem buttons open the same scanner. The fetched card's type decides
                // later whether it becomes a panel or a click card.
                showScannerFragment()
            }
            R.id.btModifyClickCard -> {
                showClickCardMappingFragment()
            }
            R.id.btCompletePayment -> {
                splitPayment()
            }
            R.id.btCreateReservation -> {
                // On OK, a reservation is made only for a single order, and a bundle of more than
                // one throws. Choosing No or dismissing the dialog does nothing.
                AlertDialog.Builder(context, R.style.AlertDialogV2)
                        .setTitle(R.string.STR_CONFIRMATION)
                        .setMessage(R.string.STR_RESERVATION_CREATION_WARNING)
                        .setNegativeButton(R.string.STR_NO, null)
                        .setPositiveButton(R.string.STR_OK) { _, _ ->
                            orders?.let { ord ->
                                if (ord.size > 1) throw Exception("There is more then one order in the bundle")
                                val order = ord.first()
                                orderProcessor.createReservation(order, object : OrderProcessor.SimpleCallback(this) {
                                    override fun successReservation(reservationResultResponse: ReservationResultResponse) {
                                        super.successReservation(reservationResultResponse)

                                        val directions = MixedPaymentFragmentDirections
                                                .actionMixedPaymentFragmentToAddReservationDetailsFragment(
                                                        reservationResultResponse.uuid, order.serverId
                                                )
                                        // Popping up to and including this screen removes it from
                                        // the back stack. goBack is not run on this path, so the
                                        // orders are not cancelled.
                                        findNavController().navigate(directions,
                                                NavOptions.Builder()
                                                        .setPopUpTo(R.id.mixedPaymentFragment, true)
                                                        .build())
                                    }
                                })
                            }
                        }
                        .show()
            }
            // autoFill changes only the view model. syncUI then writes all three amounts back into
            // the fields, and their watchers repeat the values through addPayment.
            R.id.tvCard -> mixedPaymentViewModel.autoFill("card").also { syncUI() }
            R.id.tvCash -> mixedPaymentViewModel.autoFill("cash").also { syncUI() }
            R.id.tvOrderDiscount -> mixedPaymentViewModel.autoFill("discount").also { syncUI() }
            R.id.btDone -> goBack()
        }
    }

    /**
     * Does nothing while orders is null. Each stored balance card becomes a pair of its uuid and
     * its used amount as a plain string, so a card with 150.00 used gives (uuid, "150.00"). A card
     * with no used amount gives "0".
     */
    private fun splitPayment() {
        orders?.let { orders ->
            val cash = mixedPaymentViewModel.cash()
            val discount = mixedPaymentViewModel.discount()
            val card = mixedPaymentViewModel.card()
            val balanceCards = mixedPaymentViewModel.balanceCards()?.map {
                it.value.uuid to (it.value.used?.toPlainString() ?: "0")
            }

            orderProcessor.splitPayment(
                orders,
                cash,
                discount,
                card,
                balanceCards,
                clickCardViewModel.clickCards,
                object : OrderProcessor.SimpleCallback(this@MixedPaymentFragment) {
                    // After the split, the card field decides the next step. For example, a card
                    // amount of 200 with a ZALSAVEL terminal starts the terminal for 200 under the
                    // split uuid. A card amount that is null or 0 goes straight to completePayment
                    // without a payment response.
                    override fun successSplit(uuid: String?) {
                        super.successSplit(uuid)

                        val amount = mixedPaymentViewModel.card()
                        if (amount != null) {
                            if (amount > BigDecimal.ZERO) {
                                // This stores the first order so the zalsaVel callback can confirm
                                // it and work out its total after the terminal returns.
                                orderViewModel.setOrder(orders.first())

                                val terminal = AppState.getInstance().selectedTerminal

                                if (terminal?.type == TerminalType.ZALSAVEL) {
                                    zalsaVelHelper.pay(amount, uuid, zalsaVelPaymentLauncher)
                                } else {
                                    // Taken for any terminal whose type is not ZALSAVEL, including
                                    // when none is selected.
                                    val directions = SaleNavGraphDirections
                                            .actionGlobalAdyenTransactionFragment(amount, uuid ?: "", false)
                                    findNavController().navigate(directions)
                                }
                            } else {
                                // The qualified name reaches the fragment's list, which the lambda
                                // parameter of the same name shadows. Both refer to the same
                                // orders.
                                completePayment(this@MixedPaymentFragment.orders, null)
                            }
                        } else {
                            completePayment(this@MixedPaymentFragment.orders, null)
                        }
                    }
                }
            )
        }
    }

    /**
     * Confirms only the first order of the list, and an empty list makes first() throw. Cash is
     * listed before card here, and the card entry uses the card field's amount.
     */
    internal fun completePayment(orders: List<OrderEntity>?, paymentResponse: String?) {
        orders?.let {
            orderProcessor.confirmPayment(
                it.first(),
                paymentResponse,
                object : OrderProcessor.SimpleCallback(this@MixedPaymentFragment) {
                    override fun successConfirmation(order: OrderEntity?) {
                        super.successConfirmation(order)

                        // A null confirmed order stops here, leaving the view models uncleared and
                        // the screen in place.
                        order?.let {
                            val list = mutableListOf<PaymentMethod>()
                            mixedPaymentViewModel.cash()?.let { amount ->
                                list.add(PaymentMethod.CASH(amount))
                                CashDrawerUtils.openDrawer(this@MixedPaymentFragment)
                            }
                            mixedPaymentViewModel.card()?.let { amount ->
                                list.add(PaymentMethod.CARD(amount))
                            }

                            clickCardViewModel.clearViewModel()
                            mixedPaymentViewModel.clearViewModel()

                            val directions = MixedPaymentFragmentDirections
                                    .actionGlobalOrderSummarizedFragment(order, true, list.toTypedArray())
                            findNavController().navigate(directions)
                        }
                    }
                })
        }
    }

    /**
     * The scan result does not come back through navigation. It arrives through the
     * activity-scoped scanner view model.
     */
    private fun showScannerFragment() {
        val directions = MixedPaymentFragmentDirections.actionMixedPaymentFragmentToSimpleScannerFragment(true)
        findNavController().navigate(directions)
    }

    /**
     * runBlocking holds the main thread until checkOrder returns. A true result hides the discount
     * panel. This runs on every view creation.
     */
    private fun checkDiscounts() {
        val disable = runBlocking {
            mixedPaymentViewModel.checkOrder()
        }

        requireView().findViewById<View>(R.id.panelDiscount).goneIf(disable)
    }

    /**
     * The label is tinted blue only for a positive amount. Text that is not a valid number gets
     * no tint. Below API 23 no tint is applied.
     */
    internal fun colorizeView(textView: TextView, s: Editable?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (s != null && s.isNotBlank() && (s.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                textView.compoundDrawableTintList = textView.context.getColorStateListCompat(R.color.blue)
            } else {
                textView.compoundDrawableTintList = null
            }
        }
    }

    /**
     * Each stored card goes through addBalanceCardView, so its type picks a panel or click-card
     * handling, as on a fresh scan.
     */
    private fun restoreBalanceCards() {
        mixedPaymentViewModel.balanceCards()?.forEach {
            addBalanceCardView(it.value)
        }
    }

    /**
     * A null card is ignored. Click cards go to the click-card flow, and every other type gets an
     * editable panel.
     */
    private fun addBalanceCardView(balanceCard: BalanceCard?) {
        balanceCard?.let { balance ->
            when (balance.cardType) {
                CardType.CLICK_CARD_TYPE -> handleClickCardScan(balance)
                else -> addBalanceCardPanelView(balance)
            }
        }
    }

    /**
     * Both flags must be true before the complete button appears. This one is set only in
     * updateClickCardsCaption, and mainPartCompleted only by completedLiveData. As fields of the
     * fragment, they outlive view recreation.
     */
    private var clickPartCompleted: Boolean = false
    private var mainPartCompleted: Boolean = false

    /**
     * When the card leaves items unsettled, the mapping screen opens at once so the user can
     * assign them.
     */
    private fun handleClickCardScan(clickCard: BalanceCard) {
        clickCardViewModel.handleClickCard(clickCard)
        updateClickCardsCaption()

        if (!clickCardViewModel.isSettled()) {
            showClickCardMappingFragment()
        }
    }

    /**
     * Does nothing while orders is null. Otherwise it passes the orders as an array to the mapping
     * screen.
     */
    private fun showClickCardMappingFragment() {
        orders?.let {
            val directions = MixedPaymentFragmentDirections
                    .actionMixedPaymentFragmentToClickCardMappingFragment(it.toTypedArray())
            findNavController().navigate(directions)
        }
    }

    /**
     * Rebuilds the click-card caption and buttons, then refreshes the completion state.
     */
    private fun updateClickCardsCaption() {
        val iconSize = requireContext().resources.getDimensionPixelSize(R.dimen.dimen16dp)
        // The panel is hidden only when there are neither click item types nor click cards.
        val title = getString(R.string.STR_CLICK_CARD).capitalize(Locale.getDefault())

        requireView().findViewById<View>(R.id.panelClickCard)
                .goneIf(clickCardViewModel.clickItemTypes.isEmpty() && clickCardViewModel.clickCards.isEmpty())

        // The caption is the title, a line break, a green check or red warning icon, and a smaller
        // grey line saying whether all items are settled.
        if (clickCardViewModel.isSettled()) {
            requireView().findViewById<TextView>(R.id.tvClickCard).text =
                    SpannableFormatter.normal(title, "\n",
                            SpannableFormatter.image(
                                    ResHelper.getDrawable(R.drawable.ic_check_green_24dp, requireContext()),
                                    0,
                                    iconSize,
                                    SpannableFormatter.size(14,
                                            SpannableFormatter.color(getColor(R.color.grey), " ",
                                                    getString(R.string.STR_ALL_ITEMS_SETTLED))
                                    )
                            )
                    )


            requireView().findViewById<View>(R.id.btRedeemClickCard).hide()
            requireView().findViewById<View>(R.id.btModifyClickCard).show()
        } else {
            requireView().findViewById<TextView>(R.id.tvClickCard).text =
                    SpannableFormatter.normal(title, "\n",
                            SpannableFormatter.image(
                                    ResHelper.getDrawable(R.drawable.ic_warning_circle, requireContext()).apply {
                                        setTint(getColor(R.color.red_old))
                                    },
                                    0,
                                    iconSize,
                                    SpannableFormatter.size(14,
                                            SpannableFormatter.color(getColor(R.color.grey), " ",
                                                    getString(R.string.STR_SOME_ITEMS_NOT_SETTLED))
                                    )
                            )
                    )
            requireView().findViewById<View>(R.id.btRedeemClickCard).show()
            requireView().findViewById<View>(R.id.btModifyClickCard).hide()
        }

        // Any scanned click card overrides the button choice above. For example, one unsettled
        // card first shows redeem, then this block shows modify and hides redeem.
        if (clickCardViewModel.clickCards.size > 0) {
            requireView().findViewById<View>(R.id.btModifyClickCard).show()
            requireView().findViewById<View>(R.id.btRedeemClickCard).hide()
            val allItems = clickCardViewModel.clickCards.size
            if (clickCardViewModel.isSettled()) {
                clickCardResolved(allItems)
            }
        }

        // This flag must be refreshed here on every call, because completionCheck reads it right
        // after.
        clickPartCompleted = clickCardViewModel.isSettled()
        completionCheck()
    }

    /**
     * Called both from the completion observer and after click-card changes, and always while the
     * view exists.
     */
    private fun completionCheck() {
        if (mainPartCompleted && clickPartCompleted) {
            requireView().findViewById<MaterialButton>(R.id.btCompletePayment).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.l1).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.l2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.GONE
        } else {
            // While incomplete, the remaining amount from the view model is shown formatted, with
            // null treated as zero.
            requireView().findViewById<TextView>(R.id.tvPrice).text =
                    orderProcessor.totalPriceStr(mixedPaymentViewModel.getRest() ?: BigDecimal.ZERO)

            requireView().findViewById<MaterialButton>(R.id.btCompletePayment).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.l1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.l2).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.VISIBLE
        }
    }

    /**
     * Adds one editable panel for a gift card or voucher below the previous one.
     */
    private fun addBalanceCardPanelView(balanceCard: BalanceCard) {
        val view = inflateBalanceLayout()

        if (balanceCard.cardType == CardType.VOUCHER_TYPE) {
            // Vouchers get the voucher icon with explicit 24dp bounds. Other types keep the
            // layout's own drawable, resized.
            view.findViewById<TextView>(R.id.tvBalanceCardType).apply {
                val icon = ResHelper.getDrawable(R.drawable.ic_voucher, requireContext())
                val size = requireContext().dip(24)
                icon.bounds = Rect(0, 0, size, size)
                setCompoundDrawables(icon, null, null, null)
            }
        } else {
            view.findViewById<TextView>(R.id.tvBalanceCardType).resizeDrawables(R.dimen.dimen24dp)
        }

            // The label shows the bold card title above a smaller line with the card's balance.
            view.findViewById<TextView>(R.id.tvBalanceCardType)
            .text = SpannableFormatter.bold(
                    balanceCard.title,
                    SpannableFormatter.size(8,
                            "\n${getString(R.string.STR_BALANCE)}: ${balanceCard.balance?.toPlainString()}"
                    )
            )


        // The text is filled before the watcher is attached, so the prefill does not call
        // addBalanceCard.
        view.findViewById<EditText>(R.id.etBalanceCard).apply {
            setText(balanceCard.used?.toPlainString())
        }

        val tvLabel = view.findViewById<TextView?>(R.id.tvBalanceCardType)

        // Tapping the label passes this card to autoFill, the same call used when the card is
        // first fetched.
        tvLabel?.setOnClickListener {
            mixedPaymentViewModel.autoFill(balanceCard)
        }

        view.findViewById<EditText>(R.id.etBalanceCard).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // An empty field counts as zero used. Text that does not parse as a number, such
                // as a lone decimal point, also counts as zero.
                balanceCard.used = (if (s.isNullOrBlank()) "0" else s.toString()).toBigDecimalOrNull() ?: BigDecimal.ZERO
                // Writes into the same BalanceCard object and stores it again, so splitPayment
                // later reads the latest used amount.
                mixedPaymentViewModel.addBalanceCard(balanceCard)
                colorizeView(tvLabel!!, s)
            }
        })
    }

    /**
     * Inflating with the container as root attaches the panel and returns the container. That is
     * why the new panel is then looked up by balanceContainer.
     */
    private fun inflateBalanceLayout(): View {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.balance_card_layout, requireView().findViewById<ViewGroup>(R.id.container))

        val view = requireView().findViewById<ConstraintLayout>(R.id.container)
                .findViewById<ConstraintLayout>(R.id.balanceContainer)

        // Renaming the id leaves only the newest panel with balanceContainer, so the next lookup
        // cannot find an earlier one.
        view.id = View.generateViewId()

        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.width = 0 //MATCH_CONSTRAINT
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        view.layoutParams = params

        // Anchors the new panel below the last one, or below panelClickCard, moves panelGiftCard
        // below the new panel and stretches it across the container. For example, a second card
        // goes below the first card's generated id, and the gift-card panel follows the second.
        ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(R.id.container))
            connect(view.id, ConstraintSet.TOP, lastBalanceViewId
                    ?: requireView().findViewById<ConstraintLayout>(R.id.panelClickCard).id, ConstraintSet.BOTTOM)
            clear(requireView().findViewById<ConstraintLayout>(R.id.panelGiftCard).id, ConstraintSet.TOP)
            connect(requireView().findViewById<ConstraintLayout>(R.id.panelGiftCard).id, ConstraintSet.TOP, view.id, ConstraintSet.BOTTOM)
            connect(view.id, ConstraintSet.START, requireView().findViewById<ConstraintLayout>(R.id.container).id, ConstraintSet.START)
            connect(view.id, ConstraintSet.END, requireView().findViewById<ConstraintLayout>(R.id.container).id, ConstraintSet.END)
            applyTo(requireView().findViewById(R.id.container))
        }

        // The next panel is chained below this one.
        lastBalanceViewId = view.id

        return view
    }
}
