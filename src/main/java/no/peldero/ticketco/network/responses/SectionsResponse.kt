/*
 * Wraps a required, read-only list of ItemTypeEntity values.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.itemType.ItemTypeEntity

data class SectionsResponse(
    val itemTypes: List<ItemTypeEntity>
)
