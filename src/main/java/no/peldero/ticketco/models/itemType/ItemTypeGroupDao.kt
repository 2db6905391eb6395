/*
 * Room access to the ItemTypeGroups table on top of BaseDao: an observable list per event, a full
 * read, lookup by id, a bulk insert that replaces existing rows, and a wipe.
 */
package no.peldero.ticketco.models.itemType

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Flowable

import no.peldero.ticketco.models.BaseDao

@Dao
interface ItemTypeGroupDao : BaseDao<ItemTypeGroupEntity> {
    /**
     * Room stores isDefault as 0 or 1, so passing 1 also returns default groups. A null eventId
     * matches no row through the first condition.
     */
    @Query("SELECT * FROM ItemTypeGroups where eventId = :eventId OR isDefault == :isDefault")
    fun observeGroupsByEvent(eventId: Long?, isDefault: Int): Flowable<List<ItemTypeGroupEntity>>

    @Query("DELETE FROM ItemTypeGroups")
    fun truncate()

    @Query("SELECT * FROM ItemTypeGroups")
    fun getAll(): List<ItemTypeGroupEntity>

    @Query("SELECT * FROM ItemTypeGroups WHERE id = :itemTypeGroupId")
    fun getById(itemTypeGroupId: Long): ItemTypeGroupEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<ItemTypeGroupEntity>?)
}
