/*
 * Holds the formatted total row that heads the summary list.
 */
package no.peldero.ticketco.modules.balance

data class SummaryTotalItem (
    var totalSum: String = "",
    var netPrice: String = "",
    var vat: String = "",
    var qty: String = ""
)
