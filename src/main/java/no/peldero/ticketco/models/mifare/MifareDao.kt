/*
 * Room access to the mifare table: list all rows, look one up by its uuid column, insert many rows
 * at once, or delete every row.
 */
package no.peldero.ticketco.models.mifare

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import no.peldero.ticketco.models.BaseDao

@Dao
interface MifareDao : BaseDao<MifareEntity> {

    @Query("SELECT * from mifare")
    fun getAll(): List<MifareEntity>

    /**
     * Null when no row has the uuid.
     */
    @Query("SELECT * from mifare WHERE uuid = :uuid")
    fun getByUUID(uuid: String): MifareEntity?

    @Insert
    fun insert(obj: Collection<MifareEntity>)
    /**
     * Removes every row at once, with no filter.
     */
    @Query("Delete from mifare")
    fun truncate()

}
