/*
 * Reports a print result: the items printed, the printed amount and the receipts. Each defaults to
 * a non-null empty or zero value.
 */
package no.peldero.ticketco.network.responses

data class OrderPrintingResponse(
        var itemsPrinted: ItemsPrinted? = ItemsPrinted(),
        var printedAmount: Int? = 0,
        var receipts: List<Receipt>? = listOf()
)
