/*
 * Printer status callback that, on READY, prints the single item captured at construction along
 * with the fragment's order; other statuses do nothing.
 */
package no.peldero.ticketco.modules.sales.payment

import no.peldero.ticketco.models.item.ItemDetails
import no.peldero.ticketco.pos.BasePrinter

internal class PrintItemOnReady(
    private val printer: BasePrinter,
    private val fragment: OrderSummarizedFragment,
    private val itemDetails: ItemDetails
) : (BasePrinter.Status) -> Unit {

    override fun invoke(connected: BasePrinter.Status) {
        if (connected == BasePrinter.Status.READY) {
            printer.printItem(fragment.order, itemDetails.item)
        }
    }
}
