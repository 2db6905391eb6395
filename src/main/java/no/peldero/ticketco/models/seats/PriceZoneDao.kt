package no.peldero.ticketco.models.seats

import no.peldero.ticketco.models.BaseDao

/**
 * Keyed by Long here, while PriceZoneEntity.id is an Int.
 */
interface PriceZoneDao : BaseDao<PriceZoneEntity> {

    fun getAll(): List<PriceZoneEntity>

    fun getById(id: Long): PriceZoneEntity

    fun insert(obj: Collection<PriceZoneEntity>)

    fun truncate()
}
