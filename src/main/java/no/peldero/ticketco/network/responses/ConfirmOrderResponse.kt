/*
 * Lists confirmed orders with an optional last-update timestamp.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.order.OrderEntity

data class ConfirmOrderResponse(
        var orders: List<OrderEntity> = emptyList(),
        var lastUpdateAt: String? = null
)
