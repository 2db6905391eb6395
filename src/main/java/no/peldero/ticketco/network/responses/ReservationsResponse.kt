/*
 * Reservation list defaulting to empty, with lastUpdateAt defaulting to null.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.reservation.ReservationEntity

data class ReservationsResponse(
    var reservations: List<ReservationEntity> = emptyList(),
    var lastUpdateAt: String? = null
)
