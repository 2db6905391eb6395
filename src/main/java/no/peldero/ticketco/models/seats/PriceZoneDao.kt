/*
 * Room queries on the PriceZones table that read all rows, look one up by id, bulk insert with
 * replacement of rows whose key already exists, and delete every row.
 */
package no.peldero.ticketco.models.seats

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import no.peldero.ticketco.models.BaseDao

interface PriceZoneDao : BaseDao<PriceZoneEntity> {

    @Query("SELECT * FROM PriceZones")
    fun getAll(): List<PriceZoneEntity>

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * FROM PriceZones WHERE id = :id")
    fun getById(id: Long): PriceZoneEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: Collection<PriceZoneEntity>)

    @Query("DELETE FROM PriceZones")
    fun truncate()
}
