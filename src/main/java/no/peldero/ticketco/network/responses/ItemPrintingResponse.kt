/*
 * Reports how many items were printed and their receipts, defaulting to zero and an empty list.
 */
package no.peldero.ticketco.network.responses

data class ItemPrintingResponse (
        var printed_amount: Int? = 0,
        var receipts: List<Receipt>? = emptyList()
)
