/*
 * Declares the background sync endpoints as Retrofit calls. Each call returns an Observable of the
 * raw Response, so callers check the status code and body themselves. The paths have no leading
 * slash, so Retrofit resolves them against the client's base path. Most fetches take
 * synchronized_at; items and item_types also page with batch_size and batch_uuid.
 */
package no.peldero.ticketco.network

import io.reactivex.Observable
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.organizer.Organizer
import no.peldero.ticketco.network.requests.ItemSyncRequest
import no.peldero.ticketco.network.responses.EventsResponse
import no.peldero.ticketco.network.responses.ItemTypeGroupsResponse
import no.peldero.ticketco.network.responses.ItemTypeResponse
import no.peldero.ticketco.network.responses.ItemsResponse
import no.peldero.ticketco.network.responses.PriceZonesResponse
import no.peldero.ticketco.network.responses.QuestionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the background synchronisation (NetworkSyncApi), built with a shorter
 * timeout than ApiInterface. A null query value leaves the parameter out, so a missing
 * synchronized_at asks for everything.
 */
interface ApiSyncInterface {
    @GET("organizer")
    fun organizer(): Observable<Response<Organizer>>

    @GET("events")
    fun getEvents(@Query("available_for") availableFor: String?, @Query("synchronized_at") synchronizedAt: String?): Observable<Response<EventsResponse>>

    /**
     * All six query values are optional. With eventId 5 and the rest null, the only query value
     * this call adds is event_id=5.
     */
    @GET("items")
    fun getItems(@Query("event_id") eventId: Long?, @Query("synchronized_at") synchronizedAt: String?, @Query("batch_size") batchSize: Int?, @Query("batch_uuid") batchUuid: String?, @Query("cid") cid: String?, @Query("type") type: String?): Observable<Response<ItemsResponse>>

    @GET("memberships")
    fun getMemberships(@Query("event_id") eventId: Long?, @Query("synchronized_at") synchronizedAt: String?): Observable<Response<ItemsResponse>>

    /**
     * Retrofit URL-encodes the id into a single path segment, so an id containing "/" becomes %2F
     * and stays one segment.
     */
    @GET("items/{id}")
    fun getItem(@Path("id") id: String): Observable<Response<ItemEntity>>

    /**
     * The ItemSyncRequest is serialised as the JSON body by the client's converter, while
     * synchronized_at still goes in the query string.
     */
    @PUT("items/sync")
    fun putItemsSync(@Query("synchronized_at") synchronizedAt: String?, @Body body: ItemSyncRequest): Observable<Response<ItemsResponse>>

    @GET("responses")
    fun getQuestionResponses(@Query("synchronized_at") synchronizedAt: String?): Observable<Response<QuestionsResponse>>

    /**
     * Here synchronizedAt comes before eventId, the opposite of getMemberships, so positional
     * arguments must follow this order.
     */
    @GET("groups")
    fun getItemTypeGroups(@Query("synchronized_at") synchronizedAt: String?, @Query("event_id") eventId: Long?): Observable<Response<ItemTypeGroupsResponse>>

    /**
     * ids is a single String, so the caller must join several ids beforehand. Retrofit sends it as
     * one parameter and does not split it.
     */
    @GET("item_types")
    fun getItemTypes(@Query("synchronized_at") synchronizedAt: String?, @Query("batch_size") batchSize: Int?, @Query("batch_uuid") batchUuid: String?, @Query("ids") ids: String?): Observable<Response<ItemTypeResponse>>

    @GET("price_zones")
    fun getPriceZones(@Query("synchronized_at") synchronizedAt: String?): Observable<Response<PriceZonesResponse>>
}
