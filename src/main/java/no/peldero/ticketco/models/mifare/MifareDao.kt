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
     * The return type is non-null, so a uuid with no matching row cannot be mapped to a result.
     */
    @Query("SELECT * from mifare WHERE uuid = :uuid")
    fun getByUUID(uuid: String): MifareEntity

    @Insert
    fun insert(obj: Collection<MifareEntity>)
    @Query("Delete from mifare")
    fun truncate()

}
