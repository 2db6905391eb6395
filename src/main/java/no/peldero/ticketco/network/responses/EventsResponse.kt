package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.event.EventEntity

/**
 * Events changed since the requested time, plus the lastUpdateAt string to send next time, kept
 * as given.
 */
data class EventsResponse(
    var events: List<EventEntity>,
    var lastUpdateAt: String
)
