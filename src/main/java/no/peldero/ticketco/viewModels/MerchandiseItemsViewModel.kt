/*
 * Feeds the merchandise screen with item type groups and items for the selected event. Both are
 * observed from the database as Flowables on the computation scheduler. A transaction ID made from
 * the device serial number and the current time is posted at construction and whenever
 * generateTransactionId is called again. updateModel streams the groups, and switchGroup swaps in
 * a new item stream for one group. Items with time validation are kept only while their validTill
 * date is still in the future.
 */
package no.peldero.ticketco.viewModels

import androidx.lifecycle.MutableLiveData
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.utils.FormatUtil
import timber.log.Timber

class MerchandiseItemsViewModel @Inject constructor(private val appDatabase: AppDatabase) : AppViewModel() {

    val groupsLiveData = MutableLiveData<List<ItemTypeGroupEntity>>()
    val itemTypesLiveData = MutableLiveData<List<ItemTypeEntity>>()
    val transactionIdLiveData = MutableLiveData<String?>()

    init {
        generateTransactionId()
    }

    fun generateTransactionId() {
        // Builds the ID as the serial number, a dash, then the current time formatted with the
        // pattern yyyyMMddHHmmssSSSS. postValue delivers it asynchronously, so observers see it
        // only after the main thread runs.
        val transactionId = "${AppState.instance.deviceSerialNum}-" +
            "${FormatUtil.dateToStr(Date(), "yyyyMMddHHmmssSSSS")}"
        transactionIdLiveData.postValue(transactionId)
    }

    fun updateModel() {
        // If no event is selected, a null event id goes to the query. The 0 is passed to the DAO
        // as given.
        compositeDisposable.add(appDatabase.itemTypeGroupDao().observeGroupsByEvent(AppState.instance.selectedEvent?.id, 0)
            .subscribeOn(Schedulers.computation())
            .subscribe({ groups ->
                groupsLiveData.postValue(groups)
            }, { error ->
                Timber.e(error, "Can't fetch item type groups")
                showError(error)
            }))
    }

    /**
     * Current item subscription, kept so the next switchGroup can take it out of
     * compositeDisposable.
     */
    private var groupDisposable: Disposable? = null

    fun switchGroup(groupId: Long?) {
        // Removing a disposable from a CompositeDisposable also disposes it, so only the latest
        // group's items reach itemTypesLiveData.
        groupDisposable?.let { compositeDisposable.remove(it) }
        // This subscription is also held by compositeDisposable, so it is released by the next
        // switchGroup call or when the ViewModel is cleared.
        groupDisposable = observeMerchandiseItemFromDatabase(groupId)
            .subscribe({ items ->
                itemTypesLiveData.postValue(items)
            }, { error ->
                Timber.e(error, "Can't fetch item type groups")
                showError(error)
            }).also { compositeDisposable.add(it) }
    }

    private fun observeMerchandiseItemFromDatabase(groupId: Long?): Flowable<List<ItemTypeEntity>> {
        return appDatabase.itemTypeDao().observeByEventAndGroup(AppState.instance.selectedEvent?.id, groupId)
            .subscribeOn(Schedulers.computation())
            .map { items ->
                // Keep items without time validation, or those still valid now
                items.filter {
                    // The current time is read for each item on every emission. For example, a
                    // validated item whose validTill is null or already past is dropped, while an
                    // item with validation off is kept whatever its validTill.
                    !it.timeValidationEnabled || (it.timeValidationEnabled && it.validTill?.after(Calendar.getInstance().time) == true)
                }
            }
    }
}
