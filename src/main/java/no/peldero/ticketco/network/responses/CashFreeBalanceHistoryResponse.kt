/*
 * Wraps the customer's balance history returned by the server.
 */
package no.peldero.ticketco.network.responses

data class CashFreeBalanceHistoryResponse(
        var customer: CustomerHistory
)
