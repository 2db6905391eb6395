/*
 * Combines item type, item and event columns from one query row through embedded fields.
 */
package no.peldero.ticketco.models.item

import androidx.room.Embedded

import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.itemType.ItemTypeDetails

data class ItemDetails(
    @Embedded var itemType: ItemTypeDetails,
    @Embedded var item: ItemEntity,
    @Embedded var event: EventEntity
)
