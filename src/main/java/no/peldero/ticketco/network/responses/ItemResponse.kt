package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.item.ItemEntity

/**
 * Answer to a validation: the updated item, or an error text when the server refused it.
 */
data class ItemResponse(
    var error: String? = null,
    var item: ItemEntity? = null
)
