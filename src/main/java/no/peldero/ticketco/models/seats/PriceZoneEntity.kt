/*
 * Price zone record holding an id, name, op and item type ids.
 */
package no.peldero.ticketco.models.seats

data class PriceZoneEntity(
    var id: Int = 0,
    var itemTypesIds: List<Int>? = null,
    var name: String? = null,
    var op: String? = null
)
