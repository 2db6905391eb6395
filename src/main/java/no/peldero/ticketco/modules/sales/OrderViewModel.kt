/*
 * Holds the single in-progress order in orderLiveData and edits it in place. An order must first
 * be set by createOrder, assignOrder or setOrder; until then add and remove calls change nothing.
 * Each add or remove finds the line by item type and seat, changes its amount and then recomputes
 * the totals. Saving and deleting run as Completables on background schedulers. Cancelling and
 * releasing seat reservations are delegated to OrderProcessor.
 */
package no.peldero.ticketco.modules.sales

import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.order.OrderLineEntity
import no.peldero.ticketco.models.seats.Seat
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.responses.ReservationResponse
import timber.log.Timber

/**
 * Local id given to the in-progress order; rows stored under it are deleted whenever a fresh order
 * is created.
 */
const val ACTUAL_ORDER_ID = 0L

@Singleton
class OrderViewModel @Inject constructor(private val appDatabase: AppDatabase) : AppViewModel() {
    internal val orderLiveData = MutableLiveData<OrderEntity>()

    private val orderProcessor = OrderProcessor()

    fun assignOrder(orderEntity: OrderEntity) {
        orderLiveData.value = orderEntity
    }

    /**
     * postValue is deferred, so value stays null until the main thread applies it, and an
     * immediate second call would also take the new-order branch.
     */
    fun createOrder(eventId: Long) {
        if (orderLiveData.value != null) {
            checkOrderState(eventId)
        } else {
            Timber.v("Create new order")
            val orderEntity = OrderEntity(localId = ACTUAL_ORDER_ID, eventId = eventId)
            removeOrderFromDB(ACTUAL_ORDER_ID)
            orderLiveData.postValue(orderEntity)
        }
    }

    /**
     * Only logs the current state, except that a different eventId is overwritten on the existing
     * order.
     */
    private fun checkOrderState(eventId: Long) {
        orderLiveData.value?.run {
            val errorMessage = StringBuilder("Order exist, will use it.")
            if (!items.isNullOrEmpty()) {
                errorMessage.append(" Has ${items!!.size} items")
            }
            if (lines.isNotEmpty()) {
                errorMessage.append(" Has ${lines.size} lines")
            }

            if (this.eventId != eventId) {
                errorMessage.append(" Has different event id, event id changed")
                orderLiveData.value?.eventId = eventId
            }

            Timber.w(errorMessage.toString())
        }
    }

    /**
     * Unlike createOrder(eventId), a mismatched event id throws here. The new order is returned
     * directly because postValue has not updated value yet.
     */
    fun createOrder(reservationResponse: ReservationResponse, eventId: Long): OrderEntity {
        if (orderLiveData.value != null) {
            if (orderLiveData.value?.eventId != eventId) {
                throw IllegalStateException("Order has wrong event id")
            }

            Timber.w("Order isn't empty ${orderLiveData.value}")

            return orderLiveData.value!!
        } else {
            val orderEntity = OrderEntity.fromReservation(reservationResponse, eventId)
            Timber.v("Create new order")
            orderLiveData.postValue(orderEntity)

            return orderEntity
        }
    }

    /**
     * Only cancels through orderProcessor and logs the outcome; orderLiveData keeps the order.
     */
    fun cancelOrder() {
        orderLiveData.value?.run {
            orderProcessor.cancelOrders(listOf(this))
                .subscribe(
                    {
                        Timber.v("Order $serverId has canceled")
                    },
                    {
                        Timber.e(it, "Can't cancel order $serverId")
                    }
                )
        }
    }

    fun clearOrder() {
        orderLiveData.value = null
    }

    /**
     * clearOrder sets value synchronously, so createOrder always builds a new order here.
     */
    fun resetOrder(eventId: Long) {
        clearOrder()
        createOrder(eventId)
    }

    fun setOrder(orderEntity: OrderEntity) {
        Timber.v("Set order")
        orderLiveData.postValue(orderEntity)
    }

    /**
     * Sums line amounts, e.g. lines of 2 and 3 give 5; with no order the result is 0.
     */
    fun getItemsQty(): Long {
        return orderLiveData.value?.lines?.map { it.amount }?.sum() ?: 0L
    }

    fun isNotEmpty(): Boolean {
        return (orderLiveData.value?.lines?.size ?: 0) > 0 ||
            (orderLiveData.value?.items?.size ?: 0) > 0
    }

    /**
     * Each line adds retailPrice × amount; a null price counts as 0. For example, "150.00" × 2
     * adds 300.00. That sum goes to clickTotals only when clickCardRequired is true; otherwise it
     * goes to nonClickTotals. totalPrice and discountAmount are reset to zero on every
     * recalculation.
     */
    private fun totalsReCalc() {
        var allTotals = BigDecimal.ZERO
        var clickTotals = BigDecimal.ZERO
        var nonClickTotals = BigDecimal.ZERO
        orderLiveData.value?.run {
            this.lines.forEach { line ->
                val total =
                    BigDecimal(line.retailPrice ?: "0.0").multiply(BigDecimal(line.amount))
                allTotals = allTotals.add(total)

                if (line.clickCardRequired == true) {
                    clickTotals = clickTotals.add(total)
                } else {
                    nonClickTotals = nonClickTotals.add(total)
                }
            }
            this.actualPrice = allTotals
            this.clickTotalSum = clickTotals
            this.nonClickTotalSum = nonClickTotals
            this.totalPrice = BigDecimal.ZERO
            this.discountAmount = BigDecimal.ZERO
        }
    }

    /**
     * Lowers the amount by one and drops the line when it reaches 0; totals are recomputed even if
     * no line matched.
     */
    fun removeItemType(itemTypeEntity: ItemTypeEntity?, seat: Seat?) {
        val orderLine = findOrderLine(itemTypeEntity, seat)
        if (orderLine != null) {
            if (orderLine.amount > 0) {
                orderLine.amount -= 1
            }

            if (orderLine.amount == 0L) {
                orderLiveData.value?.lines?.remove(orderLine)
            }
        }
        totalsReCalc()
    }

    /**
     * A null seat matches only lines whose row, seat and areaUUID are all null.
     */
    private fun findOrderLine(itemTypeEntity: ItemTypeEntity?, seat: Seat?): OrderLineEntity? {
        return orderLiveData.value?.lines?.find {
            itemTypeEntity?.id == it.itemTypeId &&
                it.row == seat?.row &&
                it.seat == seat?.seat &&
                it.areaUUID == seat?.areaUUID
        }
    }

    fun addItemType(itemTypeEntity: ItemTypeEntity?, seat: Seat?) {
        itemTypeEntity?.currency?.let {
            orderLiveData.value?.currency = it
        }

        val orderLine = findOrderLine(itemTypeEntity, seat)

        // Increments only while the item type's amount exceeds the line's amount, e.g. an amount
        // of 3 allows up to 3. A line with a row or seat cannot be added twice.
        if (orderLine != null && (itemTypeEntity?.amount ?: 0) > orderLine.amount) {
            if (seat?.row != null || seat?.seat != null) {
                throw Exception("Can't add Item Type with row and seat, have already added")
            }

            orderLine.amount += 1
        } else if (orderLine == null && (itemTypeEntity?.amount ?: 0) > 0) {
            // New lines start at amount 1 and copy their prices from the item type; if the
            // available amount is 0, nothing is added.
            orderLiveData.value?.lines?.add(
                OrderLineEntity(
                    orderId = orderLiveData.value?.localId,
                    itemTypeId = itemTypeEntity?.id ?: 0L,
                    row = seat?.row,
                    seat = seat?.seat,
                    sectionId = seat?.sectionId,
                    priceZoneId = seat?.priceZoneId,
                    areaUUID = seat?.areaUUID,
                    amount = 1,
                    retailPrice = itemTypeEntity?.retailPrice,
                    itemPrice = itemTypeEntity?.itemPrice,
                    itemFee = itemTypeEntity?.itemFee,
                    itemVat = itemTypeEntity?.itemVat,
                    clickCardRequired = itemTypeEntity?.clickCardRequired
                )
            )
        }

        totalsReCalc()
    }

    /**
     * Inserts the order and its lines on the computation scheduler; failures are only logged.
     */
    fun saveOrder() {
        orderLiveData.value?.run {
            compositeDisposable.add(
                Completable
                    .fromAction {
                        appDatabase.orderDao().insert(this)
                        appDatabase.orderLinesDao().insert(this.lines)
                    }
                    .subscribeOn(Schedulers.computation())
                    .subscribe(
                        {
                            // do nothing
                        },
                        {
                            Timber.e(it, "saveOrder: can't save order to db")
                        }
                    )
            )
        }
    }

    /**
     * Nothing runs until the caller subscribes, and the order is read at that moment. Each line's
     * orderId is set to the order's localId before the lines are inserted.
     */
    fun addToShoppingCard(): Completable {
        return Completable
            .fromAction {
                orderLiveData.value?.run {
                    appDatabase.orderDao().insert(this)
                    appDatabase.orderLinesDao().insert(
                        this.lines
                            .toList()
                            .map {
                                it.orderId = this.localId
                                it
                            }
                    )
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Deletes the order row and all of its lines under the given id.
     */
    private fun removeOrderFromDB(orderId: Long) {
        compositeDisposable.add(
            Completable.fromAction {
                appDatabase.orderDao().deleteById(orderId)
                appDatabase.orderLinesDao().deleteByOrderId(orderId)
            }
                .subscribeOn(Schedulers.computation())
                .subscribe(
                    {
                        // do nothing
                    },
                    {
                        Timber.e(it, "clearActualOrder: can't clear order $orderId")
                    }
                )
        )
    }

    /**
     * The callback runs at once when there is no order or no reservationUUID; otherwise it is
     * handed to removeSeatsReservation.
     */
    fun clearSeatsReservation(callback: () -> Unit) {
        val lastOrder = orderLiveData.value
        if (lastOrder?.reservationUUID == null) {
            callback()
        } else {
            orderProcessor.removeSeatsReservation(lastOrder, callback)
        }
    }

    /**
     * Throws when no order is set.
     */
    fun requireOrder(): OrderEntity {
        if (orderLiveData.value == null) {
            throw IllegalStateException("order is empty")
        }
        return orderLiveData.value!!
    }
}
