/*
 * Links a group to an item type; the composite key allows each pair only once.
 */
package no.peldero.ticketco.models.itemType

import androidx.room.Entity

@Entity(primaryKeys = ["groupId", "id"], tableName = "ItemTypesInGroup")
data class ItemTypeInGroupEntity(var groupId: Long, var id: Long = 0, var index: Int = 0)
