/*
 * Drives the payment buttons and price labels of a sale fragment's bottom panel for the order held
 * by OrderViewModel. Each payment flow chains asynchronous OrderProcessor callbacks: a discount
 * check fixes the total, prePayStep creates the order (after a seat reservation on a section map),
 * personalization runs, then the payment is split and confirmed or handed to another screen. The
 * handler observes the fragment lifecycle so onCreate can register the card-result launcher, and
 * injection in init must finish before anything else runs. Screens reached from here return to the
 * fragment recorded in the activity-scoped NavigationViewModel.
 */
package no.peldero.ticketco.modules.sales

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import io.reactivex.android.schedulers.AndroidSchedulers

import java.math.BigDecimal

import javax.inject.Inject

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.SaleNavGraphDirections
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.helpers.ZalsaVelHelper
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.seats.Seat
import no.peldero.ticketco.modules.sales.events.SaleItemTypesFragment
import no.peldero.ticketco.modules.sales.events.SeatsSelectionFragment
import no.peldero.ticketco.modules.sales.events.SectionMapFragment
import no.peldero.ticketco.modules.sales.payment.CashDrawerUtils
import no.peldero.ticketco.modules.sales.payment.transaction.AdyenTransactionFragmentDirections
import no.peldero.ticketco.modules.sales.timeslots.TimeSlotScheduleFragment
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.ReservationResultResponse
import no.peldero.ticketco.pos.PaymentMethod
import no.peldero.ticketco.pos.TerminalType
import no.peldero.ticketco.ui.NavigationViewModel
import no.peldero.ticketco.ui.fragments.BaseFragment

import timber.log.Timber

/**
 * Every view lookup goes through a nullable containerView, so a null container turns button
 * wiring, label updates and enabling into no-ops while the order flows still work.
 */
class SalesPanelHandler(
    private val orderViewModel: OrderViewModel,
    private val saleFragment: BaseFragment,
    override val containerView: View?
) : LayoutContainer, DefaultLifecycleObserver {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var networkApi: INetworkApi
    @Inject
    internal lateinit var zalsaVelHelper: ZalsaVelHelper
    @Inject
    internal lateinit var appDatabase: AppDatabase
    /**
     * Each handler owns its own processor, and disposeAll releases its subscriptions.
     */
    private val orderProcessor = OrderProcessor()
    /**
     * Taken from the activity, so the return target set here is seen by the payment and summary
     * screens in the same activity.
     */
    private val navigationViewModel: NavigationViewModel

    /**
     * One listener serves all five buttons by view id; clicks from any other id are ignored.
     */
    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btCash -> payByCash()
            R.id.btMixed -> payMixed()
            R.id.btCreditCard -> payByCreditCard()
            R.id.btDiscount -> fetchDiscount()
            R.id.btAddToShoppingCard -> addToShoppingCard()
        }
    }

    init {
        // Injection must come before anything below uses the injected fields, and before onCreate
        // uses zalsaVelHelper.
        AppInjector.buildActivityComponent().inject(this)
        // The lifecycle registry brings a new observer up to the current state, so onCreate runs
        // at once if the fragment is already created.
        saleFragment.lifecycle.addObserver(this)
        navigationViewModel =
            ViewModelProvider(saleFragment.requireActivity()).get(NavigationViewModel::class.java)

        containerView?.findViewById<Button>(R.id.btCash)?.setOnClickListener(clicker)
        containerView?.findViewById<Button>(R.id.btMixed)?.setOnClickListener(clicker)
        containerView?.findViewById<Button>(R.id.btCreditCard)?.setOnClickListener(clicker)
        containerView?.findViewById<Button>(R.id.btDiscount)?.setOnClickListener(clicker)
        containerView?.findViewById<Button>(R.id.btAddToShoppingCard)?.setOnClickListener(clicker)

        // Using the fragment as owner stops updates when its lifecycle is destroyed; each order
        // change relabels the three prices.
        orderViewModel.orderLiveData.observe(saleFragment) { refreshDiscount() }
    }

    private val errorObserver: Observer<String> = Observer { error ->
        if (!error.isNullOrBlank()) {
            saleFragment.showError(error)
        }
    }

    private lateinit var zalsaVelPaymentLauncher: ActivityResultLauncher<Intent>
    override fun onCreate(owner: LifecycleOwner) {
        // The "zalsavel-payment" key plus this owner ties the callback to the fragment lifecycle;
        // registering in onCreate keeps it before the fragment is started, which the activity
        // result registry requires, so the launcher exists before any card payment can run.
        zalsaVelPaymentLauncher =
            saleFragment.requireActivity().activityResultRegistry.register(
                "zalsavel-payment",
                owner,
                ActivityResultContracts.StartActivityForResult(),
                zalsaVelHelper.getResultCallback(saleFragment,
                    { details, total -> zalsaVelSuccessPayment(details, total) },
                    { zalsaVelCancelPayment() }
                ))
    }

    /**
     * Not tied to the lifecycle; the owning code must call it to release both the processor's and
     * the view model's subscriptions.
     */
    fun disposeAll() {
        orderProcessor.disposeAll()
        orderViewModel.disposeAll()
    }

    /**
     * With no order the labels keep their old text. An unknown currency gives an empty symbol, so
     * the label starts with a space. toPlainString avoids exponent form, e.g. a scale of -2 prints
     * "100" instead of "1E+2".
     */
    private fun refreshDiscount() {
        orderViewModel.orderLiveData.value?.run {
            val currencySymbol =
                AppState.instance.territorySettings?.currencies?.get(currency)?.currencySymbol ?: ""
            containerView?.findViewById<TextView>(R.id.tvTotalPrice)?.text =
                currencySymbol + ' ' + actualPrice.toPlainString()
            containerView?.findViewById<TextView>(R.id.tvPriceWithoutDiscount)?.text =
                currencySymbol + ' ' + totalPrice.toPlainString()
            containerView?.findViewById<TextView>(R.id.tvOrderDiscount)?.text =
                currencySymbol + ' ' + discountAmount.toPlainString()
        }
    }

    /**
     * The discount check runs before the alert, so the amount shown is the discounted total;
     * success runs only when the user confirms, and declining creates no order.
     */
    private fun askUser(
        success: (total: BigDecimal) -> Unit
    ) {
        fetchDiscount { total ->
            val price = orderProcessor.totalPriceStr(total)
            showSaleAlert(saleFragment.context, price) { success(total) }
        }
    }


    /**
     * Cash flow: confirm, create the order, personalize, split with the total in the second
     * argument slot, confirm the payment, open the drawer and show the summary.
     */
    fun payByCash() {
        // The same order instance is used through every callback, so the reservation UUID set in
        // prePayStep is seen by later steps.
        val order = orderViewModel.requireOrder()
        askUser { total ->
            prePayStep {
                orderProcessor.personalizationStep(saleFragment, order = order) {
                    // payByCreditCard leaves this second slot null and passes the total fourth
                    // instead.
                    orderProcessor.splitPayment(
                        arrayListOf(order),
                        total,
                        null,
                        null,
                        null,
                        null,
                        object : OrderProcessor.SimpleCallback(saleFragment) {
                            override fun successSplit(billId: String?) {
                                // Cash confirmation sends a null payment response, while
                                // zalsaVelSuccessPayment passes the terminal's details.
                                orderProcessor.confirmPayment(order, null,
                                    object : OrderProcessor.SimpleCallback(saleFragment) {
                                        override fun successConfirmation(order: OrderEntity?) {
                                            super.successConfirmation(order)
                                            // A null confirmed order ends the flow with no drawer
                                            // opening and no navigation.
                                            order?.let {
                                                CashDrawerUtils.openDrawer(saleFragment)
                                                // The return target must be set before navigating so
                                                // the summary screen knows which fragment to return
                                                // to.
                                                navigationViewModel.setSuccessReturnTarget(
                                                    saleFragment
                                                )
                                                val navDirection =
                                                    SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(
                                                        it,
                                                        true,
                                                        arrayOf<PaymentMethod>(
                                                            PaymentMethod.CASH(total)
                                                        )
                                                    )
                                                saleFragment.findNavController()
                                                    .navigate(navDirection)
                                            }
                                        }
                                    })
                            }
                        })
                }
            }
        }
    }

    /**
     * Creates the order on the backend before payment; success runs only after makeOrder succeeds.
     */
    private fun prePayStep(success: () -> Unit) {
        val order = orderViewModel.requireOrder()
        fun pay() {
            orderProcessor.makeOrder(order = order,
                callback = object : OrderProcessor.SimpleCallback(saleFragment) {
                    override fun success(order: OrderEntity) {
                        super.success(order)
                        success()
                    }
                })
        }
        // The fragment type decides whether seats must be reserved first; any other fragment
        // throws when a payment flow reaches this step.
        when (saleFragment) {
            is SeatsSelectionFragment,
            is SaleItemTypesFragment,
            is TimeSlotScheduleFragment -> {
                pay()
            }
            is SectionMapFragment -> { // create reservation
                orderProcessor.createSeatsReservation(order = order,
                    callback = object : OrderProcessor.SimpleCallback(saleFragment) {
                        override fun successReservation(reservationResultResponse: ReservationResultResponse) {
                            // The UUID is stored on the order before makeOrder so the created
                            // order carries the reservation.
                            order.reservationUUID = reservationResultResponse.uuid
                            pay()
                        }
                    })
            }
            else -> throw IllegalArgumentException("Not handled fragment ${saleFragment::class.java.simpleName}")
        }
    }

    /**
     * Card flow: same steps as cash up to the split, then a zalsaVel terminal is paid through the
     * launcher and every other terminal goes to the Adyen transaction screen.
     */
    private fun payByCreditCard() {
        val order = orderViewModel.requireOrder()
        askUser { total ->
            prePayStep {
                orderProcessor.personalizationStep(saleFragment, order = order) {
                    orderProcessor.splitPayment(
                        arrayListOf(order),
                        null,
                        null,
                        total,
                        null,
                        null,
                        object : OrderProcessor.SimpleCallback(saleFragment) {
                            override fun successSplit(billId: String?) {
                                // Identity comparison on the terminal type: only an zalsaVel
                                // terminal goes through the launcher, and every other terminal,
                                // including none selected, falls through to the Adyen transaction
                                // screen.
                                if (AppState.instance.selectedTerminal?.type === TerminalType.ZALSAVEL) {
                                    // billId is passed as is and may be null here.
                                    zalsaVelHelper.pay(total, billId, zalsaVelPaymentLauncher)
                                } else {
                                    navigationViewModel.setSuccessReturnTarget(saleFragment)
                                    val navDirections =
                                        AdyenTransactionFragmentDirections.actionGlobalAdyenTransactionFragment(
                                            total,
                                            billId ?: " ",
                                            true
                                        )
                                    saleFragment.findNavController().navigate(navDirections)
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Called from the result callback registered in onCreate; it reads the order from the view
     * model again rather than keeping the one the card flow used.
     */
    private fun zalsaVelSuccessPayment(
        details: String,
        total: BigDecimal,
    ) {
        orderProcessor.confirmPayment(
            order = orderViewModel.requireOrder(),
            paymentResponse = details,
            callback = object : OrderProcessor.SimpleCallback(saleFragment) {
                override fun successConfirmation(order: OrderEntity?) {
                    super.successConfirmation(order)
                    order?.let {
                        // The card amount is what the zalsaVel result reported; if the order total
                        // is higher, the rest is recorded as cash, e.g. total 500 with 300 paid by
                        // card adds CASH(200).
                        val payments = mutableListOf<PaymentMethod>(PaymentMethod.CARD(total))
                        // The expected total is recomputed from the order, not taken from the
                        // terminal result, so the cash remainder is the difference between the
                        // two.
                        val totalPrice = orderProcessor.totalPrice(listOf(orderViewModel.requireOrder()))
                        if (totalPrice > total) {
                            payments.add(PaymentMethod.CASH(totalPrice.subtract(total)))
                        }
                        val navDirection = SaleNavGraphDirections.actionGlobalOrderSummarizedFragment(
                            it,
                            true,
                            payments.toTypedArray()
                        )
                        saleFragment.findNavController().navigate(navDirection)
                    }
                }
            })
    }

    /**
     * The tag pairs the progress indicator shown on subscribe with the one hidden on finish,
     * whether cancelling succeeds or fails.
     */
    private fun zalsaVelCancelPayment() {
        val tag = "cancel-order"
        orderProcessor.cancelOrders(listOf(orderViewModel.requireOrder()))
            .doOnSubscribe { saleFragment.showProgress(tag) }
            .doFinally { saleFragment.hideProgress(tag) }
            .subscribe({
                Timber.v("Success canceled order")
            }, {
                // A failed cancel is only logged; the user gets no error message.
                Timber.e(it, "Can't cancel order after card payment")
            })
    }

    /**
     * Mixed flow skips the confirmation alert and ignores the discounted total, passing the whole
     * order to the mixed payment screen instead.
     */
    private fun payMixed() {
        val order = orderViewModel.requireOrder()
        fetchDiscount {
            prePayStep {
                orderProcessor.personalizationStep(saleFragment, order = order) {
                    navigationViewModel.setSuccessReturnTarget(saleFragment)
                    // The false flag differs from the true passed to the summary screen by the
                    // cash and card flows.
                    val navDirections = SaleNavGraphDirections.actionGlobalMixedPaymentFragment(
                        arrayOf(order),
                        false
                    )
                    saleFragment.findNavController().navigate(navDirections)
                }
            }
        }
    }


    /**
     * Feeds the discounted actualPrice to the payment flows. Unlike the no-argument overload, this
     * one does not call super.success before refreshing.
     */
    private fun fetchDiscount(
        success: (total: BigDecimal) -> Unit
    ) {
        val order = orderViewModel.requireOrder()
        orderProcessor.checkDiscount(order = order,
            callback = object : OrderProcessor.SimpleCallback(saleFragment) {
                override fun success(order: OrderEntity) {
                    refreshDiscount()
                    success(order.actualPrice)
                }
            })
    }

    /**
     * Backs the discount button: it updates the labels only and starts no payment.
     */
    private fun fetchDiscount() {
        val order = orderViewModel.requireOrder()
        orderProcessor.checkDiscount(order = order,
            callback = object : OrderProcessor.SimpleCallback(saleFragment) {
                override fun success(order: OrderEntity) {
                    super.success(order)
                    refreshDiscount()
                }
            })
    }

    /**
     * The total from the discount check is unused; the order is still created and personalized
     * before it is added to the cart.
     */
    private fun addToShoppingCard() {
        val order = orderViewModel.requireOrder()
        fetchDiscount { total ->
            prePayStep {
                orderProcessor.personalizationStep(saleFragment, order = order) {
                    orderViewModel.addToShoppingCard()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Resetting for the same event gives the next sale a fresh order.
                            orderViewModel.resetOrder(order.eventId)
                            navigationViewModel.setSuccessReturnTarget(saleFragment)
                            // The target was just set to this fragment, so this pops back to it,
                            // keeping it on the stack; saleEventsFragment is used only if no
                            // target is stored.
                            saleFragment.findNavController().popBackStack(navigationViewModel.successReturnTarget ?: R.id.saleEventsFragment, false)
                        }, { e ->
                            saleFragment.showError(e.message ?: e.toString())
                        })
                }
            }
        }
    }

    /**
     * Labels refresh at once after the change instead of waiting for the LiveData observer.
     */
    fun removeItemType(itemTypeEntity: ItemTypeEntity?, seat: Seat?) {
        orderViewModel.removeItemType(itemTypeEntity, seat)
        refreshDiscount()
    }

    fun addItemType(itemTypeEntity: ItemTypeEntity?, seat: Seat?) {
        orderViewModel.addItemType(itemTypeEntity,seat)
        refreshDiscount()
    }

    /**
     * The card button also needs a selected terminal, e.g. enable true with no terminal leaves it
     * disabled while the other four turn on.
     */
    fun enableBottomButtons(enable: Boolean){
        containerView?.findViewById<Button>(R.id.btAddToShoppingCard)?.isEnabled = enable
        containerView?.findViewById<Button>(R.id.btDiscount)?.isEnabled = enable
        containerView?.findViewById<Button>(R.id.btMixed)?.isEnabled = enable
        containerView?.findViewById<Button>(R.id.btCash)?.isEnabled = enable
        containerView?.findViewById<Button>(R.id.btCreditCard)?.isEnabled = AppState.instance.selectedTerminal != null && enable
    }
}
