/*
 * Forwards each call to the fragment's printTickets, so it can serve as a () -> Unit.
 */
package no.peldero.ticketco.modules.sales.payment

internal class PrintTicketsAction(
    private val fragment: OrderSummarizedFragment
) : () -> Unit {

    override fun invoke() {
        fragment.printTickets()
    }
}
