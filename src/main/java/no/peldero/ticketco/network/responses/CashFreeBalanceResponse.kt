/*
 * Holds an item or customer balance, or an error message, from the server.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.customer.Balance

data class CashFreeBalanceResponse(
        var item: Balance? = null,
        var customer: Balance? = null,
        var error: String? = null
)
