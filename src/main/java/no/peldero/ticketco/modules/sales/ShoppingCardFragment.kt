/*
 * Shows a cart of pending orders and starts cash, card or mixed payment for them. The fragment
 * subscribes to the view model's cart stream and stores the latest orders. It passes the line
 * items to the adapter, recomputes the price labels and enables or disables the pay buttons. One
 * shared click listener routes the remove, done and pay buttons. The cash and card flows confirm
 * the total with the user, split the payment through OrderProcessor and then navigate. Each pay
 * button does nothing while the orders field is still null.
 */
package no.peldero.ticketco.modules.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.order.OrderDetails
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.sales.payment.CashDrawerUtils
import no.peldero.ticketco.pos.PaymentMethod
import no.peldero.ticketco.ui.fragments.AppNavFragment

import timber.log.Timber

class ShoppingCardFragment : AppNavFragment() {

    private val shoppingCardViewModel: ShoppingCardViewModel by viewModels { viewModelFactory }
    internal val orderViewModel: OrderViewModel by viewModels { viewModelFactory }
    private var adapter: ShoppingCardAdapter? = null
    /**
     * Set from the first element of each cart emission and null until the first one arrives; the
     * totals and all payment flows read it.
     */
    private var orders: List<OrderDetails>? = null
    internal val orderProcessor = OrderProcessor()

    /**
     * Null or blank messages are ignored, so an emitted empty value shows no error.
     */
    private val errorObserver: Observer<String> = Observer {
        if (!it.isNullOrBlank()) {
            showError(it)
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.shopping_card_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shoppingCardViewModel.subscribeFragment(this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvOrderLines)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // The adapter gets the shared listener, whose ibRemove branch expects the clicked view's
        // tag to be an OrderDetails.
        adapter = ShoppingCardAdapter(clicker)
        requireView().findViewById<RecyclerView>(R.id.rvOrderLines).adapter = adapter
        // Each emission is a pair: first is the order list and second is the adapter's lines.
        // distinctUntilChanged drops a pair equal to the previous one. Progress is shown on
        // subscribe and hidden on both success and error, and the subscription is held in
        // compositeDisposable.
        compositeDisposable.add(shoppingCardViewModel.shoppingCardLines()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .doOnSubscribe { showProgress("shoppingCardLoad") }
            .subscribe({
                hideProgress("shoppingCardLoad")
                this.orders = it.first
                adapter?.swapData(it.second)
                // An empty line list disables the cash, card and mixed buttons.
                disableBottomToolbar(it.second.size == 0)
                refreshDiscount()
            }, {
                hideProgress("shoppingCardLoad")
                Timber.e(it)
            }))
        requireView().findViewById<Button>(R.id.btCash).setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btMixed).setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btCreditCard).setOnClickListener(clicker)
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
    }

    private fun refreshDiscount() {
        // Worked example: orders with actualPrice 100 and 50 and discountAmount 10 and 0 give 150
        // without discount, 10 discount and a total of 140.
        val totalPriceWithoutDiscount = orders?.fold(BigDecimal.ZERO, { acc, o ->
            acc.add(o.order.actualPrice)
        })
        val totalDiscount = orders?.fold(BigDecimal.ZERO, { acc, o ->
            acc.add(o.order.discountAmount)
        })

        var symbol = ""
        // Only the first order's currency picks the symbol for all three labels; with no matching
        // currency the symbol stays blank.
        AppState.instance.territorySettings?.currencies?.let {
            it[orders?.firstOrNull()?.order?.currency]?.currencySymbol?.let { cSymbol ->
                symbol = cSymbol
            }
        }

        requireView().findViewById<TextView>(R.id.tvTotalPrice).text = "$symbol ${(totalPriceWithoutDiscount?.subtract(totalDiscount
            ?: BigDecimal.ZERO) ?: BigDecimal.ZERO).toPlainString()}"
        requireView().findViewById<TextView>(R.id.tvPriceWithoutDiscount).text = "$symbol ${totalPriceWithoutDiscount?.toPlainString()}"
        requireView().findViewById<TextView>(R.id.tvOrderDiscount).text = "$symbol ${totalDiscount?.toPlainString()}"
    }

    private fun disableBottomToolbar(disable: Boolean) {
        requireView().findViewById<Button>(R.id.btCash).isEnabled = !disable
        // Card payment also needs a selected terminal, even when the cart has lines.
        requireView().findViewById<Button>(R.id.btCreditCard).isEnabled = !disable && AppState.instance.selectedTerminal != null
        requireView().findViewById<Button>(R.id.btMixed).isEnabled = !disable
    }

    private fun payByCard() {
        orders?.map { it.order }?.let { orders ->

            askUser {

                // The confirmed total goes in the card-amount slot. On a successful split, the
                // first order becomes the shared current order, and the terminal transaction
                // screen opens with the amount and the split uuid, or an empty string if it is
                // null.
                orderProcessor.splitPayment(orders, null, null, it, null, null, object : OrderProcessor.SimpleCallback(this@ShoppingCardFragment) {
                    override fun successSplit(uuid: String?) {
                        orderViewModel.setOrder(orders.first())
                        val directions = ShoppingCardFragmentDirections.actionGlobalAdyenTransactionFragment(it, uuid
                            ?: "", false)
                        findNavController().navigate(directions)
                    }
                })
            }
        }
    }

    /**
     * Computes the unformatted total over all orders, shows it formatted in the sale alert, and
     * passes that same total to success from the alert's callback.
     */
    private fun askUser(success: (BigDecimal) -> Unit) {
        orders?.let { orders ->
            val totalPrice = orderProcessor.totalPrice(orders.map { it.order })
            val totalPriceStr = orderProcessor.totalPriceStr(totalPrice)
            showSaleAlert(context, totalPriceStr) {
                success(totalPrice)
            }
        }
    }

    private fun payByCash() {
        orders?.map { it.order }?.let { orders ->
            askUser { amount ->
                orderProcessor.splitPayment(orders, amount, null, null, null, null, object : OrderProcessor.SimpleCallback(this@ShoppingCardFragment) {
                    override fun successSplit(uuid: String?) {
                        // Cash needs a second step: once the split succeeds, the first order is
                        // confirmed. Only a non-null confirmed order opens the cash drawer and
                        // leads to the summary, with one CASH payment for the full amount.
                        orderProcessor.confirmPayment(orders.first(), null, object : OrderProcessor.SimpleCallback(this@ShoppingCardFragment) {
                            override fun successConfirmation(order: OrderEntity?) {
                                super.successConfirmation(order)
                                order?.let {
                                    CashDrawerUtils.openDrawer(this@ShoppingCardFragment)
                                    val directions = ShoppingCardFragmentDirections.actionGlobalOrderSummarizedFragment(it, true, arrayOf<PaymentMethod>(PaymentMethod.CASH(amount)))
                                    findNavController().navigate(directions)
                                }
                            }
                        })
                    }
                })
            }
        }
    }

    val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btDone -> {
                goBack()
            }
            R.id.ibRemove -> {
                val tag = it.tag as OrderDetails
                shoppingCardViewModel.removeOrderFromShoppingCard(tag)
            }
            R.id.btCash -> {
                payByCash()
            }
            R.id.btCreditCard -> {
                payByCard()
            }
            R.id.btMixed -> {
                // Until the cart stream has emitted, orders is null and the click returns without
                // navigating.
                val orderDetails = orders ?: return@OnClickListener
                orderViewModel.setOrder(orderDetails.first().order)
                // All orders are passed as an array, while only the first is set as the view
                // model's current order.
                val directions = ShoppingCardFragmentDirections.actionGlobalMixedPaymentFragment(orderDetails.map { it.order }.toTypedArray(), true)
                findNavController().navigate(directions)
            }
        }
    }
}
