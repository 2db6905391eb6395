/*
 * Lightweight holder of an item type's title, image, ticket type and id.
 */
package no.peldero.ticketco.models.itemType

import no.peldero.ticketco.models.ticketType.TicketType

data class ItemTypeDetails(var title: String? = null,
                           var defaultImage: String?,
                           var ticketType: TicketType?,
                           var id: Long? = null)
