/*
 * Loads seating data for an event through the network API. loadSectionMap fetches one section map
 * and hands it to a callback, while loadSections fetches the item types of the event's seating
 * sections. loadSections fills their prices and amounts from the local database on the computation
 * scheduler and then publishes the list through itemTypesLiveData. Each method shows and hides a
 * progress indicator under its own tag and adds its subscription to compositeDisposable from
 * AppViewModel.
 */
package no.peldero.ticketco.modules.sales.events

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import timber.log.Timber

class SeatingArrangementsMapViewModel @Inject constructor(
    private val networkApi: INetworkApi,
    private val appDatabase: AppDatabase
) : AppViewModel() {
    val itemTypesLiveData = MutableLiveData<List<ItemTypeEntity>>()

    fun loadSectionMap(eventId: Long, sectionId: Long, callback: (Section?) -> Unit) {
        val tag = "load-section"
        // Progress appears as soon as the call is made, not on subscribe as in loadSections;
        // doFinally hides it after success, after an error or on disposal.
        showProgress(tag)
        compositeDisposable.add(
            networkApi.getSectionMap(eventId, sectionId)
                .doFinally { hideProgress(tag) }
                .subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            // A successful response with an empty body passes null to the
                            // callback; on failure the callback is never called and only showError
                            // runs.
                            callback.invoke(response.body())
                        } else {
                            showError(networkApi.handleErrorBody(response))
                        }
                    },
                    {
                        showError(it)
                    }
                )
        )
    }

    fun loadSections(eventId: Long) {
        val tag = "load-sections"
        compositeDisposable.add(
            networkApi.getSeatingArrangementsSections(eventId)
                .doOnSubscribe { showProgress(tag, "") }
                .doFinally { hideProgress(tag) }
                .map {
                    if (!it.isSuccessful) {
                        // Throwing inside map turns an unsuccessful response into an error signal
                        // that reaches the error consumer below.
                        throw Exception(networkApi.handleErrorBody(it))
                    }
                    // If the body or its itemTypes is null, map emits null, which RxJava 2 rejects
                    // with a NullPointerException, so that case also ends in the error consumer.
                    it.body()?.itemTypes
                }
                .observeOn(Schedulers.computation())
                .doOnNext { list ->
                    // Fill in prices and amounts from the locally stored item types
                    list?.forEach {
                        // An item with no id is looked up as 0; when no local row matches, both
                        // prices become empty strings, amount becomes 0, and currency and
                        // membershipRequired become null.
                        val itemType = appDatabase.itemTypeDao().getById(it.id ?: 0)
                        it.retailPrice = itemType?.retailPrice ?: ""
                        it.itemPrice = itemType?.itemPrice ?: ""
                        it.amount = itemType?.amount ?: 0
                        it.currency = itemType?.currency
                        it.membershipRequired = itemType?.membershipRequired
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        itemTypesLiveData.postValue(it)
                    },
                    { throwable ->
                        Timber.e(throwable, "Can't load seating arrangements svg")
                        // Every failure is logged and shown, whether it is a network error, an
                        // unsuccessful response or a null list; itemTypesLiveData keeps its
                        // previous value.
                        showError(throwable)
                    }
                )
        )
    }
}
