/*
 * Wraps the sync endpoints of ApiSyncInterface in RxJava streams that run only when the device
 * reports a connected network. Each public call first reads isNetworkAvailable. Offline, it
 * returns an empty Observable. Online, it takes the Retrofit Observable and composes the shared
 * schedulers transformer, so the request runs on the injected SYNC_THREAD scheduler and results
 * arrive on uiScheduler. Injection happens in init, before the transformer or any call uses the
 * lateinit fields, and callers reach the class through the lazily built instance.
 */
package no.peldero.ticketco.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.helpers.NetworkAnalyzer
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

class NetworkSyncApi : BaseNetworkApi() {

    @Inject
    lateinit var apiSyncInterface: ApiSyncInterface

    @Inject
    @field:Named("SYNC_THREAD")
    lateinit var syncScheduler: Scheduler

    /**
     * Must run before any call, because it fills apiSyncInterface and syncScheduler, which the
     * transformer reads each time it is applied.
     */
    init {
        AppInjector.appComponent.inject(this)
    }

    /**
     * Built once and shared; unsubscribeOn moves disposal of the upstream request onto the sync
     * scheduler too.
     */
    private val schedulersTransformer = ObservableTransformer<Observable<Any>, Observable<Any>> { observable ->
        observable
                .subscribeOn(syncScheduler)
                .observeOn(uiScheduler)
                .unsubscribeOn(syncScheduler)
    }

    private val connectivityManager = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first reads still create
         * a single NetworkSyncApi.
         */
        val instance: NetworkSyncApi by lazy {
            NetworkSyncApi()
        }
    }

    // One shared transformer reused for every stream type
    private fun <T> applySchedulers(): ObservableTransformer<T, T> {
        // The unchecked cast holds because the transformer only changes threads, never the element
        // type, and generic types are erased at runtime.
        return this.schedulersTransformer as ObservableTransformer<T, T>
    }

    private val isNetworkAvailable: Boolean
        get() {
            // Null when no network is active, which the check below treats as offline.
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }

    fun getEvents(availableFor: String?, synchronizedAt: String?): Observable<Response<EventsResponse>> {
        return if (isNetworkAvailable) {
            (apiSyncInterface.getEvents(availableFor, synchronizedAt))
                    .compose(applySchedulers())
        } else {
            // An empty stream completes without emitting, so offline sync ends quietly instead of
            // raising onError; every method below behaves the same way.
            Observable.empty()
        }
    }

    fun getItems(eventId: Long?,
                 synchronizedAt: Date?,
                 batchSize: Int?,
                 batchUuid: String?,
                 cid: String?,
                 typeField: String?): Observable<Response<ItemsResponse>> {
        // Only this call takes a Date, which dateFormat turns into the string form that the other
        // calls receive already formatted.
        return if (isNetworkAvailable) {
            (apiSyncInterface.getItems(eventId, dateFormat(synchronizedAt), batchSize, batchUuid, cid, typeField))
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    fun getMemberships(eventId: Long?, synchronizedAt: String?): Observable<Response<ItemsResponse>> {
        return if (isNetworkAvailable) {
            (apiSyncInterface.getMemberships(eventId, synchronizedAt))
                .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    fun getItem(itemId: String): Observable<Response<ItemEntity>> {
        return if (isNetworkAvailable) {
            (apiSyncInterface.getItem(itemId))
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    fun putItemsSync(synchronizedAt: String?, body: ItemSyncRequest): Observable<Response<ItemsResponse>> {
        return if (isNetworkAvailable) {
            apiSyncInterface.putItemsSync(synchronizedAt, body).compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * A getter, so every read re-checks the network and builds a fresh request Observable.
     */
    val organizer: Observable<Response<Organizer>> get() {
        return if (isNetworkAvailable) {
            (apiSyncInterface.organizer())
                    .compose(applySchedulers())
        } else {
            // Unlike the other calls, the offline path here also reports through
            // NetworkAnalyzer.error() before completing empty.
            NetworkAnalyzer.error()
            Observable.empty()
        }
    }

    fun getQuestionResponses(synchronizedAt: String?): Observable<Response<QuestionsResponse>> {
        return if (isNetworkAvailable) {
            (apiSyncInterface.getQuestionResponses(synchronizedAt))
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    fun getItemTypeGroups(synchronizedAt: String?, eventId: Long?): Observable<Response<ItemTypeGroupsResponse>> {
        return if (isNetworkAvailable) {
            (apiSyncInterface.getItemTypeGroups(synchronizedAt, eventId))
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    /**
     * batchSize and batchUuid are passed straight through, as in getItems, so the caller drives
     * paging.
     */
    fun getItemTypes(synchronizedAt: String?, batchSize: Int?, batchUuid: String?, ids: String?): Observable<Response<ItemTypeResponse>> {
        return if (isNetworkAvailable) {
            (apiSyncInterface.getItemTypes(synchronizedAt, batchSize, batchUuid, ids))
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

    fun getPriceZones(synchronizedAt: String?): Observable<Response<PriceZonesResponse>> {
        return if (isNetworkAvailable) {
            (apiSyncInterface.getPriceZones(synchronizedAt))
                    .compose(applySchedulers())
        } else {
            Observable.empty()
        }
    }

}
