/*
 * Pairs a list of item type groups with their lastUpdateAt string.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity

data class ItemTypeGroupsResponse(
        var groups: List<ItemTypeGroupEntity>,
        var lastUpdateAt: String
)
