/*
 * Keeps the on-sale item types for an event in itemTypesLiveData, taken from the local database by
 * title plus either event and group or a section's price zone. It also publishes an event's item
 * type groups and asks the network API how many seats a section has left. Both filter methods
 * write to the same itemTypesDisposable, so only the query started last keeps posting to the
 * LiveData. eventId must be set before applyFilter is called.
 */
package no.peldero.ticketco.modules.sales.events

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import org.json.JSONObject
import timber.log.Timber

class SaleItemTypesViewModel @Inject constructor(
        private val appDatabase: AppDatabase,
        private val networkApi: INetworkApi
) : AppViewModel() {
    /**
     * Live subscription for whichever item type query ran last; onCleared disposes it.
     */
    private var itemTypesDisposable: Disposable? = null
    val itemTypesLiveData = MutableLiveData<List<ItemTypeEntity>>()
    val itemTypeGroupsLiveData = MutableLiveData<List<ItemTypeGroupEntity>>()
    /**
     * Read each time applyFilter runs, so changing it takes effect only on the next call.
     */
    var eventId: Long = 0

    fun applyFilter(title: String, groupId: Long?) {
        // Stops the previous query first, so an older filter cannot overwrite newer results
        // through its later emissions.
        itemTypesDisposable?.dispose()
        itemTypesDisposable = appDatabase.itemTypeDao()
            .observeByEventAndGroup(title, eventId, groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Drops any type that is not sales-enabled, is sold out (amount 0 or less), or has
                // an unpublish time that is not after the moment of emission; a null unpublish
                // time means it stays listed.
                it.filter { itemType ->
                    itemType.salesEnabled &&
                            (itemType.unPublishAt == null || itemType.unPublishAt!!.after(Date())) &&
                            itemType.amount > 0
                }
            }
            .subscribe(
                {
                    itemTypesLiveData.postValue(it)
                },
                {
                    Timber.e(it, "Can't load item types by event")
                }
            )
    }

    fun loadGroups(eventId: Long) {
        // Stored in compositeDisposable and not in itemTypesDisposable, so changing the item type
        // filter never cancels the group stream.
        compositeDisposable.add(appDatabase.itemTypeGroupDao()
            .observeGroupsByEvent(eventId, 0)
            .subscribe(
                {
                    itemTypeGroupsLiveData.postValue(it)
                },
                {
                    Timber.e(it, "Can't fetch groups for event $eventId, ${it.message}")
                }
            ))
    }

    // Uses the price zone of the section's first area
    fun applyFilterByArea(title: String, section: Section) {
        itemTypesDisposable?.dispose()
        // A section with null areas, or a first area with no price zone id, queries price zone 0.
        itemTypesDisposable = appDatabase.itemTypeDao()
            .observeByPriceZone(title, section.areas?.get(0)?.price_zone_id ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.filter { itemType ->
                    itemType.salesEnabled &&
                            (itemType.unPublishAt == null || itemType.unPublishAt!!.after(Date())) &&
                            itemType.amount > 0
                }
            }
            .subscribe(
                {
                    itemTypesLiveData.postValue(it)
                },
                {
                    Timber.e(it, "Can't load item types by event")
                }
            )
    }

    /**
     * The callback runs only for a successful response and gets the "remaining" integer from the
     * JSON body.
     */
    fun loadSectionSales(event: EventEntity, section: Section, callback: (remaining: Int) -> Unit) {
        networkApi.getSectionSales(event.id, section.id)
            .subscribe(
                {
                    if (it.isSuccessful) {
                        val jsonObject = JSONObject(it.body()?.string())
                        callback(jsonObject.getInt("remaining"))
                    } else {
                        // In RxJava 2, an exception thrown inside onNext is sent to the error
                        // handler, so a failed response is logged and the callback never runs.
                        throw Exception(networkApi.handleErrorBody(it))
                    }
                },
                {
                    Timber.e(it, "Can't load item types by event")
                }
            )
    }

    override fun onCleared() {
        // Nulled after disposal so that no disposed reference outlives the ViewModel.
        itemTypesDisposable?.dispose()
        itemTypesDisposable = null
        super.onCleared()
    }
}
