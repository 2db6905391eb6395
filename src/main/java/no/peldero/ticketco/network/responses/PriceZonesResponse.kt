/*
 * Pairs a PriceZoneEntity list with a required lastUpdateAt string.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.seats.PriceZoneEntity

data class PriceZonesResponse(
    var priceZones: List<PriceZoneEntity>,
    var lastUpdateAt: String
)
