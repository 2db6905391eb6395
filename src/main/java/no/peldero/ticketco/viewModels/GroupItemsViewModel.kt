/*
 * Builds the item list for a group, or for a customer when customerID is not blank, with one tab
 * for active items and one for inactive items. The active tab comes from database items that pass
 * generalFilter. The inactive tab merges inactive local items with server items whose ids are not
 * held locally, and drops season tickets. Both loaders fill each item's type, store their result
 * and call postLiveData, which reads selectedTab to choose what to post. A sync-event subscription
 * opened at construction reloads the list when synced tickets share an id with items already held.
 */
package no.peldero.ticketco.viewModels

import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.models.ui.ItemDecorator
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.utils.trimToMidnight

import timber.log.Timber

/**
 * Progress tag that both loaders hide on each result and on each error.
 */
private const val LOAD_ITEMS = "LOAD_ITEMS"

class GroupItemsViewModel @Inject constructor(
        private val mItemProcessor: ItemProcessor,
        private val mItemBuilder: ItemBuilder
) : AppViewModel() {

    /**
     * 0  active
     * 1  inactive
     */
    var selectedTab = 0

    /**
     * Written only through postValue, so it can be set from any thread.
     */
    var itemsLiveData = MutableLiveData<List<ItemDecorator>>()

    /**
     * Used only when customerID is blank.
     */
    var groupUuid = ""

    var customerID = ""

    /**
     * Replaced whole on each database emission: filtered by generalFilter, deduplicated by id and
     * sorted by itemTypeTitle.
     */
    private val localItems: MutableList<ItemEntity> = mutableListOf()

    /**
     * Replaced whole on each server emission, without seasons and deduplicated by id, in the order
     * the server sent them.
     */
    private val serversItems: MutableList<ItemEntity> = mutableListOf()

    /**
     * Stays true until postLiveData first runs on the active tab, so the fallback to the inactive
     * tab can happen at most once.
     */
    private var initialization = true

    init {
        // Opened at construction, so sync events can trigger a refresh before any tab is shown.
        subscribeTicketsChangedEvens()
    }

    private fun loadLocalItems() {
        Timber.v("loadLocalItems")
        val tag = "load-local-items"

        // A non-blank customerID takes precedence over groupUuid.
        val dbSource = if (customerID.isNotBlank()) {
            mItemProcessor.observeItemsByCidFromDatabase(customerID)
        } else {
            mItemProcessor.observeItemFromDatabase(groupUuid, ItemProcessor.FieldType.UUID)
        }

        dbSource
                .doOnSubscribe {
                    showProgress(tag)
                    // Registering the subscription here ties its disposal to the view model's
                    // compositeDisposable.
                    compositeDisposable.add(it)
                }
                .doOnNext { entities ->
                    entities.forEach { entity -> mItemBuilder.fillItemType(entity) }
                }
                .doFinally { hideProgress(tag) }
                .map {
                    it.filter { item -> generalFilter(item) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    hideProgress(LOAD_ITEMS)

                    localItems.clear()
                    localItems.addAll(items.distinctBy { it.id }.sortedBy { it.itemTypeTitle })

                    postLiveData()

                }, { throwable ->
                    hideProgress(LOAD_ITEMS)

                    // Errors are only logged, and the previous localItems stay in place.
                    Timber.e(throwable, throwable.message, throwable)
                })
    }

    private fun loadServerItems() {
        Timber.v("loadServerItems")
        val serverSource = if (customerID.isNotBlank()) {
            mItemProcessor.observeItemsFromTheServerForCustomer(customerID)
        } else {
            mItemProcessor.observeItemsFromTheServerForGroupCode(groupUuid)
        }
        serverSource
                    .doOnSubscribe {
                        compositeDisposable.add(it)
                    }
                    .doOnNext { entities ->
                        entities.forEach { entity -> mItemBuilder.fillItemType(entity) }
                    }
                    .doFinally { }
                    .map {
                        //remove seasons
                        it.filter { item ->
                            item.itemType?.ticketType != TicketType.SEASON
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ items ->
                        hideProgress(LOAD_ITEMS)

                        serversItems.clear()
                        // distinctBy keeps the first item seen for each id.
                        serversItems.addAll(items.distinctBy { it.id })

                        postLiveData()

                    }, { throwable ->
                        hideProgress(LOAD_ITEMS)

                        Timber.e(throwable, throwable.message, throwable)
                    })
    }

    private fun postLiveData() {
        Timber.v("postLiveData")

        if (selectedTab == 0) {
            Timber.v("show active items")

            val activeItems = localItems.filter { it.isActive }.toMutableList()

            // For example, if the first database emission holds three inactive items and no active
            // ones, the tab switches to 1 and nothing is posted yet. The list is posted once the
            // server answers and postLiveData runs again.
            if (initialization && activeItems.isEmpty()) {
                Timber.v("can't show active items, empty, switch to inactive")
                //switch to server items
                initialization = false
                selectedTab = 1
                loadServerItems()
            } else {
                initialization = false
                itemsLiveData.postValue(activeItems.map { ItemDecorator(it) })
            }
        } else {
            Timber.v("show inactive items")

            //get inactive items from local db
            val inactiveLocalItems = localItems.filter { !it.isActive }.toMutableList()
            Timber.v("found ${inactiveLocalItems.size} inactive items in the local db ${inactiveLocalItems.map { it.id }.joinToString()}")

            //get server items that are not in the local db
            val localIds = localItems.map { item -> item.id }
            // This excludes any id held locally, active or not, so an item that is active locally
            // never appears in this tab.
            val inactiveRemoteItems = serversItems.filter {
                !localIds.contains(it.id)
            }.toMutableList()
            Timber.v("found ${inactiveRemoteItems.size} inactive items on the server ${inactiveRemoteItems.map { it.id }.joinToString()}")

            inactiveLocalItems.addAll(inactiveRemoteItems)
            if (inactiveLocalItems.size > 1) {
                inactiveLocalItems.sortBy { it.itemTypeTitle }
            }
            Timber.v("found ${inactiveLocalItems.size} totally inactive items in db and server")

            // Posts the used items and the unavailable items under their section headers.
            itemsLiveData.postValue(getGroupedItemDecoratorsForUsedAndUnavailableItems(inactiveLocalItems))
        }
    }

    private fun subscribeTicketsChangedEvens() {
        // Events without tickets or without an id overlap are dropped. The debounce then turns a
        // burst arriving within 100 ms into a single refresh.
        compositeDisposable.add(
                SyncEventBus.instance
                        .busObservable
                        .filter { ticketsAreNotEmpty(it) }
                        .filter { ticketsIntersectWithModel(it) }
                        .debounce(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Timber.v("tickets changed event")
                            refreshItems()
                        }, { throwable ->
                            Timber.e(throwable, throwable.message)
                            showError(throwable)
                        })
        )
    }

    /**
     * For example, local ids [1,2], server ids [3] and synced ids [3,5] intersect in {3}, so this
     * returns true. While both lists are empty it is always false.
     */
    private fun ticketsIntersectWithModel(event: SyncEventBus.SyncEvent) =
            localItems.map { it.id }.toMutableList().run {
                addAll(serversItems.map { it.id })
                event.ticketsSynced.map { it.id }.intersect(this).isNotEmpty()
            }

    private fun ticketsAreNotEmpty(event: SyncEventBus.SyncEvent) =
            event.ticketsSynced.isNotEmpty()

    /**
     * Nothing is posted here directly; the list is posted when the database source emits.
     */
    fun showActiveItems() {
        selectedTab = 0
        loadLocalItems()
    }

    /**
     * Posts right away from the cached lists, then refreshes them from the server, which posts
     * again.
     */
    fun showInactiveItems() {
        selectedTab = 1
        postLiveData()
        loadServerItems()
    }

    /**
     * Both headers are always added, even when a section has no items. Items in the unavailable
     * section cannot be clicked.
     */
    private fun getGroupedItemDecoratorsForUsedAndUnavailableItems(inData: List<ItemEntity>): List<ItemDecorator> {
        return mutableListOf<ItemDecorator>().apply {
            add(ItemDecorator.USED)
            addAll(getItemDecoratorsForUsedItems(inData))
            add(ItemDecorator.UNAVAILABLE)
            addAll(getItemDecoratorsForUnavailableItems(inData))
        }
    }

    private fun getItemDecoratorsForUnavailableItems(inData: List<ItemEntity>): List<ItemDecorator> =
            inData
                    .filter { it.isUsed.not() }
                    .map { ItemDecorator(it).apply { clickable = false } }

    private fun getItemDecoratorsForUsedItems(inData: List<ItemEntity>): List<ItemDecorator> =
            inData
                    .filter { it.isUsed }
                    .map { ItemDecorator(it) }

    private fun getItemDecoratorsForActiveItems(inData: List<ItemEntity>): List<ItemDecorator> =
            inData
                    .filter { it.isActive }
                    .map { ItemDecorator(it) }

    /**
     * The local list is reloaded on either tab, while the server is queried only on the inactive
     * tab.
     */
    fun refreshItems() {
        loadLocalItems()
        if (selectedTab == 1) {
            loadServerItems()
        }
    }

    /**
     * Items without an itemType and season tickets are rejected, and every other type passes. A
     * coupon passes only if its end (or now, if the end is missing) is at least the current time,
     * and its start (or the bound itself, if missing) lies between today's midnight and tomorrow's
     * midnight inclusive. For example, at 14:00 a coupon starting today at 09:00 and ending at
     * 18:00 passes, but one starting tomorrow at 10:00 fails tomorrowOk.
     */
    private fun generalFilter(it: ItemEntity): Boolean {
        val today = Calendar.getInstance()
        val todayZeroTime = Calendar.getInstance().apply { trimToMidnight() }
        val tomorrowZeroTime = Calendar.getInstance().apply {
            trimToMidnight()
            add(Calendar.DATE, 1)
        }
        it.itemType?.let { itemType ->
            when (itemType.ticketType) {
                TicketType.COUPON -> {
                    val endOk = (it.eventEndAt ?: today.time) >= today.time
                    val startOk = (it.eventStartAt ?: todayZeroTime.time) >= todayZeroTime.time
                    val tomorrowOk = (it.eventStartAt
                            ?: tomorrowZeroTime.time) <= tomorrowZeroTime.time

                    return (endOk && startOk && tomorrowOk)
                }
                TicketType.SEASON -> return false
                else -> return true
            }
        }
        return false
    }
}
