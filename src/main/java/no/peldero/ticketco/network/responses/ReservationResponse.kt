/*
 * ItemEntity list plus optional id, price, currency and reservationUuid; items defaults to empty,
 * the rest to null.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.item.ItemEntity

data class ReservationResponse(
    var items: List<ItemEntity> = emptyList(),
    var id: Long? = null,
    var price: Double? = null,
    var currency: String? = null,
    var reservationUuid: String? = null
)
