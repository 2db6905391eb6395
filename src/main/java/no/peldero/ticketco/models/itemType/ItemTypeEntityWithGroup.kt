/*
 * Pairs an item type with its group's name and default flag.
 */
package no.peldero.ticketco.models.itemType

data class ItemTypeEntityWithGroup(var itemType: ItemTypeEntity,
                               var groupName: String,
                               var isDefault: Boolean)
