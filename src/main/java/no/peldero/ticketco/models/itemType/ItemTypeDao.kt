/*
 * Room data-access interface for the ItemTypes table, adding lookups by id, title, price zone and
 * event to BaseDao's operations. Event queries go through PriceZones and pick item types whose
 * priceZoneId belongs to one of that event's zones. Methods returning Flowable emit again whenever
 * the queried tables change. Methods with plain return types run synchronously, so they must be
 * called off the main thread.
 */
package no.peldero.ticketco.models.itemType

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Flowable
import io.reactivex.Maybe

import no.peldero.ticketco.models.BaseDao

@Dao
interface ItemTypeDao : BaseDao<ItemTypeEntity> {
    /**
     * Returns a raw cursor over every row, which the caller has to close.
     */
    @Query("SELECT * FROM ItemTypes")
    fun getAllCursor(): Cursor

    @Query("SELECT * FROM ItemTypes WHERE priceZoneId = :priceZoneId")
    fun getByPriceZone(priceZoneId: Long): List<ItemTypeEntity>

    @Query("SELECT * FROM ItemTypes WHERE title = :title")
    fun getItemTypesByTitle(title: String): Maybe<List<ItemTypeEntity>>

    @Query("SELECT * FROM ItemTypes WHERE priceZoneId IN (SELECT objectId FROM PriceZones WHERE eventId = :eventId)")
    fun observeByEvent(eventId: Long): Flowable<List<ItemTypeEntity>>

    @Query("SELECT * FROM ItemTypes WHERE id = :itemTypeId")
    @Transaction
    fun getItemTypeWithEvent(itemTypeId: Long): ItemTypeEntity?

    @Query("SELECT * FROM ItemTypes WHERE id = :itemTypeId")
    fun getById(itemTypeId: Long): ItemTypeEntity?

    @Query("SELECT * FROM itemtypes where maxCapacity = 0")
    fun getItemTypesWithEvent(): Maybe<List<ItemTypeEntity>>

    @Query("SELECT * FROM ItemTypes WHERE priceZoneId IN (SELECT objectId FROM PriceZones WHERE eventId = :eventId) AND title = :title")
    fun observeByEventAndTitle(eventId: Long, title: String): Flowable<List<ItemTypeEntityWithGroup>>

    @Query("SELECT * FROM ItemTypes WHERE priceZoneId IN (SELECT objectId FROM PriceZones WHERE eventId = :eventId) AND groupInfo IS NULL")
    fun observeByEventAndGroup(eventId: Long?, groupId: Long?): Flowable<List<ItemTypeEntity>>

    @Query("SELECT * FROM ItemTypes WHERE priceZoneId IN (SELECT objectId FROM PriceZones WHERE eventId = :eventId) AND groupInfo IS NULL AND ticketType == :title")
    fun observeByEventAndGroup(title: String, eventId: Long, groupId: Long?): Flowable<List<ItemTypeEntity>>

    /**
     * Uses LIKE, so the caller may pass % or _ wildcards, and plain text matches ASCII letters
     * without regard to case.
     */
    @Query("SELECT * FROM ItemTypes WHERE priceZoneId = :priceZoneId AND title Like :title")
    fun observeByPriceZone(title: String, priceZoneId: Long): Flowable<List<ItemTypeEntity>>

    @Query("DELETE FROM ItemTypes")
    fun truncate()

    @Query("SELECT * FROM ItemTypes")
    fun getAll(): List<ItemTypeEntity>

    /**
     * A row whose primary key already exists is replaced as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<ItemTypeEntity>?)
}
