/*
 * Room row for an item-type group. An id of 0 lets Room assign one on insert, op's columns carry
 * an op_ prefix, and Room skips itemTypes, so it is not stored.
 */
package no.peldero.ticketco.models.itemType

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import no.peldero.ticketco.models.operation.Operation

@Entity(tableName = "ItemTypeGroups")
data class ItemTypeGroupEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var title: String? = null,
    var eventId: Long? = null,
    var index: Int? = null,
    var isDefault: Boolean? = null,
    @Embedded(prefix = "op_") var op: Operation? = null,
    @Ignore var itemTypes: List<ItemTypeInGroupEntity>? = null)
