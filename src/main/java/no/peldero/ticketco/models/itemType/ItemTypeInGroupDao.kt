/*
 * Room access to ItemTypesInGroup link rows: bulk replace-insert, full read, wipe, and removal of
 * one group's links.
 */
package no.peldero.ticketco.models.itemType

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import no.peldero.ticketco.models.BaseDao

@Dao
interface ItemTypeInGroupDao : BaseDao<ItemTypeInGroupEntity> {
    /**
     * Removes every link of one group, leaving the group row itself in place.
     */
    @Query("DELETE FROM ItemTypesInGroup WHERE groupId = :groupId")
    fun deleteAllItemTypesForGroup(groupId: Long)

    @Query("DELETE FROM ItemTypesInGroup")
    fun truncate()

    @Query("SELECT * FROM ItemTypesInGroup")
    fun getAll(): List<ItemTypeInGroupEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<ItemTypeInGroupEntity>?)
}
