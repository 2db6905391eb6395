/*
 * Declares the app's HTTP API as a Retrofit interface, where each method maps to one endpoint,
 * given as a path relative to the base URL the Retrofit instance is built with. Methods come in
 * three call styles. Observable-returning ones issue the request when subscribed. Call-returning
 * ones are run by the caller through execute or enqueue. Suspend ones run inside a coroutine.
 * Several endpoints are declared in more than one style so callers on different threading models
 * can hit the same resource, and null query or form values are dropped from the request rather
 * than sent as empty.
 */
package no.peldero.ticketco.network

import io.reactivex.Observable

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
import no.peldero.ticketco.network.responses.ItemTypeGroupsResponse
import no.peldero.ticketco.network.responses.ItemTypeResponse
import no.peldero.ticketco.network.responses.ItemsResponse
import no.peldero.ticketco.network.responses.OrderPrintingResponse
import no.peldero.ticketco.network.responses.OrdersResponse
import no.peldero.ticketco.network.responses.PersonalizationResponse
import no.peldero.ticketco.network.responses.PosReportResponse
import no.peldero.ticketco.network.responses.PriceZonesResponse
import no.peldero.ticketco.network.responses.QuestionsResponse
import no.peldero.ticketco.network.responses.ReservationResponse
import no.peldero.ticketco.network.responses.ReservationResultResponse
import no.peldero.ticketco.network.responses.ReservationsResponse
import no.peldero.ticketco.network.responses.SectionsResponse
import no.peldero.ticketco.pos.ShiftEntriesResponse

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The method names do not all match their HTTP verbs or paths, so go by the annotation when
 * tracing a call. Observable<Response<T>> and suspend Response<T> deliver non-2xx replies as a
 * Response with an error code instead of failing. Callers therefore have to check isSuccessful
 * themselves.
 */
interface ApiInterface {
    @GET("organizer")
    fun organizer(): Observable<Response<Organizer>>

    /**
     * This is the same endpoint as organizer, but as a Call, which can be executed only once;
     * clone it to repeat the request.
     */
    @GET("organizer")
    fun organizerSync(): Call<Organizer>

    /**
     * Retrofit sends the bracketed keys as form fields, percent-encoded in the body, so the server
     * receives user%5Bemail%5D and user%5Bpassword%5D alongside each other.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("user[email]") username: String, @Field("user[password]") password: String): Observable<Response<User>>

    /**
     * This is the blocking twin of getEvents, with identical query parameters. Both strings are
     * non-null, so both query keys are always sent, even when a value is empty.
     */
    @GET("events")
    fun getEventsSync(@Query("available_for") available_for: String, @Query("synchronized_at") synchronized_at: String): Call<EventsResponse>

    @GET("events")
    fun getEvents(@Query("available_for") available_for: String, @Query("synchronized_at") synchronized_at: String): Observable<Response<EventsResponse>>

    /**
     * Unlike getEvents, both parameters are nullable here, and a null leaves its key out of the
     * URL entirely rather than sending an empty value.
     */
    @GET("divisions/events")
    fun getDivisionsEvents(@Query("available_for") available_for: String?, @Query("synchronized_at") synchronized_at: String?): Observable<Response<EventsResponse>>

    /**
     * event_id is a path segment, so it must not be null when the request is built; Retrofit
     * rejects a null path value. The three query values are omitted when null, which lets a caller
     * request the first batch without a batch_uuid.
     */
    @GET("events/{event_id}/items")
    fun getEventsItems(@Path("event_id") event_id: Long?, @Query("synchronized_at") synchronized_at: String?, @Query("batch_size") batch_size: Int?, @Query("batch_uuid") batch_uuid: String?): Observable<Response<ItemsResponse>>

    @GET("items")
    fun getItemsSync(@Query("event_id") event_id: Long?, @Query("synchronized_at") synchronized_at: String?, @Query("batch_size") batch_size: Int?, @Query("batch_uuid") batch_uuid: String?): Call<ItemsResponse>

    @GET("divisions/items")
    fun getDivisionsItems(@Query("event_id") event_id: Long?, @Query("synchronized_at") synchronizedAt: String?, @Query("batch_size") batchSize: Int?, @Query("batch_uuid") batchUuid: String?): Observable<Response<ItemsResponse>>

    /**
     * This is the widest of the several GET items declarations, which differ only in which query
     * keys they can send. Each nullable argument left null simply drops its key, so getItems(5,
     * null, null, null, null, null) requests items?event_id=5.
     */
    @GET("items")
    fun getItems(@Query("event_id") event_id: Long?, @Query("synchronized_at") synchronized_at: String?, @Query("batch_size") batch_size: Int?, @Query("batch_uuid") batch_uuid: String?, @Query("cid") cid: String?, @Query("type") type: String?): Observable<Response<ItemsResponse>>

    /**
     * This is the blocking variant of putItemsSync. Here synchronized_at may be null and is then
     * left out, while putItemsSync always sends it.
     */
    @PUT("items/sync")
    fun putItemsSyncSync(@Query("synchronized_at") synchronized_at: String?, @Body body: ItemSyncRequest): Call<ItemsResponse>

    @PUT("items/sync")
    fun putItemsSync(@Query("synchronized_at") synchronized_at: String, @Body body: ItemSyncRequest): Observable<Response<ItemsResponse>>

    /**
     * The body is a prebuilt RequestBody, so the caller chooses the content type and
     * serialization; Retrofit forwards it unchanged.
     */
    @POST("orders")
    fun postOrders(@Body options: RequestBody): Observable<Response<OrdersResponse>>

    @PUT("orders")
    fun putOrders(@Body options: RequestBody): Observable<Response<ResponseBody>>

    /**
     * Both paging values are non-null Ints and always appear in the URL. For example, limit 20
     * with offset 40 requests orders?limit=20&offset=40.
     */
    @GET("orders")
    fun getOrders(@Query("limit") limit: Int, @Query("offset") offset: Int): Call<OrdersResponse>

    @GET("orders/search")
    fun searchOrders(@Query("pattern") pattern: String?): Call<OrdersResponse>

    @PUT("personalization")
    fun putPersonalization(@Body options: RequestBody): Observable<Response<PersonalizationResponse>>

    @GET("personalization")
    fun getPersonalization(@Query("identifier") identifier: String, @Query("identifier_type") identifierType: String, @Query("item_type_id") itemTypeId: Long?): Observable<Response<Person>>

    /**
     * Every value in the map must be non-null at call time, because Retrofit rejects a QueryMap
     * that holds a null value even though the type allows it. The raw ResponseBody is returned
     * unparsed.
     */
    @GET("orders/price")
    fun getPriceOrders(@QueryMap options: Map<String, String?>): Observable<Response<ResponseBody>>

    /**
     * This is the only method that returns the model directly instead of a Response wrapper. A
     * non-2xx reply therefore reaches the subscriber as an HttpException error rather than as a
     * value.
     */
    @GET("items/{id}/validation")
    fun getItemValidation(@Path("id") id: Long): Observable<ItemValidation>

    /**
     * A null id fails when the request is built, because it fills a path segment.
     */
    @PUT("items/{id}/validate")
    fun putItemValidate(@Path("id") id: Long?, @Body body: ItemSyncRequest.ItemQuantity): Observable<Response<ItemResponse>>

    @GET("responses")
    fun getQuestionResponsesSync(@Query("synchronized_at") synchronized_at: String): Call<QuestionsResponse>

    @GET("responses")
    fun getQuestionResponses(@Query("synchronized_at") synchronized_at: String): Observable<Response<QuestionsResponse>>

    @GET("price_zones")
    fun getPriceZones(@Query("synchronized_at") synchronizedAt: String): Observable<Response<PriceZonesResponse>>

    @GET("reservations")
    fun reservations(@Query("value") value: String?): Observable<Response<ReservationsResponse>>

    /**
     * This is a suspend call with no Rx wrapper, so it must be called from a coroutine. A null
     * uuid is rejected because it fills the path.
     */
    @GET("reservations/{uuid}")
    suspend fun getReservation(@Path("uuid") uuid: String?): Response<ReservationResponse>

    @POST("reservations/{uuid}/redeem")
    fun postReservationsRedeem(@Path("uuid") uuid: String): Observable<Response<ReservationResponse>>

    @GET("boca_templates/{templateId}")
    suspend fun getBocaTemplate(@Path("templateId") templateId: String?): Response<BocaTemplate>

    @GET("boca_templates")
    suspend fun getBocaTemplates(): Response<List<BocaTemplate>>

    /**
     * Each contact field is optional; nulls are left out of the form body, so only the supplied
     * contact details are posted. The uuid must be non-null, since it forms part of the path.
     */
    @FormUrlEncoded
    @POST("reservations/{uuid}/deliver")
    fun postReservationsDeliver(@Path("uuid") uuid: String?, @Field("email") email: String?, @Field("phone") phone: String?, @Field("first_name") first_name: String?, @Field("last_name") last_name: String?, @Field("company_name") company_name: String?): Observable<Response<ResponseBody>>

    @DELETE("reservations/{uuid}")
    fun deleteReservation(@Path("uuid") uuid: String): Observable<Response<ResponseBody>>

    @GET("territory_settings")
    fun territorySettings(): Observable<Response<TerritorySettings>>

    @GET("product_declaration")
    fun productDeclaration(): Observable<Response<ResponseBody>>

    /**
     * The reply is kept as a raw ResponseBody for the caller to read. The body stream should be
     * consumed or closed after use.
     */
    @GET("items/{ref_number}/upload")
    suspend fun getUploadImagePath(@Path("ref_number") ref_number: String?): Response<ResponseBody>

    /**
     * Like the other map-based form calls, every map value must be non-null when invoked, because
     * Retrofit rejects null FieldMap values.
     */
    @FormUrlEncoded
    @POST("orders/cancel")
    fun cancelOrder(@FieldMap options: Map<String, String?>): Observable<Response<ResponseBody>>

    /**
     * The opening balance travels as a String form field, so any number formatting is done by the
     * caller before this call.
     */
    @FormUrlEncoded
    @POST("shifts")
    fun openShift(@Field("balance") balance: String): Observable<Response<ResponseBody>>

    @DELETE("sessions")
    fun deleteSessions(): Observable<Response<ResponseBody>>

    @GET("shifts/opened_shift")
    fun openedShift(): Observable<Response<ResponseBody>>

    @GET("mfids")
    fun getMifareIds(): Observable<Response<List<String>>>

    /**
     * mifareId fills the last path segment and is percent-encoded by Retrofit, so a value with a
     * slash cannot add extra path levels.
     */
    @GET("item_holders/mifare/{mifareId}")
    fun getByMifare(@Path("mifareId") mifareId: String): Observable<Response<FanCard>>

    /**
     * The search text is sent under the pattern key even though the Kotlin parameter is called
     * query.
     */
    @GET("items")
    fun searchItems(@Query("event_id") event_id: Long?, @Query("cid") cid: String?, @Query("pattern") query: String?, @Query("batch_size") batch_size: Int?): Observable<Response<ItemsResponse>>

    @GET("items")
    fun getItemsForCustomer(@Query("cid") cid: String?): Observable<Response<ItemsResponse>>

    @GET("customers/{cid}")
    fun getCustomerProfile(@Path("cid") cid: String, @Query("entity_id") entityId: Long?): Observable<Response<CustomerProfileResponse>>

    /**
     * The map type here has non-null values, so any key and value pairs put in it are appended as
     * query parameters as given.
     */
    @GET("items")
    fun getItemsForSeasonPass(@QueryMap options: Map<String, String>): Observable<Response<ItemsResponse>>

    @GET("items")
    fun getItemsForGroupCode(@Query("uuid") uuid: String?): Observable<Response<ItemsResponse>>

    /**
     * The extra header is attached to both cash-free order requests that change state, charge and
     * cancel, and to none of the read calls.
     */
    @POST("cash_free_orders")
    @Headers("TIMEOUT-HEADER:120000")
    fun postCashFreeCharge(@Body cashFreeChargeRequest: CashFreeChargeRequest): Observable<Response<OrdersResponse>>

    @PUT("cash_free_orders/cancel")
    @Headers("TIMEOUT-HEADER:120000")
    fun putCashFreeCancel(@Query("api_transaction_id") api_transaction_id: String): Observable<Response<ResponseBody>>

    @GET("cash_free_orders/{uuid}/balance")
    fun getCashFreeBalance(@Path("uuid") uuid: String, @Query("event_id") eventId: Long?): Observable<Response<CashFreeBalanceResponse>>

    @GET("cash_free_balances/{uuid}")
    fun getCashFreeBalances(@Path("uuid") uuid: String): Observable<Response<CustomerProfileResponse>>

    /**
     * An array field is repeated once per element, so orderIds of [3, 7] posts order_ids[]=3 and
     * order_ids[]=7, and an empty array posts no order_ids at all. Null scalar fields are left
     * out.
     */
    @FormUrlEncoded
    @PUT("cash_free_balances/{uuid}")
    fun putCashFreeBalances(@Path("uuid") uuid: String?, @Field("company_name") company_name: String?, @Field("customer_id") customerId: String?, @Field("email") email: String?, @Field("phone") phone: String?, @Field("first_name") first_name: String?, @Field("last_name") last_name: String?, @Field("order_ids[]") orderIds: Array<Long>): Observable<Response<CustomerProfileResponse>>

    /**
     * The Kotlin parameter is named cid but fills the uuid path segment.
     */
    @GET("cash_free_balances/{uuid}/history")
    fun getCashFreeBalanceHistory(@Path("uuid") cid: String): Observable<Response<CashFreeBalanceHistoryResponse>>

    @GET("cash_free_orders/status")
    fun getCashFreeStatus(@Query("api_transaction_id") api_transaction_id: String): Observable<Response<ResponseBody>>

    /**
     * orderIds is a single String query value. Several ids must be joined by the caller before
     * passing them in.
     */
    @GET("gift_cards/{uuid}")
    fun getGiftCard(@Path("uuid") uuid: String?, @Query("order_ids") orderIds: String?): Observable<Response<BalanceCard>>

    @GET("events/{event_id}/seating_arrangements/item_types")
    fun getSeatingArrangementsSections(@Path("event_id") eventId: Long?): Observable<Response<SectionsResponse>>

    /**
     * Both path values are required, so a null eventId or sectionId stops the request before it is
     * sent.
     */
    @GET("events/{event_id}/seating_arrangements/sections/{section_id}")
    fun getSectionMap(@Path("event_id") eventId: Long?, @Path("section_id") sectionId: Long?): Observable<Response<Section>>

    @GET("events/{event_id}/seating_arrangements/sections/{section_id}/sales")
    fun getSectionSales(@Path("event_id") eventId: Long?, @Path("section_id") sectionId: Long?): Observable<Response<ResponseBody>>

    /**
     * The seat selections arrive as a free-form field map. Keys are posted as given, and every
     * value must be non-null when invoked.
     */
    @POST("events/{event_id}/seating_arrangements")
    @FormUrlEncoded
    fun createSeatsReservation(@Path("event_id") eventId: Long?, @FieldMap options: Map<String, String?>): Observable<Response<ReservationResultResponse>>

    @DELETE("events/{event_id}/seating_arrangements/{reservation_uuid}")
    fun removeSeatsReservation(@Path("event_id") eventId: Long?, @Path("reservation_uuid") reservationUUID: String): Observable<Response<ResponseBody>>

    @POST("orders/{order_id}/reserve")
    fun postReserveOrders(@Path("order_id") orderId: Long?): Observable<Response<ReservationResultResponse>>

    /**
     * All form fields except the path id are optional and dropped when null. This means a call can
     * update only the details it supplies, and the suspend form returns the raw body.
     */
    @FormUrlEncoded
    @POST("orders/{order_id}/add_details")
    suspend fun postAddDetails(
        @Path("order_id") orderId: Long?,
        @Field("value") value: String?,
        @Field("units") unit: String?,
        @Field("type") type: String?,
        @Field("reservation_name") reservationName: String?,
        @Field("color") color: String?
    ): Response<ResponseBody>


    /**
     * orders is a single form field, so multiple order references must already be combined into
     * one String by the caller.
     */
    @FormUrlEncoded
    @POST("orders/deliver")
    fun postDeliverOrders(@Field("email") email: String?, @Field("phone") phone: String?, @Field("first_name") first_name: String?, @Field("last_name") last_name: String?, @Field("company_name") company_name: String?, @Field("orders") orders: String?): Observable<Response<ResponseBody>>

    @FormUrlEncoded
    @POST("orders/confirm")
    fun postConfirmOrders(@FieldMap options: Map<String, String?>): Observable<Response<ConfirmOrderResponse>>

    /**
     * The blocking variant accepts nulls and omits them. By contrast, getItemTypes always sends
     * synchronized_at, batch_uuid and ids and only treats batch_size as optional.
     */
    @GET("item_types")
    fun getItemTypesSync(@Query("synchronized_at") synchronized_at: String?, @Query("batch_size") batch_size: Int?, @Query("batch_uuid") batch_uuid: String?, @Query("ids") ids: String?): Call<ItemTypeResponse>

    @GET("item_types")
    fun getItemTypes(@Query("synchronized_at") synchronized_at: String, @Query("batch_size") batch_size: Int?, @Query("batch_uuid") batch_uuid: String, @Query("ids") ids: String): Observable<Response<ItemTypeResponse>>

    @GET("groups")
    fun getItemTypeGroups(@Query("synchronized_at") synchronized_at: String, @Query("event_id") event_id: Long?): Observable<Response<ItemTypeGroupsResponse>>

    /**
     * This is a suspend call taking a prebuilt RequestBody, so the JSON or other encoding of the
     * split is done by the caller.
     */
    @POST("reservations/{reservation_id}/split")
    suspend fun splitReservation(
        @Path("reservation_id") reservation_id: String?,
        @Body body: RequestBody
    ): Response<ReservationResultResponse>

    @GET("divisions/organizers")
    fun getDivisionsOrganizers(@Query("synchronized_at") synchronizedAt: String?): Observable<Response<DivisionsOrganizersResponse>>

    @GET("items/{id}")
    fun getItem(@Path("id") id: String): Observable<Response<ItemEntity>>

    /**
     * The GET and POST on shift_reports differ only in verb. Both send type as a required query
     * value.
     */
    @GET("shift_reports")
    fun getReport(@Query("type") type: String): Observable<Response<PosReportResponse>>

    @POST("shift_reports")
    fun postReport(@Query("type") type: String): Observable<Response<ResponseBody>>

    @GET("items/{item_id}/receipts")
    fun getItemReceipts(@Path("item_id") item_id: Long?): Observable<Response<ItemPrintingResponse>>

    /**
     * This has the same endpoint as getItemReceipts. The suspend form is for coroutine callers,
     * despite the Sync suffix.
     */
    @GET("items/{item_id}/receipts")
    suspend fun getItemReceiptsSync(@Path("item_id") item_id: Long?): Response<ItemPrintingResponse>

    @POST("items/{item_id}/receipts")
    fun postItemReceipts(@Path("item_id") item_id: Long?): Observable<Response<ResponseBody>>

    @POST("orders/{order_id}/receipts")
    fun postOrderReceipts(@Path("order_id") order_id: Long?): Observable<Response<ResponseBody>>

    @GET("orders/{order_id}/receipts")
    fun getOrderReceipts(@Path("order_id") order_id: Long?): Observable<Response<OrderPrintingResponse>>

    /**
     * Unlike postDeliverOrders, the contact data here travels as query parameters rather than form
     * fields, and nulls are omitted from the URL.
     */
    @POST("cash_free_orders/{orderId}/deliver")
    fun postOrderDeliver(@Path("orderId") orderId: Long?, @Query("customer_id") customerId: Long?, @Query("email") email: String?, @Query("phone") phone: String?): Observable<Response<ResponseBody>>

    /**
     * The filter is fixed into the relative URL, so every call sends only_billing_contact=true and
     * callers cannot change it.
     */
    @GET("managers?only_billing_contact=true")
    suspend fun getManagers(): Response<List<Manager>>

    /**
     * The date String is sent as given, with no parsing in the interface, and omitted when null.
     */
    @GET("shift_entries")
    suspend fun getShiftEntries(@Query("date") date: String?): Response<ShiftEntriesResponse>

    @GET("events/{event_id}/time_slots/calendar")
    fun getTimeSlots(@Path("event_id") eventId: Long?): Observable<Response<List<DateTimeSlot>>>

    @GET("events/{event_id}/time_slots/schedule")
    fun getTimeSlotSchedules(@Path("event_id") eventId: Long?): Observable<Response<List<Schedule>>>

    @GET("items/{id}/safe_spot_check")
    suspend fun getSafeSpotCheck(@Path("id") itemId: Long?): Response<ResponseBody>

    /**
     * This PUT and the DELETE below share the same coupons/{itemId} path, and only the verb
     * decides which action runs. The PUT parses the reply as ItemsResponse, while the DELETE
     * returns raw bytes.
     */
    @PUT("coupons/{itemId}")
    fun couponize(@Path("itemId") itemId: Long?): Observable<Response<ItemsResponse>>

    @DELETE("coupons/{itemId}")
    fun uncouponize(@Path("itemId") itemId: Long?): Observable<Response<ResponseBody>>

    /**
     * Both ids are non-null Longs, so the request always carries the shift report path id and the
     * manager_id query value.
     */
    @GET("shift_reports/{shiftReportId}/send_email")
    suspend fun sendPosReport(@Path("shiftReportId") id: Long, @Query("manager_id") managerId: Long): Response<ResponseBody>
}
