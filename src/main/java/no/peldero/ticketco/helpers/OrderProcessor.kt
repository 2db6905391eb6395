/*
 * OrderProcessor turns local orders into form-style request parameters, sends them through
 * networkApi as RxJava chains and reports the outcome through a Callback. Most public methods
 * follow the same path: build parameters, post a tagged progress-show event on subscribe and the
 * matching hide event in doFinally, turn an unsuccessful response into a ServerThrowable, then
 * call the callback on the main thread. These chains are held in compositeDisposable so disposeAll
 * can stop them, while cancelOrders returns its Observable for the caller to subscribe and own.
 * Confirmation writes the returned orders and their items to appDatabase, and split payment
 * deletes local orders that the server merged away. The inject call in init must complete before
 * any injected field is read.
 */
package no.peldero.ticketco.helpers

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

import javax.inject.Inject

import kotlin.Pair

import no.peldero.ticketco.bus.ProgressEventBus
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.ServerThrowable
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.ProgressPayload
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.order.OrderState
import no.peldero.ticketco.modules.sales.personalization.PersonalizationFragment
import no.peldero.ticketco.modules.sales.personalization.PersonalizationFragmentDirections
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.network.responses.ReservationResultResponse
import no.peldero.ticketco.ui.NavigationViewModel
import no.peldero.ticketco.ui.fragments.BaseFragment

import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

@Suppress("unused", "MemberVisibilityCanBePrivate", "CheckResult")
class OrderProcessor {

    /**
     * This and the next three fields are filled by the inject call in init. Reading any of them
     * before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var appDatabase: AppDatabase

    @Inject
    internal lateinit var itemBuilder: ItemBuilder

    @Inject
    internal lateinit var syncProcessor: SyncProcessor

    @Inject
    internal lateinit var networkApi: INetworkApi

    /**
     * Holds the subscriptions started by the public methods, except cancelOrders. clear() disposes
     * them but leaves the composite usable, so this processor can run new requests after
     * disposeAll.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * This is the shared bus instance. Each show event is paired with a hide event that uses the
     * same tag, so a listener can match the two.
     */
    private val progressBus: ProgressEventBus = ProgressEventBus.getInstance()

    init {
        AppInjector.getAppComponent().inject(this)
    }

    /**
     * Removes all disposable
     */
    fun disposeAll() {
        Timber.d("OrderProcessor dispose all")
        // Pending callbacks of in-flight requests will not fire after this.
        compositeDisposable.clear()
    }

    /**
     * Each chain calls this from doOnSubscribe and calls hideProgress with the same tag from
     * doFinally. The indicator is therefore hidden on success, on error and on disposal.
     */
    private fun showProgress(tag: String) =
        progressBus.post(ProgressPayload(true, tag = tag))

    private fun hideProgress(tag: String) =
        progressBus.post(ProgressPayload(false, tag = tag))

    /**
     * Prepare dictionary table for server request
     *
     * @param order - order with order-lines list
     * @param reservationUUID - reservation UUID
     *
     * @return prepared dictionary with parameters
     */
    private fun prepareOrderLinesParameter(
        order: OrderEntity,
        reservationUUID: String? = null
    ): MutableMap<String, String?> {
        val retVal = mutableMapOf<String, String?>()
        val deviceSerialNum = AppState.getInstance().getDeviceSerialNum()
        // Falls back to "-" when the device has no serial number.
        retVal["sn"] = deviceSerialNum ?: "-"

        // Lines with amount 0 or less are dropped before indexing, so the indices stay contiguous.
        // For example, line amounts [2, 0, 1] produce order_lines[0] and order_lines[1].
        order.lines.filter { it.amount > 0 }.forEachIndexed { idx, line ->
            retVal["order_lines[$idx][amount]"] = line.amount.toString()
            retVal["order_lines[$idx][item_type_id]"] = line.itemTypeId.toString()

            // The only caller in this class, checkDiscount, passes no UUID, so this key is added
            // only for callers that supply one.
            reservationUUID?.let { retVal["order_lines[$idx][reservation_uuid]"] = it }

            // Each line has its own index in the key, so a map entry can hold only one row, seat,
            // section or area value per line.
            line.row?.let { retVal["order_lines[$idx][seatings][][row]"] = it }
            line.seat?.let { retVal["order_lines[$idx][seatings][][seat]"] = it }

            line.sectionId?.let { retVal["order_lines[$idx][seatings][][section_id]"] = "$it" }
            line.areaUUID?.let { retVal["order_lines[$idx][seatings][][area_uuid]"] = "$it" }

        }
        return retVal
    }

    /**
     * Prepare request body depending on order-lines list
     *
     * @param order - order with order-lines list
     *
     * @return request body entity
     */
    private fun prepareOrderLinesBody(order: OrderEntity): RequestBody {
        // The body is built as a string rather than a map so that the same seatings key can appear
        // several times in one request.
        val sb = StringBuilder()
        // sn is written first, so every later pair can start with "&".
        sb.append("sn=" + AppState.getInstance().getDeviceSerialNum())

        // Uses the same amount filter and contiguous indexing as prepareOrderLinesParameter.
        order.lines.filter { it.amount > 0 }.forEachIndexed { idx, line ->
            sb.append("&order_lines[$idx][amount]=" + line.amount)
            sb.append("&order_lines[$idx][item_type_id]=" + line.itemTypeId)

            // Here the reservation UUID comes from the order itself and is repeated on every kept
            // line.
            order.reservationUUID?.let { sb.append("&order_lines[$idx][reservation_uuid]=" + it) }

            line.row?.let { sb.append("&order_lines[$idx][seatings][][row]=" + line.row) }
            line.seat?.let { sb.append("&order_lines[$idx][seatings][][seat]=" + line.seat) }
            // section and area are repeated once per item of the line
            for (aIdx in 0 until line.amount) {
                line.sectionId?.let {
                    sb.append("&order_lines[$idx][seatings][][section_id]=" + line.sectionId)
                }
                line.areaUUID?.let {
                    sb.append("&order_lines[$idx][seatings][][area_uuid]=" + line.areaUUID)
                }
            }
        }

        // Sent with the form-urlencoded media type, which matches the key=value&... layout built
        // above.
        return sb.toString().toRequestBody("application/x-www-form-urlencoded".toMediaType())
    }

    /**
     * Prepare dictionary table for split payment request
     *
     * @param orders - orders to pay
     * @param cash - amount of cash
     * @param discount - discount value
     * @param card - card amount
     *
     * @return prepared dictionary with parameters
     */
    internal fun prepareOrderSplitLinesParameter(
        orders: List<OrderEntity>,
        cash: BigDecimal?,
        discount: BigDecimal?,
        card: BigDecimal?
    ): Map<String, String> {
        val retVal = mutableMapOf<String, String>()

        orders.forEach {
            retVal["orders[][ids][]"] = it.serverId.toString()
        }

        // A payment type is added only when its amount is strictly positive, and a null amount
        // compares as zero here, so the !! that follows cannot fail. For example, cash 0, card
        // 150.00 and discount null yield only online=150.00.
        if ((cash ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            // toPlainString avoids exponent notation, so an amount stored as 1E+2 is sent as
            // "100".
            retVal["orders[][payment_types][cash]"] = cash!!.toPlainString()
        }
        if ((card ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            retVal["orders[][payment_types][online]"] = card!!.toPlainString()
        }
        if ((discount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            retVal["orders[][payment_types][discount]"] = discount!!.toPlainString()
        }
        return retVal
    }

    /**
     * Handles server error
     *
     * @param throwable - server answer error
     */
    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Confirms payment on server
     *
     * @param order - order entity to confirm
     * @param paymentResponse - payment response from the payment provider
     * @param callback - callback for payment result
     */
    fun confirmPayment(order: OrderEntity, paymentResponse: String?, callback: Callback) {
        Timber.v("confirmPayment")

        // The request runs on io, the response is handled and the database written on computation,
        // and only the callback runs on the main thread.
        compositeDisposable.add(
            networkApi.postConfirmOrders(prepareOrderConfirmParameter(order, paymentResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnSubscribe { showProgress("confirm-payment") }
                .doFinally { hideProgress("confirm-payment") }
                .map {
                    // An unsuccessful response becomes a ServerThrowable with the parsed error
                    // text, or a fixed message when none is parsed. It then reaches callback.error
                    // below.
                    if (!it.isSuccessful) {
                        val error = networkApi.handleErrorBody(it).apply { Timber.w(this) }
                        throw ServerThrowable(error ?: "Can't confirm orders")
                    }
                    // This is null when the body or its orders list is missing. handleOrders and
                    // the success branch both tolerate a null list.
                    it.body()?.orders
                }
                .doOnNext {
                    // localId is set to the server id and the state to CONFIRMED before saving, so
                    // the stored rows use the server id as their local key.
                    it?.forEach {
                        it.localId = it.serverId
                        it.state = OrderState.CONFIRMED
                    }
                    // An exception thrown inside handleOrders, such as one for an order with
                    // serverId 0, ends the chain in callback.error instead of successConfirmation.
                    handleOrders(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first confirmed order is handed to the callback.
                    callback.successConfirmation(it?.first())
                    Timber.d("confirm successful ${it?.map { it.localId }?.joinToString(",")}")
                }, {
                    Timber.e(it, "confirmOrder: can't confirm order, error: ${it.message}")
                    callback.error(it.message ?: it.toString())
                })
        )
    }

    /**
     * Saves confirmed orders and their items
     */
    private fun handleOrders(orders: List<OrderEntity>?) {
        orders?.forEach { orderEntity ->
            if (orderEntity.serverId == 0L)
                // The loop stops at the first order without a server id. Items of earlier orders
                // are already inserted, but no order rows are saved, because those are inserted
                // only after the loop.
                throw Exception("Can't save order without serverId")

            orderEntity.items?.let { items ->
                appDatabase.itemDao().insert(items)
                // Runs once for each order that has items, and only after that order's items are
                // in the database.
                syncProcessor.immediateSync()
                items.forEach { item ->
                    itemBuilder.fillItemType(item)
                }
            }
        }
        // All orders are written in one insert after their items have been stored.
        orders?.let { appDatabase.orderDao().insert(it) }
    }

    /**
     * Prepares confirmation parameters for server
     *
     * @param order - order entity to prepare
     * @param paymentResponse - payment response from the payment provider
     *
     * @return dictionary with parameters according to backend implementation
     */
    private fun prepareOrderConfirmParameter(
        order: OrderEntity,
        paymentResponse: String?
    ): MutableMap<String, String?> {
        val retVal = mutableMapOf<String, String?>()
        // This check runs while confirmPayment builds its request, before subscription. The
        // exception therefore propagates out of confirmPayment to its caller rather than reaching
        // callback.error.
        if (order.serverId == 0L)
            throw Exception("Wrong server's order ID")
        retVal["sn"] = AppState.getInstance().getDeviceSerialNum()
        retVal["orders[ids][]"] = order.serverId.toString()
        // The payment response must be valid JSON; otherwise JSONException propagates out of
        // confirmPayment as well. Its fields are flattened under orders[payload].
        paymentResponse?.let { jsonToOptions(retVal, JSONObject(it), "orders[payload]") }
        return retVal
    }

    private fun prepareSeatsReservationParameter(
        order: OrderEntity
    ): MutableMap<String, String?> {
        val retVal = mutableMapOf<String, String?>()

        retVal["sn"] = AppState.getInstance().getDeviceSerialNum()
        // Unlike the order-lines builders, every line is sent here, including those with amount 0.
        // A missing row or seat becomes an empty string, and a null sectionId becomes the text
        // "null".
        order.lines.forEachIndexed { idx, line ->
            retVal["seats[$idx][price_zone_id]"] = line.priceZoneId.toString()

            retVal["seats[$idx][row]"] =
                line.row ?: ""
            retVal["seats[$idx][seat]"] =
                line.seat ?: ""
            retVal["seats[$idx][section_id]"] = line.sectionId.toString()
        }
        return retVal
    }

    /**
     * Converts json to a dictionary for further usage
     *
     * @param options - dictionary
     * @param json - input json for conversion
     * @param parentKey - key prefix for the produced entries
     * */
    fun jsonToOptions(
        options: MutableMap<String, String?>,
        json: JSONObject,
        parentKey: String
    ) {
        // Nested objects and arrays are flattened into bracket keys. For example, parent "p" with
        // {"a":{"b":1},"c":[2,{"d":"x"}]} yields p[a][b]="1", p[c][0]="2" and p[c][1][d]="x".
        val it = json.keys()
        while (it.hasNext()) {
            val key = it.next()
            val value = json.get(key)

            when (value) {
                is JSONObject -> jsonToOptions(options, json.getJSONObject(key), "$parentKey[$key]")
                is JSONArray -> {
                    for (idx in 0 until value.length()) {
                        when (val obj = value.get(idx)) {
                            is JSONObject -> jsonToOptions(
                                options,
                                obj,
                                "$parentKey[$key][$idx]"
                            )
                            // Scalar array elements are stored as text. Arrays nested directly
                            // inside arrays match neither branch and are skipped.
                            !is JSONArray -> options["$parentKey[$key][$idx]"] =
                                obj.toString()
                        }
                    }
                }
                else -> options["$parentKey[$key]"] = json.getString(key)
            }
        }
    }

    /**
     * Splits payment of orders by different sums
     *
     * @param orders - order entities to split
     * @param cash - amount of cash
     * @param discount - discount value
     * @param card - card amount
     * @param callback - callback for error/success handling
     */
    fun splitPayment(
        orders: List<OrderEntity>,
        cash: BigDecimal?,
        discount: BigDecimal?,
        card: BigDecimal?,
        balanceCards: List<Pair<String, String>>? = null,
        clickCards: Set<BalanceCard>? = null,
        callback: Callback
    ) {
        compositeDisposable.add(
            networkApi.putOrders(
                orders.map { it.serverId }.toTypedArray(),
                cash,
                card,
                discount,
                giftCards = balanceCards?.map {
                    // Each balance card is a pair of an identifier and an amount text. An empty
                    // amount counts as zero, "10.50" becomes 10.50, and text that is not a number
                    // throws NumberFormatException while splitPayment builds the request.
                    Pair(it.first, if (it.second != "") BigDecimal(it.second) else BigDecimal.ZERO)
                },
                clickCards = clickCards
            )
                .observeOn(Schedulers.computation())
                .doOnNext {
                    // The throw ends the chain in callback.error. It is placed before flatMap, so
                    // the body is never parsed for a failed response.
                    if (!it.isSuccessful) {
                        val error = networkApi.handleErrorBody(it).apply { Timber.w(this) }
                        throw ServerThrowable(error)
                    }
                }
                .flatMap {
                    // The body is read as raw JSON text. The server may merge several orders into
                    // one, and the id of its first returned order is the one kept locally.
                    val json = JSONObject(it.body()?.string())
                    try {
                        val orderId = json.getJSONArray("orders").getJSONObject(0)
                            .getLong("order_id")
                        // Every local order whose server id differs from the kept one is deleted,
                        // its lines first and then the order row. For example, paying orders 11
                        // and 12 with 11 returned removes order 12.
                        orders.filter { it.serverId != orderId }.forEach {
                            Timber.v("Remove merged order ${it.serverId}")
                            appDatabase.orderLinesDao().deleteByOrderId(it.serverId)
                            appDatabase.orderDao().deleteById(it.serverId)
                        }
                    } catch (tr: Exception) {
                        // A cleanup failure is only logged, so the split is still reported as
                        // successful.
                        Timber.e(tr, "Can't clean orders after merging")
                    }
                    // uuid is read outside the try block, so a response without it raises
                    // JSONException and ends in callback.error.
                    Observable.just(json.get("uuid").toString())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress("split-payment") }
                .doFinally { hideProgress("split-payment") }
                .subscribe(
                    {
                        // Receives the uuid text extracted above.
                        callback.successSplit(it)
                    },
                    {
                        Timber.e(it, "Can't make order")
                        callback.error(it.message ?: it.toString())
                    })
        )
    }

    /**
     * Makes an order depending on order-lines list
     *
     * @param order - order entity to make
     * @param callback - callback for error/success handling
     */
    fun makeOrder(order: OrderEntity, callback: Callback) {
        compositeDisposable.add(
            networkApi.postOrders(prepareOrderLinesBody(order))
                .doOnSubscribe { showProgress("make-order") }
                .doFinally { hideProgress("make-order") }
                .observeOn(Schedulers.computation())
                .doOnNext {
                    if (!it.isSuccessful) {
                        val error = networkApi.handleErrorBody(it).apply { Timber.w(this) }
                        throw ServerThrowable(error)
                    }
                    val ordersResponse = it.body()
                    // When at least one order comes back, the first one is copied into the
                    // caller's order in place. Otherwise the order is left unchanged and success
                    // is still reported.
                    if ((ordersResponse?.orders?.size ?: 0) > 0) {
                        val respOrder = ordersResponse?.orders?.get(0)
                        order.apply {
                            serverId = respOrder?.serverId ?: 0
                            // localId mirrors serverId, the same convention confirmPayment uses.
                            localId = serverId
                            price = respOrder?.price
                            state = OrderState.CREATED
                            items = respOrder?.items
                            items?.forEach { item ->
                                itemBuilder.fillItemType(item)
                            }
                        }
                    }
                }
                .flatMap { Observable.just(true) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The value is always true at this point, so success fires on every successful
                    // response.
                    if (it)
                        callback.success(order)
                }, {
                    Timber.e(it, "Can't make order")
                    callback.error(it.message ?: it.toString())
                })
        )
    }

    /**
     * Reserves seats in special events
     *
     * @param order - order entity filled with required fields
     * @param callback - callback for error/success handling

     */
    fun createSeatsReservation(
        order: OrderEntity,
        callback: Callback
    ) {
        compositeDisposable.add(
            networkApi.createSeatsReservation(
                order.eventId, prepareSeatsReservationParameter(order)
            )
                .doOnSubscribe { showProgress("create-seats-reservations") }
                .doFinally { hideProgress("create-seats-reservations") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This check runs inside onNext on the main thread. RxJava routes an exception
                    // thrown here, including a NullPointerException from the !! on a missing body,
                    // to the error lambda below.
                    if (!it.isSuccessful) {
                        val error = networkApi.handleErrorBody(it).apply { Timber.w(this) }
                        throw ServerThrowable(error)
                    }
                    callback.successReservation(it.body()!!)
                }, {
                    Timber.e(it, "Can't make order")
                    callback.error(it.message ?: it.toString())
                })
        )
    }

    /**
     * Removes reservation of seats(list)
     *
     * @param order - order entity filled with required fields
     * @param callback - invoked when the request finishes, successfully or not
     */
    fun removeSeatsReservation(
        order: OrderEntity,
        callback: () -> Unit
    ) {
        compositeDisposable.add(
            networkApi.removeSeatsReservation(order.eventId, order.reservationUUID ?: "unknown")
                .doOnSubscribe { showProgress("remove-seats-reservations") }
                .doFinally { hideProgress("remove-seats-reservations") }
                .map {
                    if (!it.isSuccessful) {
                        val error = networkApi.handleErrorBody(it).apply { Timber.w(this) }
                        throw ServerThrowable(error)
                    }
                    val json = JSONObject(it.body()?.string())
                    val status = json.getString("status")
                    // A successful HTTP response still counts as a failure unless the JSON status
                    // is exactly "ok".
                    if (status == "ok") true
                    else throw ServerThrowable("Can't remove reservation, status=$status")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The UUID is cleared only after the server confirms the removal.
                    order.reservationUUID = null
                    callback()
                    Timber.d("Reservation removed successful: $it")
                }, {
                    // The callback runs on both branches, so the caller continues whether or not
                    // the removal succeeded.
                    callback()
                    Timber.e(it, it.message ?: it.toString())
                })
        )
    }

    /**
     * Reserves seats(list) by special events
     *
     * @param eventId - unique event ID
     * @param sectionId - section identifier
     * @param itemCount - amount of items to make reservation for
     * @param callback - callback for error/success handling
     */
    fun createAutoSeatsReservation(
        eventId: Long?,
        sectionId: Long,
        itemCount: Int,
        callback: Callback
    ) {
        // Only a section and a seat count are sent, so the server chooses the seats. Replies are
        // handled exactly as in createSeatsReservation.
        val map = mutableMapOf<String, String?>()
        map["sn"] = AppState.getInstance().getDeviceSerialNum()
        map["section_id"] = "$sectionId"
        map["amount"] = "$itemCount"

        compositeDisposable.add(
            networkApi.createSeatsReservation(eventId ?: 0, map)
                .doOnSubscribe { showProgress("create-auto-seats") }
                .doFinally { hideProgress("create-auto-seats") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it.isSuccessful) {
                        val error = networkApi.handleErrorBody(it).apply { Timber.w(this) }
                        throw ServerThrowable(error)
                    }
                    callback.successReservation(it.body()!!)
                }, {
                    Timber.e(it, "Can't make order")
                    callback.error(it.message ?: it.toString())
                })
        )
    }

    /**
     * Creates reservation for an existing order
     *
     * @param order - order entity with server ID
     * @param callback - callback for error/success handling
     */
    fun createReservation(
        order: OrderEntity,
        callback: Callback
    ) {
        compositeDisposable.add(
            networkApi.postReserveOrders(order.serverId)
                .doOnSubscribe { showProgress("create-reservation") }
                .doFinally { hideProgress("create-reservation") }
                .map {
                    if (!it.isSuccessful) {
                        val error = networkApi.handleErrorBody(it).apply { Timber.w(this) }
                        throw ServerThrowable(error)
                    }
                    // A null body returned from map makes RxJava signal an error, so a missing
                    // body reaches callback.error and the !! below is never reached with null.
                    it.body()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.successReservation(it!!)
                    Timber.d("Reservation created successful: $it")
                }, {
                    callback.error(it.message ?: it.toString())
                })
        )
    }

    /**
     * Cancels existing orders
     *
     * @param orders - order entities to cancel
     */
    fun cancelOrders(
        orders: List<OrderEntity>
    ): Observable<Boolean> {
        // Nothing is sent and no progress is shown until the caller subscribes. This Observable is
        // not added to compositeDisposable, so disposeAll does not stop it.
        val parameter = mutableMapOf<String, String?>()
        parameter["sn"] = AppState.getInstance().getDeviceSerialNum()

        // Orders are indexed in list order, for example orders[0][id] and orders[1][id].
        orders.forEachIndexed { idx, order ->
            parameter["orders[$idx][id]"] = order.serverId.toString()
        }

        return networkApi.cancelOrder(parameter)
            .doOnSubscribe { showProgress("cancel-order") }
            .doFinally { hideProgress("cancel-order") }
            .map {
                if (it.isSuccessful) {
                    val answer = it.body()?.string()
                    // The emitted Boolean depends only on the first entry of the server reply.
                    handleCancelResponse(answer)
                } else {
                    // Failed responses use parseError rather than handleErrorBody, falling back to
                    // a fixed message when no error text is found.
                    val error = networkApi.parseError(it.errorBody())
                    throw Exception(error?.error ?: "Can't parse server error")
                }
            }
    }

    private fun handleCancelResponse(response: String?): Boolean {
        // A success response with no body yields false instead of an error.
        if (response == null) return false
        val json = JSONObject(response)

        val orders = json.getJSONArray("orders")
        // {"orders":[{"id":"5","status":"success"}]} gives true, while an empty array gives false.
        // A reply without an orders key throws JSONException, which errors the Observable.
        if (orders.length() > 0) {
            val order = orders.getJSONObject(0)
            if (order.getString("status") == "success") {
                return true
            }
            Timber.e("Order ${order.getString("id")} wasn't canceled")
        }

        return false
    }

    /**
     * @param orders - order entities to calculate
     *
     * @return total price according to backend discount or retail price
     */
    fun totalPrice(orders: List<OrderEntity>) =
        orders.fold(BigDecimal.ZERO) { total, current ->
            total.add(if (current.actualPrice.signum() == 0) current.price ?: BigDecimal.ZERO else current.actualPrice)
        }

    /**
     * Adds up nonClickTotalSum across the orders, starting from zero, so an empty list gives 0.
     */
    fun nonClickTotals(orders: List<OrderEntity>) =
        orders.fold(BigDecimal.ZERO) { total, current ->
            total.add(current.nonClickTotalSum)
        }

    /**
     * Same fold as nonClickTotals, but over clickTotalSum.
     */
    fun clickTotals(orders: List<OrderEntity>) =
        orders.fold(BigDecimal.ZERO) { total, current ->
            total.add(current.clickTotalSum)
        }

    /**
     * @return total price with currency string representation
     */
    fun totalPriceStr(total: BigDecimal) =
        (AppState.getInstance().getTerritorySettings()?.currencies?.values?.firstOrNull()?.currencySymbol
            ?: "") + total.toPlainString()

    private fun parseTotals(order: OrderEntity, result: String?) {
        result?.let {
            // All three amounts are parsed from their text fields. A missing field or text that is
            // not a number throws inside checkDiscount's success handler.
            val json = JSONObject(it)
            order.apply {
                totalPrice = BigDecimal(json.getString("retail_price"))
                actualPrice = BigDecimal(json.getString("actual_price"))
                discountAmount = BigDecimal(json.getString("discount_amount"))

                val currency = json.getString("currency")
                // The currency code is mapped to its symbol through the territory settings. An
                // unknown code or missing settings gives an empty symbol.
                this.currency =
                    AppState.getInstance().getTerritorySettings()?.currencies?.get(currency)?.currencySymbol
                        ?: ""
            }
            // The save runs asynchronously on computation, so checkDiscount's callback.success may
            // fire before the totals are stored.
            Completable.fromAction { appDatabase.orderDao().insert(order) }
                .subscribeOn(Schedulers.computation())
                .subscribe({}, { Timber.e(it, "parseTotals: can't save parsed totals") })
        }
    }

    fun checkDiscount(order: OrderEntity, callback: Callback) {
        showProgress("fetchDiscount")

        // No schedulers are set on this chain, so the handler runs on whatever thread networkApi
        // emits on.
        compositeDisposable.add(
            networkApi.getPriceOrders(prepareOrderLinesParameter(order))
                .doOnSubscribe { showProgress("fetchDiscount") }
                .doFinally { hideProgress("fetchDiscount") }
                .subscribe({
                    if (it.isSuccessful) {
                        // The order is updated in place by parseTotals before the callback
                        // receives it.
                        parseTotals(order, it.body()?.string())
                        callback.success(order)
                        return@subscribe
                    }
                    val error = networkApi.handleErrorBody(it).apply { Timber.w(this) }
                    // RxJava routes this throw to the error lambda below, which reports the
                    // message to the callback.
                    throw ServerThrowable(error)
                }, {
                    callback.error(it.message ?: it.toString())
                })
        )
    }

    fun personalizationStep(baseFragment: BaseFragment, order: OrderEntity, success: () -> Unit) {
        // Null items count as no personalization, and success then runs immediately.
        if (order.items?.any { it.eventPersonalization == true } == true) {
            // The view model is scoped to the activity, so this delegate outlives the current
            // fragment.
            val navigationModel =
                baseFragment.activity?.let { activity ->
                    ViewModelProviders.of(activity).get(NavigationViewModel::class.java)
                }
            // goNext on this delegate is what later resumes the caller's flow by invoking success.
            navigationModel?.personalizationDelegate =
                object : PersonalizationFragment.PersonalizationDelegate {
                    override fun goNext() {
                        success()
                    }
                }

            val navigation =
                PersonalizationFragmentDirections.actionGlobalPersonalizationFragment()
            baseFragment.findNavController().navigate(navigation)
        } else success()
    }

    /**
     * A single interface serves every operation here, and each method calls only the member that
     * matches its result. successConfirmation has an empty default, so implementers may leave it
     * out.
     */
    interface Callback {
        fun success(order: OrderEntity)
        fun successConfirmation(order: OrderEntity?) {}
        fun successReservation(reservationResultResponse: ReservationResultResponse)
        fun successSplit(uuid: String?)
        fun error(message: String)
    }

    /**
     * All success hooks do nothing. Errors are shown on the given fragment, and with a null
     * fragment they are dropped.
     */
    open class SimpleCallback(val fragment: BaseFragment?) : Callback {
        override fun success(order: OrderEntity) {}

        override fun successConfirmation(order: OrderEntity?) {}

        override fun successReservation(reservationResultResponse: ReservationResultResponse) {}
        override fun successSplit(uuid: String?) {}

        override fun error(message: String) {
            fragment?.showError(message)
        }
    }
}
