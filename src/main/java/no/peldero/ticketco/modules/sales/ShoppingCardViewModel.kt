/*
 * Backs the shopping cart screen with data from the local database. It keeps a live count of cart
 * items and exposes a combined stream that pairs the open orders with a flat display list. It also
 * removes an order by cancelling it through OrderProcessor and, once that succeeds, deleting its
 * local rows. Every subscription is held in compositeDisposable from AppViewModel.
 */
package no.peldero.ticketco.modules.sales

import androidx.lifecycle.MutableLiveData

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.order.OrderDetails
import no.peldero.ticketco.models.order.OrderLineDetails
import no.peldero.ticketco.models.order.OrderLineEntity
import no.peldero.ticketco.models.order.OrderState
import no.peldero.ticketco.modules.AppViewModel

import timber.log.Timber

class ShoppingCardViewModel @Inject constructor(
    private val appDatabase: AppDatabase
) : AppViewModel() {

    /**
     * Holds the summed amount of all order lines in the CREATED or RESERVED state. For example,
     * lines with amounts 2 and 3 give 5.
     */
    val cardItemsCountLiveData = MutableLiveData<Long>()
    private val orderProcessor = OrderProcessor()

    /**
     * This subscription starts when the view model is constructed. distinctUntilChanged skips
     * equal consecutive line lists, so the same count is not posted again.
     */
    init {
        // total amount of items in created or reserved order lines
        compositeDisposable.add(
            appDatabase.orderLinesDao().observeByState(listOf(OrderState.CREATED, OrderState.RESERVED))
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lines ->
                    cardItemsCountLiveData.postValue(lines.map { it.amount }.sum())
                }, {
                    // An error ends the Rx subscription, so the count keeps its last posted value
                    // from then on.
                    Timber.e(it, "Can't subscribe shopping card order lines")
                })
        )
    }

    /**
     * Emits once both sources have emitted, and again on every later change to either one. The
     * first element is the orders. The second is a flat list in which each order is followed by
     * its own lines, so orders A and B with lines a1, b1, a2 give A, a1, a2, B, b1.
     * cleanEmptyOrders runs on each new subscription.
     */
    fun shoppingCardLines(): Flowable<Pair<List<OrderDetails>, List<Any>>> {
        return Flowable.combineLatest(
            appDatabase.orderDao().observeByState(listOf(OrderState.CREATED, OrderState.RESERVED)),
            appDatabase.orderLinesDao().observeShoppingCard(),
            BiFunction { orders: List<OrderDetails>, lines: List<OrderLineDetails> ->
                val result = mutableListOf<Any>()
                orders.forEach { order ->
                    result.add(order)
                    // Lines are matched to orders by localId. The order's lines list is replaced
                    // in place, so the OrderDetails in the first element carry their current
                    // lines. Lines whose orderId matches no order are dropped.
                    lines.filter { it.orderId == order.order.localId }
                        .map { OrderLineEntity.fromOrderLineDetails(it) }
                        .let { newLines ->
                            order.order.lines.clear()
                            order.order.lines.addAll(newLines)
                        }

                    // The display list receives the raw OrderLineDetails, not the converted
                    // entities.
                    result.addAll(lines.filter { it.orderId == order.order.localId })
                }
                orders to result as List<Any>
            }
        ).doOnSubscribe { appDatabase.orderDao().cleanEmptyOrders() }
    }

    fun removeOrderFromShoppingCard(orderDetails: OrderDetails) {
        // The seat reservation removal is started separately from the cancel below, and its
        // callback does nothing.
        if (orderDetails.order.reservationUUID != null)
            orderProcessor.removeSeatsReservation(orderDetails.order) {}

        val tag = "remove-from-shopping-card"
        compositeDisposable.add(
            orderProcessor.cancelOrders(arrayListOf(orderDetails.order))
                .observeOn(Schedulers.computation())
                .doOnSubscribe { showProgress(tag, "") }
                .doFinally { hideProgress(tag) }
                .doOnNext {
                    // These deletions run only after cancelOrders emits, on a computation thread,
                    // and they are keyed by serverId.
                    appDatabase.orderLinesDao().removeShoppingCardLines(orderDetails.order.serverId)
                    appDatabase.orderDao().deleteById(orderDetails.order.serverId)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    // On failure no local rows are deleted, so the order stays in the cart.
                    Timber.e(it, "Can't cancel order")
                    showError(it)
                })
        )
    }
}
