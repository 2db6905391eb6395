/*
 * Builds ItemEntity objects from cursor rows and attaches each item's item type and that type's
 * event. The build path maps one row into the item and also reads the item type from that same
 * row. The public fillItemType checks the local database first. It falls back to a blocking
 * network fetch and stores the fetched types before attaching the first one. getItemTypeFor
 * returns the type with its event but leaves the item untouched. The database and network API are
 * field-injected in the init block, so they are ready once construction finishes.
 */
package no.peldero.ticketco.models.builders

import android.database.Cursor

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.helpers.PojoMapper
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.ItemTypeDao
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.network.INetworkApi

import timber.log.Timber

@Singleton
class ItemBuilder @Inject constructor() {
    @Inject
    internal lateinit var appDatabase: AppDatabase

    @Inject
    internal lateinit var networkApi: INetworkApi

    init {
        // The injected constructor takes no arguments, so appDatabase and networkApi are only
        // assigned by this call, before any method can use them.
        AppInjector.appComponent.inject(this)
    }

    @Throws(InterruptedException::class)
    fun build(cursor: Cursor): ItemEntity {
        val item = PojoMapper.getObject(cursor, ItemEntity::class.java, true)
        fillItemType(item, cursor)
        return item
    }

    // The item type columns come from the same cursor row; only its event is loaded from the database.
    @Throws(InterruptedException::class)
    private fun fillItemType(item: ItemEntity?, cursor: Cursor) {
        val itemTypeId: Long = item?.itemTypeId ?: 0
        // A null item, or an id of 0 or less, skips the type entirely; runBlocking holds the
        // calling thread until the event lookup on the IO dispatcher returns.
        if (itemTypeId > 0) runBlocking {
            val itemType: ItemTypeEntity = PojoMapper.getObject(cursor, ItemTypeEntity::class.java, true)
            itemType.event = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                appDatabase.eventDao().getById(itemType.entityId)
            }

            item?.itemType = itemType
        }
    }

    fun fillItemType(item: ItemEntity) {
        // Items without a positive id, or with a type already attached, are left as they are, and
        // this check is what makes the !! below hold.
        if ((item.itemTypeId ?: 0) > 0 && item.itemType == null) {
            val itemTypeDao: ItemTypeDao = appDatabase.itemTypeDao()

            // A local hit returns early, so the network is asked only when the database has no row
            // for this id.
            val itemType: ItemTypeEntity? = itemTypeDao.getById(item.itemTypeId!!)

            itemType?.let {
                fillEvent(item = item, itemType = it)
                return
            }

            // The id is sent as a string in the last argument and the call runs synchronously; a
            // null call or response leaves the item unchanged, and failures are only logged.
            item.itemTypeId?.let { itemTypeId ->
                networkApi.getItemTypesSync(null, null, null, itemTypeId.toString())
                    ?.execute()?.let { response ->
                        if (!response.isSuccessful) {
                            Timber.e(networkApi.handleErrorBody(response))
                        } else {
                            response.body()?.itemTypes?.let { data ->
                                Timber.v("fillItemType fetched ${data.size}")
                                // Every fetched type is stored, not just the first, so later
                                // lookups for these ids are answered from the database.
                                appDatabase.itemTypeDao().insert(data)

                                // An empty list leaves the item type unset.
                                data.firstOrNull()?.let { fillEvent(item = item, itemType = it) }
                            }
                        }
                    }
            }
        }
    }

    private fun fillEvent(item: ItemEntity, itemType: ItemTypeEntity) {
        val eventDao = appDatabase.eventDao()
        // The event is keyed by the type's entityId, and the type is attached to the item only
        // after its event is set.
        itemType.event = eventDao.getById(itemType.entityId)
        item.itemType = itemType
    }

    fun getItemTypeFor(item: ItemEntity): ItemTypeEntity? {
        // Reads only the database and never the network or the item's fields; returns null for a
        // non-positive id, an already attached type, or no stored row.
        if ((item.itemTypeId ?: 0) > 0 && item.itemType == null) {
            val itemTypeDao: ItemTypeDao = appDatabase.itemTypeDao()

            val itemType = itemTypeDao.getById(item.itemTypeId!!)
            return itemType?.apply {
                val eventDao = appDatabase.eventDao()
                event = eventDao.getById(entityId)
            }
        }
        return null
    }

    /**
     * A null list does nothing; each item may cost one blocking network call when its type is
     * missing locally.
     */
    fun fillItemTypes(items: List<ItemEntity>?) {
        items?.forEach { fillItemType(it) }
    }
}
