/*
 * Declares the app's server API as one interface, grouped by area: login and organizers, events
 * and items, orders, receipts, reports, point-of-sale shifts, seating, fan and cash-free cards,
 * reservations, personalization and time slots, plus error parsing. Members use four call styles.
 * Observable<Response<T>> keeps the status and headers for the caller, and a bare Observable<T>
 * emits only the body. Call<T>? must be executed by the caller. Suspend or plain-returning
 * functions hand back the result directly. Default arguments declared here apply to every call
 * made through the interface, and implementations cannot redeclare them.
 */
package no.peldero.ticketco.network

import io.reactivex.Observable
import java.math.BigDecimal
import java.util.Date
import kotlin.Pair
import no.peldero.ticketco.models.Person
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.item.ItemValidation
import no.peldero.ticketco.models.organizer.Organizer
import no.peldero.ticketco.models.organizer.TerritorySettings
import no.peldero.ticketco.models.seats.Section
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
import no.peldero.ticketco.network.responses.ServerError
import no.peldero.ticketco.pos.ShiftEntriesResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Returning Response<T> keeps the status code and headers, which handleErrorBody needs for its
 * X-Message header and its response-code fallback.
 */
interface INetworkApi {

    // #######################################  Authentication APIs  ############################################

    fun login(userEmail: String, userPassword: String): Observable<Response<User>>

    // #######################################  Organizers APIs  ############################################
    val organizer: Observable<Response<Organizer>>

    /**
     * synchronizedAt is a preformatted String here, unlike the Date taken by the item and event
     * calls below.
     */
    fun getDivisionsOrganizers(synchronizedAt: String?): Observable<Response<DivisionsOrganizersResponse>>

    fun getTerritorySettings(): Observable<Response<TerritorySettings>>

    // #######################################  Events APIs  ############################################
    fun getItemTypesSync(synchronizedAt: String?, batchSize: Int?, batchUuid: String?, ids: String? = null): Call<ItemTypeResponse>?

    fun getDivisionsEvents(availableFor: String?, synchronizedAt: Date?): Observable<Response<EventsResponse>>

    // #######################################  Items APIs  ############################################
    fun getItemsForCustomer(cid: String?): Observable<List<ItemEntity>>
    /**
     * Emits the item list directly, without a Response wrapper, so status codes and headers do not
     * reach the caller; getItemsForCustomer above has the same shape.
     */
    fun getItemsForGroupCode(uuid: String?): Observable<List<ItemEntity>>

    /**
     * itemId is a non-null Long here, while most item calls take Long?.
     */
    fun getItemValidation(itemId: Long): Observable<ItemValidation>

    /**
     * Defaults request one item per batch and pass null for every other argument, so
     * getItems(eventId) alone sends that one-item request.
     */
    fun getItems(eventId: Long?, synchronizedAt: Date? = null,
                 batchSize: Int? = 1, batchUuid: String? = null,
                 cid: String? = null, itemType: String? = null): Observable<Response<ItemsResponse>>

    /**
     * The Sync suffix and the Call<ItemsResponse>? return mean the caller runs the request itself
     * and must handle a null Call; unlike getItems, no parameter has a default.
     */
    fun getItemsSync(eventId: Long?, synchronizedAt: Date?, batchSize: Int?, batchUuid: String?): Call<ItemsResponse>?
    fun getDivisionsItems(eventId: Long?, synchronizedAt: Date?, batchSize: Int?, batchUuid: String?): Observable<Response<ItemsResponse>>

    fun getItemsForSeasonPass(item: ItemEntity): Observable<List<ItemEntity>>

    /**
     * batchSize defaults to 100 here, while getItems defaults to 1; eventId, cid and query may all
     * be null.
     */
    fun searchItems(eventId: Long?, cid: String?, query: String?, batchSize: Int? = 100): Observable<Response<ItemsResponse>>

    /**
     * Sends an ItemSyncRequest body with a String timestamp and, like the other Sync calls,
     * returns a nullable Call that the caller executes.
     */
    fun putItemsSyncSync(synchronizedAt: String?, body: ItemSyncRequest): Call<ItemsResponse>?

    fun couponize(itemId: Long): Observable<ItemsResponse>

    /**
     * Emits the bare ResponseBody, while couponize above emits a parsed ItemsResponse.
     */
    fun uncouponize(itemId: Long): Observable<ResponseBody>

    /**
     * Takes the same four parameters as getItemsSync and getDivisionsItems, but returns an
     * Observable of the full Response.
     */
    fun getEventsItems(eventId: Long?, synchronizedAt: Date?, batchSize: Int?, batchUuid: String?): Observable<Response<ItemsResponse>>

    // #######################################  Orders APIs  ############################################

    fun getOrders(limit: Int, offset: Int): OrdersResponse

    /**
     * options is an already-built OkHttp RequestBody, so the caller chooses its content type and
     * encoding.
     */
    fun postOrders(options: RequestBody): Observable<Response<OrdersResponse>>

    fun postCashFreeCharge(request: CashFreeChargeRequest): Observable<OrdersResponse>

    /**
     * Only orderIds is required, and every payment argument defaults to null, so a caller names
     * just the amounts it uses, e.g. putOrders(ids, cash = amount). Gift cards are given as String
     * and BigDecimal pairs. clickCards is a Set, so an equal BalanceCard appears at most once.
     */
    fun putOrders(orderIds: Array<Long>, cash: BigDecimal? = null,
                  online: BigDecimal? = null,
                  discount: BigDecimal? = null,
                  mobile: BigDecimal? = null,
                  giftCards: List<Pair<String, BigDecimal>>? = null,
                  clickCards: Set<BalanceCard>? = null): Observable<Response<ResponseBody>>

    /**
     * Map values may be null, as in cancelOrder and getPriceOrders below.
     */
    fun postConfirmOrders(options: Map<String, String?>): Observable<Response<ConfirmOrderResponse>>

    /**
     * orderId is nullable here and in the delivery and receipt calls below.
     */
    fun postReserveOrders(orderId: Long?): Observable<Response<ReservationResultResponse>>

    fun postOrderDeliver(orderId: Long?, customerId: Long?, email: String?, phone: String?): Observable<Response<ResponseBody>>

    /**
     * orders is a single String rather than a list of ids; every contact field may be null.
     */
    fun postDeliverOrders(email: String?, phone: String?, firstName: String?, lastName: String?, companyName: String?, orders: String?): Observable<Response<ResponseBody>>

    fun cancelOrder(options: Map<String, String?>): Observable<Response<ResponseBody>>

    fun getPriceOrders(options: Map<String, String?>): Observable<Response<ResponseBody>>

    /**
     * Like getOrders above, this returns OrdersResponse with neither Observable nor suspend, so
     * the calling thread waits for the result.
     */
    fun searchOrders(pattern: String?): OrdersResponse

    // #######################################  Item APIs  ############################################

    fun putItemValidate(itemId: Long?, body: ItemSyncRequest.ItemQuantity): Observable<Response<ItemResponse>>

    fun getItemReceipts(itemId: Long?): Observable<Response<ItemPrintingResponse>>
    /**
     * Suspend counterpart of getItemReceipts that returns ItemPrintingResponse directly, with no
     * Response to inspect.
     */
    suspend fun getItemReceiptsSync(itemId: Long?): ItemPrintingResponse

    fun postItemReceipts(itemId: Long?): Observable<Response<ResponseBody>>

    // #######################################  Order APIs  ############################################

    fun getOrderReceipts(orderId: Long?): Observable<Response<OrderPrintingResponse>>

    fun postOrderReceipts(orderId: Long?): Observable<Response<ResponseBody>>

    // #######################################  Reports APIs  ############################################

    fun getReport(reportType: String): Observable<Response<PosReportResponse>>

    fun postReport(reportType: String): Observable<Response<ResponseBody>>

    // #######################################  Point of Sale APIs  ############################################

    suspend fun sendPosReport(shiftReportId: Long, managerId: Long): Unit

    /**
     * The opening balance is passed as a String, not as a BigDecimal like the amounts in
     * putOrders.
     */
    fun openShift(balance: String): Observable<Response<ResponseBody>>

    fun openedShift(): Observable<Response<ResponseBody>>

    /**
     * The result is nullable, so callers must handle a missing path.
     */
    suspend fun getUploadImagePath(refNumber: String?): String?

    suspend fun getShiftEntries(date: String?): ShiftEntriesResponse?

    fun productDeclaration(): Observable<Response<ResponseBody>>

    /**
     * Both template calls return nullable results, a list here and a single template below, so
     * callers check for null before use.
     */
    suspend fun getBocaTemplates(): List<BocaTemplate>?

    suspend fun getBocaTemplate(templateId: String?): BocaTemplate?

    // #######################################  Sections APIs  ############################################

    fun getSeatingArrangementsSections(eventId: Long): Observable<Response<SectionsResponse>>

    fun getSectionMap(eventId: Long, sectionId: Long): Observable<Response<Section>>

    /**
     * eventId and sectionId are nullable here but non-null in getSectionMap above.
     */
    fun getSectionSales(eventId: Long?, sectionId: Long?): Observable<Response<ResponseBody>>

    // #######################################  FanCard APIs  ############################################
    fun getByMifare(mifareId: String): Observable<Response<FanCard>>

    fun getCustomerProfile(cid: String, eventId: Long?): Observable<Response<CustomerProfileResponse>>

    /**
     * Both the order id list and its entries may be null.
     */
    fun getGiftCard(uuid: String, orderIds: List<Long?>?): Observable<BalanceCard>

    fun getMifareIds(): Observable<Response<List<String>>>

    /**
     * uuid and orderIds are required, and every contact field is nullable.
     */
    fun putCashFreeBalances(uuid: String, companyName: String?, customerId: String?,
                            email: String?, phone: String?,
                            firstName: String?, lastName: String?, orderIds: Array<Long>
    ): Observable<Response<CustomerProfileResponse>>

    fun getCashFreeBalances(uuid: String): Observable<Response<CustomerProfileResponse>>

    /**
     * Among the cash-free balance calls, this is the only one that also takes an optional eventId.
     */
    fun getCashFreeBalance(eventId: Long?, uuid: String): Observable<Response<CashFreeBalanceResponse>>

    fun getCashFreeBalanceHistory(uuid: String): Observable<Response<CashFreeBalanceHistoryResponse>>

    fun deleteSessions(): Observable<Response<ResponseBody>>

    // #######################################  Reservation APIs  ############################################

    fun getReservations(identifier: String?): Observable<Response<ReservationsResponse>>
    /**
     * Suspend variant that returns ReservationResponse directly, unlike getReservations above,
     * which wraps its result in Observable<Response>.
     */
    suspend fun getReservation(uuid: String?): ReservationResponse

    fun deleteReservation(uuid: String): Observable<Response<ResponseBody>>

    fun postReservationsRedeem(uuid: String): Observable<Response<ReservationResponse>>

    /**
     * Takes the same contact fields as postDeliverOrders in a different order, with companyName
     * last, so positional calls must follow this order.
     */
    fun postReservationsDeliver(uuid: String?, email: String?, phone: String?,
                                firstName: String?, lastName: String?, companyName: String?): Observable<Response<ResponseBody>>

    /**
     * Reports its outcome only as a Boolean.
     */
    suspend fun postAddDetails(reservationDetails: ReservationDetails): Boolean

    /**
     * itemIds must be non-null, while reservationId may be null.
     */
    suspend fun splitReservation(reservationId: String?, itemIds: List<Long>): ReservationResultResponse

    suspend fun getManagers(): List<Manager>?

    // #######################################  CashFree APIs  ############################################
    fun putCashFreeCancel(transactionId: String): Observable<ResponseBody>
    /**
     * Both CashFree transaction calls take a non-null transaction id and emit the raw
     * ResponseBody.
     */
    fun getCashFreeStatus(transactionId: String): Observable<ResponseBody>

    // #######################################  Personalization APIs  ############################################
    fun getPersonalization(identifier: String, identifierType: String, itemTypeId: Long?): Observable<Person>

    fun putPersonalization(options: RequestBody): Observable<Response<PersonalizationResponse>>

    // #######################################  Seats APIs  ############################################
    fun createSeatsReservation(eventId: Long, options: Map<String, String?>): Observable<Response<ReservationResultResponse>>

    /**
     * Unlike createSeatsReservation, which takes a Map of options, removal takes the reservation
     * UUID as a plain String.
     */
    fun removeSeatsReservation(eventId: Long, reservationUUID: String): Observable<Response<ResponseBody>>

    fun getTimeSlots(eventId: Long): Observable<Response<List<DateTimeSlot>>>

    fun getTimeSlotSchedules(eventId: Long): Observable<Response<List<Schedule>>>
    /**
     * A nullable Boolean gives three outcomes, true, false or null, which callers must tell apart.
     */
    suspend fun getSafeSpotCheck(itemId: Long?): Boolean?

    // #######################################  Error handling  ############################################

    fun parseError(responseBody: ResponseBody?): ServerError
    /**
     * parseError and handleErrorBody have the same signatures as the public methods in
     * BaseNetworkApi, which build a ServerError from a JSON error body and the message from it
     * plus the X-Message header.
     */
    fun handleErrorBody(response: Response<*>): String

}
