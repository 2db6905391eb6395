/*
 * Backs a tickets screen for one event by building filtered SQL over the vItems view and exposing
 * the matches either as a paged list (tab 0) or as a plain list that merges local rows with a
 * server search (other tabs). applyFilter stores the search text, state, ticket type and tab,
 * resolves a new ticket type title to item type ids when needed, and then applyFilterInt routes to
 * the matching loader. Each query posted to queryTextLiveData swaps itemsLiveData to a fresh paged
 * source. mEvent must be set before filtering, because the query builder dereferences it with !!.
 * A sync bus subscription started in init re-runs the current filter after tickets are synced.
 */
package no.peldero.ticketco.viewModels

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.sqlite.db.SimpleSQLiteQuery

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.core.AppConstants
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.operation.Operation
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.network.responses.ItemsResponse

import timber.log.Timber

class TicketsViewModel @Inject constructor(
    private val appDatabase: AppDatabase,
    private val mNetworkApi: INetworkApi,
    internal val itemBuilder: ItemBuilder
) : AppViewModel() {

    /**
     * Event whose items are queried; itemsFromDbByEvent throws when it is null, while the ticket
     * type and server lookups fall back to the string "null" and 0.
     */
    var mEvent: EventEntity? = null
    /**
     * Only index 0 takes the paged active-items path; null or any other index goes to the inactive
     * loader.
     */
    private var tabIndex: Int? = null
    private var mSearchText: String? = null
    /**
     * Holds a string resource id used as a state key; only R.string.checkedin_tickets and
     * R.string.new_tickets add a quantity condition, so the default 0 adds none.
     */
    private var mTicketsState: Int = 0
    /**
     * Ticket type title to match; null, blank or equal to allTicketTypes adds no Title condition.
     */
    private var mTicketTypeFilter: String? = null
    /**
     * Label of the first entry in the ticket type list, compared with the chosen title to detect
     * the no-filter choice.
     */
    var allTicketTypes: String? = null

    val inactiveItemsLiveData: MutableLiveData<List<ItemEntity>> = MutableLiveData()
    val ticketTypesLiveData: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Item type ids for mTicketTypeFilter; an empty list leaves server results unfiltered by type.
     */
    private var mTicketTypeFilterIds: List<Long> = listOf()

    private var queryTextLiveData: MutableLiveData<SimpleSQLiteQuery> = MutableLiveData()

    init {
        subscribeTicketsChangedEvens()
    }

    /**
     * switchMap drops the previous paged list whenever a new query arrives, and every loaded item
     * gets its type filled by itemBuilder before it is paged.
     */
    val itemsLiveData: LiveData<PagedList<ItemEntity>> = Transformations.switchMap(queryTextLiveData) { query ->
        val factory = appDatabase.itemDao()
            .itemsDataSource(query)
            .map {
                itemBuilder.fillItemType(it)
                it
            }

        // Without placeholders the list only grows as pages load; page size and prefetch distance
        // come from AppConstants.
        LivePagedListBuilder(
            factory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPrefetchDistance(AppConstants.PREFETCH_DISTANCE)
                .setPageSize(AppConstants.DEFAULT_UI_PAGE_SIZE)
                .build()
        ).build()
    }

    /**
     * Forces the current paged list to reload with the same query; returns null if no list has
     * been built yet.
     */
    fun invalidateDataSource() = itemsLiveData.value?.dataSource?.invalidate()

    /**
     * Inserts every item in the response and then deletes those marked REMOVE, so removed items
     * are briefly written before deletion; a null response throws.
     */
    private fun handleItems(response: ItemsResponse?) {
        val itemDao = appDatabase.itemDao()

        itemDao.insert(response!!.items)

        compositeDisposable.add(
            Observable.fromIterable(response.items)
                .filter { item ->
                    item.op != null && item.op == Operation.REMOVE
                }
                .subscribe(
                    {
                        itemDao.delete(it)
                    },
                    {
                        it.printStackTrace()
                    })
        )
    }

    /**
     * Reads titles on the io thread and posts them to ticketTypesLiveData on the main thread,
     * hiding the progress keyed by LOAD_TICKET_TYPES.
     */
    fun updateTicketTypesFilterList() {
        showProgress(LOAD_TICKET_TYPES)
        compositeDisposable.add(
            Single.defer { Single.just(ticketTypesFromDb()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        hideProgress(LOAD_TICKET_TYPES)
                        ticketTypesLiveData.postValue(it)
                    },
                    {
                        Timber.e(it)
                    })
        )
    }

    private fun loadActiveItemsFromDbByEvent() =
        queryTextLiveData.postValue(itemsFromDbByEvent(R.string.new_tickets))

    /**
     * Returns the all-types label (allTicketTypes or "All types") followed by the event's distinct
     * titles in ascending order; the cursor is closed after the last row.
     */
    private fun ticketTypesFromDb(): List<String> {
        val query = """SELECT DISTINCT i.Title
FROM vItems i
WHERE i.entityId = ?
ORDER BY 1"""
        val cursor = appDatabase.query(query, arrayOf(mEvent?.id?.toString() ?: "null"))
        val sellTypes = ArrayList<String>()
        sellTypes.add(allTicketTypes ?: "All types")
        if (cursor.moveToFirst()) {
            do {
                val type = cursor.getString(0)
                sellTypes.add(type)
            } while (cursor.moveToNext())
        }
        cursor.close()

        return sellTypes
    }

    /**
     * Parameter slots are fixed: ?1 is the event id and ?2 the search pattern when present, while
     * the type takes the next free index. Example: search "ann" and type "VIP" give args [id,
     * "%ann%", "VIP"] with "AND Title = ?3"; without search the type becomes ?2.
     */
    private fun itemsFromDbByEvent(forcedState: Int?): SimpleSQLiteQuery {
        val queryBuilder = StringBuilder()
        queryBuilder.append(
            """SELECT i.id _id, i.*
FROM vItems i
"""
        )

        // 1. ?1
        val selectionArgs: MutableList<String> = ArrayList()
        queryBuilder.append("WHERE entityId = ?1\n")
        selectionArgs.add(mEvent!!.id.toString())

        // ?2
        if (!TextUtils.isEmpty(mSearchText)) {
            queryBuilder.append("AND (firstName LIKE ?2 OR lastName LIKE ?2 OR refNumber LIKE ?2 OR Title LIKE ?2 OR groupRefNumber LIKE ?2)\n")
            selectionArgs.add("%" + mSearchText + "%")
        }

        // next free parameter index
        if (!mTicketTypeFilter.isNullOrBlank() && mTicketTypeFilter != allTicketTypes) {
            queryBuilder.append("AND Title = ?").append(selectionArgs.size + 1).append("\n")
            selectionArgs.add(mTicketTypeFilter!!)
        }

        // The active loader passes new_tickets, so tab 0 always shows unused tickets whatever
        // mTicketsState is; the inactive path passes null to use mTicketsState.
        val thisState = forcedState ?: mTicketsState

        // Example: quantity 2, used 1, localUsed 1 counts as checked in, while localUsed 0 would
        // make it new.
        if (thisState == R.string.checkedin_tickets) {
            queryBuilder.append("AND quantity <= used + localUsed\n")
        } else if (thisState == R.string.new_tickets) {
            queryBuilder.append("AND quantity > used + localUsed\n")
        }

        queryBuilder.append("ORDER BY refNumber")

        val query = queryBuilder.toString()
        return SimpleSQLiteQuery(query, selectionArgs.toTypedArray())
    }

    /**
     * Search, state and tab are stored at once, but when the type changes to a specific title the
     * reload waits until its item type ids are fetched; an unchanged type reuses the cached ids.
     */
    fun applyFilter(searchText: String, ticketsState: Int, ticketTypeFilter: String, tabIndex: Int) {
        this.mSearchText = searchText
        this.mTicketsState = ticketsState
        this.tabIndex = tabIndex

        if (mTicketTypeFilter != ticketTypeFilter) {
            if (ticketTypeFilter == allTicketTypes) {
                mTicketTypeFilterIds = emptyList()
                mTicketTypeFilter = null
                applyFilterInt()
            } else {
                mTicketTypeFilter = ticketTypeFilter
                compositeDisposable.add(
                    appDatabase.itemTypeDao()
                        .getItemTypesByTitle(mTicketTypeFilter ?: "")
                        .map { it.map { it.id!! } }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                mTicketTypeFilterIds = it
                                applyFilterInt()
                            },
                            {
                                Timber.e(it, "can't load item type ids by title")
                            }
                        )
                )
            }
        } else {
            applyFilterInt()
        }
    }

    private fun applyFilterInt() {
        if (tabIndex != null && tabIndex == 0) {
            loadActiveItemsFromDbByEvent()
        } else {
            loadInactiveItemsByEvent()
        }
    }

    /**
     * Any sync event naming synced tickets re-runs the current filter on the main thread, and bus
     * errors go to showError.
     */
    private fun subscribeTicketsChangedEvens() {
        compositeDisposable.add(
            SyncEventBus.getInstance().getBusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->
                        if (event.getTicketsSynced().isNotEmpty()) {
                            this.applyFilterInt()
                        }
                    },
                    { throwable -> showError(throwable) }
                )
        )
    }

    /**
     * Searches only when there is search text and otherwise posts an empty list. Local rows and
     * server results are zipped, with a server failure turned into an empty list so local matches
     * still show.
     */
    private fun loadInactiveItemsByEvent() {
        val eventId = mEvent?.id

        if (eventId == null) {
            Timber.e("event id is null")
        }

        if (!mSearchText.isNullOrEmpty()) {
            compositeDisposable.add(
                Observable.zip(
                    loadItemsFromDb(),
                    loadItemsFromServer().onErrorReturnItem(listOf())
                ) { itemsFromDB, itemsFromServer ->
                    val resultList: MutableList<ItemEntity> = ArrayList()

                    // self
                    resultList.addAll(itemsFromDB.filter { it.canBeCheckedOut() })

                    // from server not present in self
                    val dbIds: ArrayList<Long> = itemsFromDB.map { item -> item.id }.toCollection(arrayListOf())
                    // Example: DB ids [5, 7] and server ids [7, 9] add only item 9, so a local row
                    // wins over its server copy.
                    resultList.addAll(itemsFromServer.filter { it.id !in dbIds && it.canBeCheckedOut() })

                    resultList
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map {
                        // Item types are filled on the io thread before results move to the main
                        // thread.
                        itemBuilder.fillItemTypes(it)
                        it
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        this@TicketsViewModel.showProgress(TicketsViewModel.LOAD_INACTIVE_TICKETS)
                    }
                    .doFinally {
                        this@TicketsViewModel.hideProgress(TicketsViewModel.LOAD_INACTIVE_TICKETS)
                    }
                    .subscribe(
                        {
                            if (it != null) {
                                inactiveItemsLiveData.postValue(it)
                            }
                        },
                        {
                            Timber.e(it, "can't load inactive items by event")
                        }
                    )
            )
        } else {
            inactiveItemsLiveData.postValue(emptyList())
        }
    }

    /**
     * Asks the server for up to 500 matches; a non-successful response becomes an exception
     * carrying the handleErrorBody text.
     */
    private fun loadItemsFromServer(): Observable<List<ItemEntity>> {
        return mNetworkApi
            .searchItems(mEvent?.id ?: 0, null, mSearchText, 500)
            .map {
                if (!it.isSuccessful) {
                    val error = mNetworkApi.handleErrorBody(it)
                    throw RuntimeException(error)
                }
                it.body()?.items
            }
            .map {
                // Type filtering here uses item type ids, while the local query matches the Title
                // instead.
                it.filter {
                    // allow only checked out
                    it.canBeCheckedOut() &&
                        // and matches ticket type id filter
                        (mTicketTypeFilterIds.isEmpty() || it.itemTypeId in mTicketTypeFilterIds)
                }
            }
    }

    /**
     * Runs the same filter query as the paged list, but with mTicketsState rather than a forced
     * state, on the io thread.
     */
    private fun loadItemsFromDb(): Observable<List<ItemEntity>> {
        return Observable.fromCallable {
            appDatabase.itemDao()
                .itemsRawQuery(itemsFromDbByEvent(null))
        }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * Keys that pair each showProgress call with its hideProgress.
         */
        private const val LOAD_TICKET_TYPES = "LOAD_TICKET_TYPES"
        private const val LOAD_INACTIVE_TICKETS = "LOAD_INACTIVE_TICKETS"
    }

}
