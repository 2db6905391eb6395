/*
 * An order row together with the dbEventTitle column of the order lines that share its eventId,
 * which Room loads as a relation.
 */
package no.peldero.ticketco.models.order

import androidx.room.Embedded
import androidx.room.Relation

data class OrderDetails(
    @Embedded
    var order: OrderEntity,

    @Relation(parentColumn = "eventId" , entityColumn = "eventId", entity = OrderLineEntity::class, projection = ["dbEventTitle"])
    var dbEventTitle: String? = null
)
