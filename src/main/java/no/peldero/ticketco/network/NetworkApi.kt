/*
 * Wraps the injected ApiInterface so that every remote call first checks connectivity and then
 * either returns the server result or an offline fallback. Observable-returning calls pass through
 * applySchedulers, so the request subscribes on the IO scheduler and delivers on the UI scheduler
 * from the base class. Suspend calls go to the interface directly and turn a non-successful
 * response into a ServerException carrying the handleErrorBody message. The offline fallback
 * differs from call to call: an empty Observable, a list with no items, a null Call, null or
 * false, or an error. The fields are filled by injection in init, which runs once per instance.
 */
package no.peldero.ticketco.network

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

import java.math.BigDecimal
import java.util.Date

import javax.inject.Inject
import javax.inject.Named

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.core.ItemNotFoundOnServerException
import no.peldero.ticketco.core.ServerException
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.helpers.NetworkAnalyzer
import no.peldero.ticketco.models.Person
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.item.ItemValidation
import no.peldero.ticketco.models.organizer.Organizer
import no.peldero.ticketco.models.organizer.TerritorySettings
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.models.timeSlots.DateTimeSlot
import no.peldero.ticketco.models.timeSlots.Schedule
import no.peldero.ticketco.models.user.Manager
import no.peldero.ticketco.models.user.User
import no.peldero.ticketco.modules.sales.reservations.ReservationDetails
import no.peldero.ticketco.network.requests.CashFreeChargeRequest
import no.peldero.ticketco.network.requests.ItemSyncRequest
import no.peldero.ticketco.network.responses.BalanceCard
import no.peldero.ticketco.network.responses.BocaTemplate
import no.peldero.ticketco.network.responses.CashFreeBalanceHistoryResponse
import no.peldero.ticketco.network.responses.CashFreeBalanceResponse
import no.peldero.ticketco.network.responses.ConfirmOrderResponse
import no.peldero.ticketco.network.responses.CustomerProfileResponse
import no.peldero.ticketco.network.responses.DivisionsOrganizersResponse
import no.peldero.ticketco.network.responses.EventsResponse
import no.peldero.ticketco.network.responses.FanCard
import no.peldero.ticketco.network.responses.ItemPrintingResponse
import no.peldero.ticketco.network.responses.ItemResponse
import no.peldero.ticketco.network.responses.ItemTypeResponse
import no.peldero.ticketco.network.responses.ItemsResponse
import no.peldero.ticketco.network.responses.OrderPrintingResponse
import no.peldero.ticketco.network.responses.OrdersResponse
import no.peldero.ticketco.network.responses.PersonalizationResponse
import no.peldero.ticketco.network.responses.PosReportResponse
import no.peldero.ticketco.network.responses.ReservationResponse
import no.peldero.ticketco.network.responses.ReservationResultResponse
import no.peldero.ticketco.network.responses.ReservationsResponse
import no.peldero.ticketco.network.responses.SectionsResponse
import no.peldero.ticketco.pos.ShiftEntriesResponse

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * Implements INetworkApi on top of BaseNetworkApi, which supplies context, uiScheduler,
 * dateFormat, unwrapResponse and handleErrorBody.
 */
class NetworkApi : BaseNetworkApi(), INetworkApi {

    /**
     * Shared access point for the rest of the app; the constructor stays public, so each direct
     * construction also runs its own injection.
     */
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so if several threads ask for the instance at the
         * same time, only one NetworkApi is built.
         */
        val instance by lazy { NetworkApi() }
    }

    /**
     * Scheduler used for subscribeOn and unsubscribeOn. It is lateinit, so reading it before init
     * has injected it throws UninitializedPropertyAccessException.
     */
    @Inject
    @Named("IO_THREAD")
    lateinit var ioScheduler: Scheduler

    /**
     * The interface that performs the real HTTP calls; every method below delegates to it after
     * the connectivity check.
     */
    @Inject
    lateinit var mApiInterface: ApiInterface

    /**
     * The manager is resolved from the base-class context on the first isNetworkAvailable call,
     * not at construction, and is then reused.
     */
    private val mConnectivityManager: ConnectivityManager by lazy {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    // region Observable Helpers

    private val schedulersTransformer: ObservableTransformer<Any, Any> =
            ObservableTransformer { t ->
                t.subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .unsubscribeOn(ioScheduler)
            }

    /**
     * Returns true only when an active network exists and reports itself connected. For Observable
     * methods, the check runs when the method is called, not when the stream is subscribed, so a
     * stream built while online will still run even if the connection drops before subscription.
     */
    private fun isNetworkAvailable(): Boolean {
        val activeNetworkInfo = mConnectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    /**
     * The one Any-typed transformer is reused for every element type; the unchecked cast works
     * because generics are erased at runtime and the transformer only adds scheduler operators.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> applySchedulers(): ObservableTransformer<T, T> = schedulersTransformer as ObservableTransformer<T, T>

    // endregion

    init {
        // Property initializers run before this block. The schedulersTransformer lambda only reads
        // ioScheduler when it is applied, by which time injection has set it.
        AppInjector.getAppComponent().inject(this)
    }

    // region Observable API calls

    override fun login(userEmail: String, userPassword: String): Observable<Response<User>> {
        // When offline, the empty Observable completes without emitting anything, so subscribers
        // must treat a completion with no result as "no network" rather than wait for a value.
        return if (isNetworkAvailable()) {
            mApiInterface.login(userEmail, userPassword)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getDivisionsEvents(availableFor: String?,
                                    synchronizedAt: Date?
    ): Observable<Response<EventsResponse>> {
        return if (isNetworkAvailable()) {
            // synchronizedAt is passed through the base-class dateFormat before it goes to the
            // interface, which takes it in that converted form.
            mApiInterface.getDivisionsEvents(availableFor, dateFormat(synchronizedAt))
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getItems(eventId: Long?,
                          synchronizedAt: Date?,
                          batchSize: Int?,
                          batchUuid: String?,
                          cid: String?,
                          typeField: String?
    ): Observable<Response<ItemsResponse>> {
        // All six arguments are forwarded in the same order; none of them is checked here.
        return if (isNetworkAvailable()) {
            mApiInterface.getItems(eventId,
                    dateFormat(synchronizedAt),
                    batchSize,
                    batchUuid,
                    cid,
                    typeField
            ).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun searchItems(eventId: Long?, cid: String?, query: String?, batchSize: Int?): Observable<Response<ItemsResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.searchItems(eventId, cid, query, batchSize)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Returns an unexecuted Call, or null when offline. No schedulers are applied, so the caller
     * chooses the thread that executes it and must handle the null.
     */
    override fun getItemsSync(eventId: Long?, synchronizedAt: Date?, batchSize: Int?, batchUuid: String?): Call<ItemsResponse>? {
        return if (isNetworkAvailable()) {
            mApiInterface.getItemsSync(eventId, dateFormat(synchronizedAt), batchSize, batchUuid)
        } else {
            null
        }
    }

    override fun getDivisionsItems(eventId: Long?,
                          synchronizedAt: Date?,
                          batchSize: Int?,
                          batchUuid: String?
    ): Observable<Response<ItemsResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getDivisionsItems(eventId,
                    dateFormat(synchronizedAt),
                    batchSize,
                    batchUuid)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getEventsItems(eventId: Long?,
                          synchronizedAt: Date?,
                          batchSize: Int?,
                          batchUuid: String?
    ): Observable<Response<ItemsResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getEventsItems(eventId,
                    dateFormat(synchronizedAt),
                    batchSize,
                    batchUuid)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Like getItemsSync: the caller gets a Call to execute itself, or null when the device is
     * offline.
     */
    override fun putItemsSyncSync(synchronizedAt: String?, body: ItemSyncRequest): Call<ItemsResponse>? {
        return if (isNetworkAvailable()) {
            mApiInterface.putItemsSyncSync(synchronizedAt, body)
        } else {
            null
        }
    }

    /**
     * Each read of this property builds a new Observable and checks connectivity again. Offline,
     * this is the only empty-fallback member here that also calls NetworkAnalyzer.error() before
     * returning the empty stream.
     */
    override val organizer: Observable<Response<Organizer>> get() {
        return if (isNetworkAvailable()) {
            mApiInterface.organizer().compose(applySchedulers())
        } else {
            NetworkAnalyzer.error()
            Observable.empty()
        }
    }

    override fun getDivisionsOrganizers(synchronizedAt: String?
    ): Observable<Response<DivisionsOrganizersResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getDivisionsOrganizers(synchronizedAt).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getItemValidation(itemId: Long): Observable<ItemValidation> {
        return if (isNetworkAvailable()) {
            mApiInterface.getItemValidation(itemId)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun putItemValidate(itemId: Long?,
                                 body: ItemSyncRequest.ItemQuantity
    ): Observable<Response<ItemResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.putItemValidate(itemId, body)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * unwrapResponse sits before compose, so the mapping runs upstream of observeOn, on the IO
     * thread. Anything it throws reaches subscribers as onError.
     */
    override fun postCashFreeCharge(request: CashFreeChargeRequest): Observable<OrdersResponse> {
        return if (isNetworkAvailable()) {
            mApiInterface.postCashFreeCharge(request)
                    .map { unwrapResponse(it) }
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Same unwrap-then-schedule chain as postCashFreeCharge, here emitting the raw ResponseBody
     * for the transaction status.
     */
    override fun getCashFreeStatus(transactionId: String): Observable<ResponseBody> {
        return if (isNetworkAvailable()) {
            mApiInterface.getCashFreeStatus(transactionId)
                    .map { unwrapResponse(it) }
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Cancels by transaction id and uses the same unwrap chain, so a failure surfaces through
     * onError rather than as a Response.
     */
    override fun putCashFreeCancel(transactionId: String): Observable<ResponseBody> {
        return if (isNetworkAvailable()) {
            mApiInterface.putCashFreeCancel(transactionId)
                    .map { unwrapResponse(it) }
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Blank contact values are sent as null. For example, customerId 0 with email "" and phone
     * "123" sends customerId null, email null and phone "123".
     */
    override fun postOrderDeliver(orderId: Long?,
                                  customerId: Long?,
                                  email: String?,
                                  phone: String?): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postOrderDeliver(orderId,
                    if (customerId ?: 0 == 0L) null else customerId,
                    if (TextUtils.isEmpty(email)) null else email,
                    if (TextUtils.isEmpty(phone)) null else phone
            ).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * The arguments are passed to the interface in swapped order, uuid first and eventId second.
     */
    override fun getCashFreeBalance(eventId: Long?, uuid: String): Observable<Response<CashFreeBalanceResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getCashFreeBalance(uuid, eventId)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getCashFreeBalanceHistory(uuid: String): Observable<Response<CashFreeBalanceHistoryResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getCashFreeBalanceHistory(uuid)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Another Call that the caller executes itself; it is null when offline, and synchronizedAt is
     * passed on as an already formatted string.
     */
    override fun getItemTypesSync(synchronizedAt: String?,
                                  batchSize: Int?,
                                  batchUuid: String?,
                                  ids: String?
    ): Call<ItemTypeResponse>? {
        return if (isNetworkAvailable()) {
            mApiInterface.getItemTypesSync(synchronizedAt, batchSize, batchUuid, ids)
        } else {
            null
        }
    }

    /**
     * No schedulers are applied, so the request runs on whatever thread subscribes. Offline, this
     * emits one empty list instead of completing empty.
     */
    override fun getItemsForGroupCode(uuid: String?): Observable<List<ItemEntity>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getItemsForGroupCode(uuid)
                    .map {
                        // A successful response whose item list is null or empty is treated like
                        // an HTTP error: both end in ItemNotFoundOnServerException with the
                        // handleErrorBody message.
                        if (it.body()?.items?.isNotEmpty() == true) {
                            it.body()!!.items
                        } else {
                            val message = handleErrorBody(it)
                            throw ItemNotFoundOnServerException(message)
                        }
                    }
        } else {
            Observable.just(emptyList())
        }
    }

    override fun getItemsForCustomer(cid: String?): Observable<List<ItemEntity>> {
        return if (isNetworkAvailable()) {
            // Unlike the group-code lookup, any failure or missing body collapses into an empty
            // list, so an error cannot be told apart from a customer with no items.
            mApiInterface.getItemsForCustomer(cid).map { it.body()?.items ?: emptyList() }
        } else {
            Observable.just(emptyList())
        }
    }

    override fun getItemsForSeasonPass(item: ItemEntity): Observable<List<ItemEntity>> {
        return if (isNetworkAvailable()) {
            // A SEASON ticket type sends season_pass_uuid; every other type, including a null
            // itemType, sends subscription_uuid.
            val paramName =
                    if (item.itemType?.ticketType == TicketType.SEASON) "season_pass_uuid"
                    else "subscription_uuid"

            // A null item uuid is sent as an empty string, not left out of the query map.
            mApiInterface.getItemsForSeasonPass(mapOf(Pair(paramName, item.uuid ?: "")))
                    .map {
                        // The same non-empty rule as getItemsForGroupCode applies; an empty result
                        // becomes ItemNotFoundOnServerException.
                        if (it.body()?.items?.isNotEmpty() == true) {
                            it.body()!!.items
                        } else {
                            val message = handleErrorBody(it)
                            throw ItemNotFoundOnServerException(message)
                        }
                    }
        } else {
            Observable.just(emptyList())
        }
    }

    override fun postOrders(options: RequestBody): Observable<Response<OrdersResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postOrders(options)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Builds a form-encoded body by hand. For example, ids [5, 7] with cash 100 and online 0 give
     * "orders[][ids][]=5&orders[][ids][]=7&orders[][payment_types][cash]=100".
     */
    override fun putOrders(orderIds: Array<Long>,
                           cash: BigDecimal?,
                           online: BigDecimal?,
                           discount: BigDecimal?,
                           mobile: BigDecimal?,
                           giftCards: List<Pair<String, BigDecimal>>?,
                           clickCards: Set<BalanceCard>?
    ): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            val builder = StringBuilder()
            for (id in orderIds) {
                // The first id gets no separator. If orderIds is empty, the builder stays blank,
                // so the first payment entry after it begins with "&".
                if (!builder.isBlank()) {
                    builder.append("&")
                }
                builder.append("orders[][ids][]=$id")
            }
            // Cash, discount and mobile are appended whenever they are non-null, zero included,
            // while online is only appended when it is above zero.
            cash?.let { builder.append("&orders[][payment_types][cash]=$it") }
            if (online != null && online > BigDecimal.ZERO) {
                builder.append("&orders[][payment_types][online]=$online")
            }
            discount?.let { builder.append("&orders[][payment_types][discount]=$it") }
            mobile?.let { builder.append("&orders[][payment_types][mobile]=$it") }
            if (giftCards != null) {
                for (card in giftCards) {
                    // toPlainString keeps gift-card amounts out of exponent notation, such as
                    // 1E+2, which BigDecimal.toString can produce.
                    builder.append("&orders[][payment_types][gift_cards][][amount]=${card.second.toPlainString()}")
                    builder.append("&orders[][payment_types][gift_cards][][id]=${card.first}")
                }
            }
            if (clickCards != null) {
                // One id, item_id and amount triple is written per item, so a card with three
                // items repeats its uuid three times. The Set decides the order in which cards
                // appear.
                for (card in clickCards) {
                    for (item in card.items) {
                        builder.append("&orders[][payment_types][click_cards][][id]=${card.uuid}")
                        builder.append("&orders[][payment_types][click_cards][][item_id]=${item.id}")
                        builder.append("&orders[][payment_types][click_cards][][amount]=${item.retailPrice}")
                    }
                }
            }

            // The built string is sent as-is under the form media type; this method does no
            // further encoding.
            val body = builder.toString()
                    .toRequestBody("application/x-www-form-urlencoded".toMediaType())

            mApiInterface.putOrders(body).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun postConfirmOrders(options: Map<String, String?>): Observable<Response<ConfirmOrderResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postConfirmOrders(options)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun postDeliverOrders(email: String?,
                                   phone: String?,
                                   firstName: String?,
                                   lastName: String?,
                                   companyName: String?,
                                   orders: String?
    ): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postDeliverOrders(
                    email, phone, firstName, lastName, companyName, orders
            ).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * When offline, this returns false instead of throwing. A non-successful response throws
     * ServerException, and true means the server accepted the details.
     */
    override suspend fun postAddDetails(reservatioonDetails: ReservationDetails): Boolean {

        if (!isNetworkAvailable()) {
            return false
        }

        val response = mApiInterface.postAddDetails(
            reservatioonDetails.orderId,
            reservatioonDetails.value,
            reservatioonDetails.unit,
            reservatioonDetails.type,
            reservatioonDetails.reservationName,
            reservatioonDetails.color,
        )

        if (!response.isSuccessful) {
            val message = handleErrorBody(response)
            throw ServerException(message)
        }

        return true
    }

    /**
     * Reserves the given order; like the other Observable calls, it completes empty when offline.
     */
    override fun postReserveOrders(orderId: Long?): Observable<Response<ReservationResultResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postReserveOrders(orderId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Looks reservations up by identifier; the Response is handed on whole, so callers check
     * isSuccessful themselves.
     */
    override fun getReservations(identifier: String?): Observable<Response<ReservationsResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.reservations(identifier).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun deleteReservation(uuid: String): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.deleteReservation(uuid).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun postReservationsDeliver(uuid: String?,
                                         email: String?,
                                         phone: String?,
                                         firstName: String?,
                                         lastName: String?,
                                         companyName: String?
    ): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postReservationsDeliver(uuid, email, phone, firstName, lastName, companyName)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun postReservationsRedeem(uuid: String): Observable<Response<ReservationResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postReservationsRedeem(uuid).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Unlike postAddDetails, being offline here throws a ServerException with the localized
     * connection-error text, so callers always get a ReservationResponse or an exception.
     */
    override suspend fun getReservation(uuid: String?): ReservationResponse {
        if (!isNetworkAvailable()) {
            throw ServerException(context.getString(R.string.STR_CONNECTION_ERROR))
        }

        val response = mApiInterface.getReservation(uuid)

        if (!response.isSuccessful) {
            val message = handleErrorBody(response)
            throw ServerException(message)
        }

        // A successful response without a body is also reported as a ServerException.
        return response.body() ?: throw ServerException("Empty response")
    }

    /**
     * The form body starts with the device serial, then one item_ids[] entry per id. For example,
     * ids [4, 9] give "sn=<serial>&item_ids[]=4&item_ids[]=9"; an empty list sends only the
     * serial.
     */
    override suspend fun splitReservation(
        reservationId: String?,
        itemIds: List<Long>
    ): ReservationResultResponse {
        if (!isNetworkAvailable()) {
            throw ServerException(context.getString(R.string.STR_CONNECTION_ERROR))
        }

        val builder = StringBuilder()
        builder.append("sn=${AppState.instance.deviceSerialNum}")
        itemIds.forEach {
            builder.append("&item_ids[]=$it")
        }

        val body = builder.toString()
            .toRequestBody("application/x-www-form-urlencoded".toMediaType())

        val response = mApiInterface.splitReservation(reservationId, body)

        if (!response.isSuccessful) {
            val message = handleErrorBody(response)
            throw ServerException(message)
        }

        // As in getReservation, a missing body on success becomes a ServerException.
        return response.body() ?: throw ServerException("Empty response")
    }

    override fun getPriceOrders(options: Map<String, String?>): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getPriceOrders(options).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getCustomerProfile(cid: String, eventId: Long?): Observable<Response<CustomerProfileResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getCustomerProfile(cid, eventId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * execute() blocks the calling thread, so this must run off Android's main thread. A
     * non-successful response or a missing body both return an empty OrdersResponse, and I/O
     * exceptions from execute propagate to the caller.
     */
    override fun getOrders(limit: Int, offset: Int): OrdersResponse {
        return if (isNetworkAvailable()) {
            val response = mApiInterface.getOrders(limit, offset).execute()
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            } else {
                return OrdersResponse()
            }
        } else {
            OrdersResponse()
        }
    }

    /**
     * Same blocking pattern as getOrders: an empty OrdersResponse stands for offline, a server
     * error and a missing body alike.
     */
    override fun searchOrders(pattern: String?): OrdersResponse {
        return if (isNetworkAvailable()) {
            val response = mApiInterface.searchOrders(pattern).execute()
            if (response.isSuccessful && response.body() != null) {
                return response.body()!!
            } else {
                return OrdersResponse()
            }
        } else {
            OrdersResponse()
        }
    }

    /**
     * Fetches territory settings; subscribers receive the raw Response and must check isSuccessful
     * themselves.
     */
    override fun getTerritorySettings(): Observable<Response<TerritorySettings>> {
        return if (isNetworkAvailable()) {
            mApiInterface.territorySettings().compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun postReport(reportType: String): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postReport(reportType).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * The balance is forwarded as a string, unparsed and unchecked.
     */
    override fun openShift(balance: String): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.openShift(balance).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun deleteSessions(): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.deleteSessions().compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun openedShift(): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.openedShift().compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getReport(reportType: String): Observable<Response<PosReportResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getReport(reportType).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun cancelOrder(options: Map<String, String?>): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.cancelOrder(options).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun productDeclaration(): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.productDeclaration().compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getItemReceipts(itemId: Long?): Observable<Response<ItemPrintingResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getItemReceipts(itemId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * A suspend counterpart of getItemReceipts. Offline, a server error and a missing body each
     * throw ServerException instead of returning empty.
     */
    override suspend fun getItemReceiptsSync(itemId: Long?): ItemPrintingResponse {
        if (!isNetworkAvailable()) {
            throw ServerException(context.getString(R.string.STR_CONNECTION_ERROR))
        }

        val response = mApiInterface.getItemReceiptsSync(itemId)

        if (!response.isSuccessful) {
            val message = handleErrorBody(response)
            throw ServerException(message)
        }

        return response.body() ?: throw ServerException("Empty response")
    }

    override fun getOrderReceipts(orderId: Long?): Observable<Response<OrderPrintingResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getOrderReceipts(orderId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun postItemReceipts(itemId: Long?): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postItemReceipts(itemId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun postOrderReceipts(orderId: Long?): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.postOrderReceipts(orderId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Loads the seating sections for an event; the Response is passed through unchanged.
     */
    override fun getSeatingArrangementsSections(eventId: Long): Observable<Response<SectionsResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getSeatingArrangementsSections(eventId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getSectionMap(eventId: Long, sectionId: Long): Observable<Response<Section>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getSectionMap(eventId, sectionId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * The options map is forwarded as-is, so null values in it are handled by the interface.
     */
    override fun createSeatsReservation(eventId: Long, options: Map<String, String?>): Observable<Response<ReservationResultResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.createSeatsReservation(eventId, options).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun removeSeatsReservation(eventId: Long, reservationUUID: String): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.removeSeatsReservation(eventId, reservationUUID).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getCashFreeBalances(uuid: String): Observable<Response<CustomerProfileResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getCashFreeBalances(uuid).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getSectionSales(eventId: Long?, sectionId: Long?): Observable<Response<ResponseBody>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getSectionSales(eventId, sectionId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * All profile fields and the order ids are forwarded in this order, with no blank-to-null
     * conversion, unlike postOrderDeliver.
     */
    override fun putCashFreeBalances(uuid: String,
                                     companyName: String?,
                                     customerId: String?,
                                     email: String?,
                                     phone: String?,
                                     firstName: String?,
                                     lastName: String?,
                                     orderIds: Array<Long>
    ): Observable<Response<CustomerProfileResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.putCashFreeBalances(uuid, companyName, customerId, email, phone,
                    firstName, lastName, orderIds)
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun putPersonalization(options: RequestBody): Observable<Response<PersonalizationResponse>> {
        return if (isNetworkAvailable()) {
            mApiInterface.putPersonalization(options).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * The map comes after compose, so the success check runs on the UI scheduler. A failure throws
     * a plain Exception, and a successful response with no body fails with a NullPointerException
     * from !!.
     */
    override fun getPersonalization(identifier: String,
                                    identifierType: String,
                                    itemTypeId: Long?
    ): Observable<Person> {
        return if (isNetworkAvailable()) {
            mApiInterface.getPersonalization(identifier, identifierType, itemTypeId)
                    .compose(applySchedulers())
                    .map {
                        if (!it.isSuccessful) {
                            val message = handleErrorBody(it)
                            throw Exception(message)
                        }
                        it.body()!!
                    }
        } else {
            Observable.empty()
        }
    }

    /**
     * Returns the event's time slots as a list inside the Response; no filtering is done here.
     */
    override fun getTimeSlots(eventId: Long): Observable<Response<List<DateTimeSlot>>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getTimeSlots(eventId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    override fun getTimeSlotSchedules(eventId: Long): Observable<Response<List<Schedule>>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getTimeSlotSchedules(eventId).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Offline, defer delays the exception until subscription, so it reaches onError instead of
     * being thrown while the Observable is built.
     */
    override fun getByMifare(mifareId: String): Observable<Response<FanCard>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getByMifare(mifareId).compose(applySchedulers())
        } else {
            Observable.defer { throw  Exception(context.getString(R.string.STR_CONNECTION_ERROR)) }
        }
    }

    /**
     * A successful response with a null body returns null from map, which RxJava 2 rejects by
     * ending the stream with a NullPointerException.
     */
    override fun couponize(itemId: Long): Observable<ItemsResponse> {
        return if (isNetworkAvailable()) {
            mApiInterface.couponize(itemId).compose(applySchedulers()).map {
                if (!it.isSuccessful) {
                    val message = handleErrorBody(it)
                    throw Exception(message)
                }
                it.body()
            }
        } else {
            Observable.empty()
        }
    }

    /**
     * Follows the couponize pattern: a failure becomes an Exception with the handleErrorBody
     * message, checked on the UI scheduler.
     */
    override fun uncouponize(itemId: Long): Observable<ResponseBody> {
        return if (isNetworkAvailable()) {
            mApiInterface.uncouponize(itemId).compose(applySchedulers()).map {
                if (!it.isSuccessful) {
                    val message = handleErrorBody(it)
                    throw Exception(message)
                }
                it.body()
            }
        } else {
            Observable.empty()
        }
    }

    override fun getMifareIds(): Observable<Response<List<String>>> {
        return if (isNetworkAvailable()) {
            mApiInterface.getMifareIds().compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * Order ids are joined with commas, so [3, 8] is sent as "3,8" and a null list as null. Null
     * elements would appear as the text "null".
     */
    override fun getGiftCard(uuid: String, orderIds: List<Long?>?): Observable<BalanceCard> {
        return if (isNetworkAvailable()) {
            mApiInterface.getGiftCard(uuid, orderIds?.joinToString(","))
                    .compose(applySchedulers())
                    .map {
                        if (!it.isSuccessful) {
                            val message = handleErrorBody(it)
                            throw ServerException(message)
                        }
                        val result = it.body()
                        // The emitted card always has its items replaced with a new empty mutable
                        // list, whatever the server returned.
                        result?.items = mutableListOf()

                        result!!
                    }
        } else {
            // As in getByMifare, the connection error is only raised when the Observable is
            // subscribed.
            Observable.defer { throw  Exception(context.getString(R.string.STR_CONNECTION_ERROR)) }
        }
    }

    /**
     * Offline returns null, and a successful response may also give null when there is no body, so
     * null alone does not mean offline.
     */
    override suspend fun getBocaTemplate(templateId: String?): BocaTemplate? {
        if (!isNetworkAvailable()) {
            return null
        }

        val response = mApiInterface.getBocaTemplate(templateId)

        if (!response.isSuccessful) {
            throw ServerException(handleErrorBody(response))
        }

        return response.body()
    }

    /**
     * Same contract as getBocaTemplate: null offline or with no body, ServerException on failure.
     */
    override suspend fun getBocaTemplates(): List<BocaTemplate>? {
        if (!isNetworkAvailable()) {
            return null
        }

        val response = mApiInterface.getBocaTemplates()

        if (!response.isSuccessful) {
            throw ServerException(handleErrorBody(response))
        }

        return response.body()
    }

    /**
     * The date is forwarded unparsed. The result is null offline or when the body is empty.
     */
    override suspend fun getShiftEntries(date: String?): ShiftEntriesResponse? {
        if (!isNetworkAvailable()) {
            return null
        }

        val response = mApiInterface.getShiftEntries(date)

        if (!response.isSuccessful) {
            throw ServerException(handleErrorBody(response))
        }

        return response.body()
    }

    /**
     * Reads the upload_url field from the JSON body. A body that is not a JSON object, or that
     * lacks the key, makes org.json throw JSONException; a null body gives "".
     */
    override suspend fun getUploadImagePath(refNumber: String?): String? {
        if (!isNetworkAvailable()) {
            return null
        }

        val response = mApiInterface.getUploadImagePath(refNumber)

        if (!response.isSuccessful) {
            throw ServerException(handleErrorBody(response))
        }

        val body = response.body()
        val result =
            if (body != null) {
                // string() consumes the response body, so the body cannot be read a second time
                // after this call.
                JSONObject(body.string()).getString("upload_url") ?: ""
            } else {
                ""
            }

        return result
    }

    override suspend fun getManagers(): List<Manager>? {

        if (!isNetworkAvailable()) {
            return null
        }

        val response = mApiInterface.getManagers()

        if (!response.isSuccessful) {
            throw ServerException(handleErrorBody(response))
        }

        return response.body()
    }

    /**
     * Offline, this returns without signalling anything, so callers cannot tell a skipped send
     * from a sent one. Only a non-successful response throws.
     */
    override suspend fun sendPosReport(shiftReportId: Long, managerId: Long) {

        if (!isNetworkAvailable()) {
            return
        }

        val response = mApiInterface.sendPosReport(shiftReportId, managerId)

        if (!response.isSuccessful) {
            throw ServerException(handleErrorBody(response))
        }

        return
    }

    /**
     * Returns three states: true or false from the approved field, and null when offline, when
     * there is no body, or when approved is missing or JSON null.
     */
    override suspend fun getSafeSpotCheck(itemId: Long?): Boolean? {

        if (!isNetworkAvailable()) {
            return null
        }

        val response = mApiInterface.getSafeSpotCheck(itemId)

        if (!response.isSuccessful) {
            throw ServerException(handleErrorBody(response))
        }

        val body = response.body()
        if (body == null) {
            return null
        } else {
            val json = JSONObject(body.string())
            // org.json isNull is true both for an absent key and for an explicit null, so both
            // cases return null.
            return if (!json.isNull("approved")) {
                // getBoolean also accepts the strings "true" and "false", and throws JSONException
                // for any other value.
                json.getBoolean("approved") ?: false
            } else {
                null
            }
        }
    }

    // endregion
}
