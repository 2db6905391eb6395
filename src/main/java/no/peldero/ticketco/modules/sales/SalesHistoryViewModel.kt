/*
 * Feeds the sales history list with paged orders that are fetched from the network API and cached
 * in the local database. LivePagedListBuilder asks the factory for a data source. Its load
 * callbacks call getAndSaveOrders with a limit and an offset, store the returned orders and their
 * items, and drop any order whose serverId an earlier page already delivered. Setting pattern
 * switches fetching to a search. invalidateDataSource makes the pager build a fresh data source
 * with an empty list of seen ids, so the change takes effect.
 */
package no.peldero.ticketco.modules.sales

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import javax.inject.Inject

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppConstants
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.AppViewModel
import no.peldero.ticketco.network.INetworkApi

import timber.log.Timber

class SalesHistoryViewModel @Inject constructor(
        private val appDatabase: AppDatabase,
        private val networkApi: INetworkApi,
        private val appContext: Context,
) : AppViewModel() {
    /**
     * Read on every load. A null or blank value means plain paging, and anything else means a
     * search.
     */
    var pattern: String? = null

    private val dataSourceFactory = OrdersHistoryDataSourceFactory()

    /**
     * With placeholders off, the list grows only as pages arrive. Pages are requested in the
     * configured size and prefetched before the end is reached.
     */
    private val ordersPagedListBuilder = LivePagedListBuilder(dataSourceFactory,
            PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPrefetchDistance(AppConstants.PREFETCH_DISTANCE)
                    .setPageSize(AppConstants.DEFAULT_UI_PAGE_SIZE).build()
    )

    val ordersHistoryLiveData: LiveData<PagedList<OrderEntity>> = ordersPagedListBuilder.build()

    /**
     * This is null until the pager has created its first data source, and in that case nothing
     * happens.
     */
    fun invalidateDataSource() = dataSourceFactory.dataSource?.invalidate()

    private fun getAndSaveOrders(limit: Int, offset: Int): List<OrderEntity>? {
        showProgress("load-orders", appContext.getString(R.string.STR_LOADING))
        try {
            val orders = if (pattern.isNullOrBlank()) {
                networkApi.getOrders(limit, offset)
            } else {
                // The search call takes no limit or offset.
                networkApi.searchOrders(pattern!!)
            }

            // Orders are written before their items, with one insert for each order's item list. A
            // throw here skips the return, and the method yields null.
            orders.orders?.apply {
                appDatabase.orderDao().insert(this)
                forEach { order ->
                    order.items?.let {
                        appDatabase.itemDao().insert(it)
                    }
                }
            }

            orders.orders?.sortedBy { it.createdAt }

            return orders.orders
        } catch (e: Exception) {
            Timber.e(e, "Loading orders failed")
            return null
        } finally {
            // Runs whether or not a network or database call throws.
            hideProgress("load-orders")
        }
    }

    inner class OrdersHistoryDataSourceFactory : DataSource.Factory<Int, OrderEntity>() {

        var dataSource: OrdersHistoryDataSource? = null

        override fun create(): DataSource<Int, OrderEntity> {
            dataSource = OrdersHistoryDataSource()
            return dataSource as DataSource<Int, OrderEntity>
        }
    }

    inner class OrdersHistoryDataSource : PageKeyedDataSource<Int, OrderEntity>() {
        /**
         * Server ids that this data source has already handed to the list. A new data source
         * starts empty.
         */
        val loadedItems = mutableListOf<Long>()

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OrderEntity>) {
            Timber.v("loadInitial: $params")
            getAndSaveOrders(params.requestedLoadSize, 0)?.let { list: List<OrderEntity> ->
                val uniqueOrderList = list
                    .distinctBy { it.serverId }
                uniqueOrderList.let {
                    loadedItems.addAll(it.map { it.serverId })
                }
                // The next key is the raw count fetched, not the deduplicated count, so offsets
                // follow server rows. For example, 20 fetched with 2 repeats shows 18, and the
                // next load asks from offset 20.
                callback.onResult(uniqueOrderList, null, list.size)
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OrderEntity>) {
            Timber.v("loadAfter: $params")
            getAndSaveOrders(params.requestedLoadSize, params.key)?.let { list: List<OrderEntity> ->
                if (list.size > 0) {
                    // Drop orders already delivered by earlier pages
                    val uniqueOrderList = list
                        .distinctBy { it.serverId }
                        .filter { it.serverId !in loadedItems }
                    uniqueOrderList.let {
                        loadedItems.addAll(it.map { it.serverId })
                    }
                    // The key advances by the raw count again: key 20 with 20 rows returned gives
                    // 40.
                    callback.onResult(uniqueOrderList, params.key + list.size)
                } else {
                    // An empty page passes null as the next key, which ends paging.
                    callback.onResult(list, null)
                }
            }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OrderEntity>) {
        }
    }
}
