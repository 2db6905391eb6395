/*
 * On READY, prints the fragment's whole order with the flag set to false, unlike the group
 * variant; other statuses are ignored.
 */
package no.peldero.ticketco.modules.sales.payment

import no.peldero.ticketco.pos.BasePrinter

internal class PrintSeparatedItemsOnReady(
    private val printer: BasePrinter,
    private val fragment: OrderSummarizedFragment
) : (BasePrinter.Status) -> Unit {

    override fun invoke(status: BasePrinter.Status) {
        if (status == BasePrinter.Status.READY) {
            printer.printOrder(fragment.requireOrder(), false)
        }
    }
}
