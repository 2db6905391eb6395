/*
 * Carries orders plus lastUpdateAt; both stay null unless they are supplied.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.order.OrderEntity

data class OrdersResponse(
        var orders: List<OrderEntity>? = null,
        var lastUpdateAt: String? = null)
