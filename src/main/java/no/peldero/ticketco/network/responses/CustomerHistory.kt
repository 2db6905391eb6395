/*
 * Holds a customer's phone, balance, currency and reference number, with a non-null list of
 * history entries.
 */
package no.peldero.ticketco.network.responses

data class CustomerHistory(
    var customerId: Int?,
    var phone: String?,
    var balance: String?,
    var currency: String?,
    var refNumber: String?,
    var items: List<HistoryItem>
)
