/*
 * Room DAO for the item table, offering counts and lists of locally changed items, lookups,
 * replace-on-conflict bulk inserts, raw and paged queries, and observable joins into ItemDetails.
 */
package no.peldero.ticketco.models.item

import android.database.Cursor

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery

import io.reactivex.Flowable

import no.peldero.ticketco.models.BaseDao

@Dao
interface ItemDao : BaseDao<ItemEntity> {
    /**
     * is_changed is used as a bare condition, so a row matches when the column is non-zero.
     */
    @get:Query("SELECT COUNT(*) FROM item WHERE item.is_changed")
    val changedItemsCount: Int?

    @get:Query("SELECT * FROM item WHERE item.is_changed")
    val changedItems: List<ItemEntity>

    @Query("SELECT * FROM item WHERE id = :id LIMIT 1")
    fun getById(id: Long): ItemEntity?

    @Query("""
        SELECT id
        FROM item
            WHERE cid = :cid
            AND is_changed
    """)
    /**
     * Returns the ids of locally changed rows for one cid, or an empty list when there are none.
     */
    fun getLocalChangedItemIdByCid(cid: String): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<ItemEntity>)

    @Query("SELECT * FROM item")
    fun getAll(): List<ItemEntity>

    @Query("SELECT * FROM item")
    fun getAllCursor(): Cursor

    @RawQuery
    fun itemsRawQuery(query: SupportSQLiteQuery): List<ItemEntity>

    /**
     * Listing ItemEntity as observed lets Room invalidate the paged source whenever the item table
     * changes.
     */
    @RawQuery(observedEntities = [ItemEntity::class])
    fun itemsDataSource(query: SupportSQLiteQuery): DataSource.Factory<Int, ItemEntity>

    /**
     * Matches the event_id column against the orderId parameter; the Flowable emits again when the
     * observed tables change.
     */
    @Transaction
    @Query("SELECT * FROM item WHERE item.event_id = :orderId")
    fun observeItemsByOrderId(orderId: Long): Flowable<List<ItemDetails>>

    @Transaction
    @Query("SELECT * FROM item WHERE item.event_id IN (:orderIds)")
    fun observeItemsByOrderId(orderIds: List<Long>): Flowable<List<ItemDetails>>

    /**
     * Deletes every item row.
     */
    @Query("DELETE FROM item")
    fun truncate()

}
