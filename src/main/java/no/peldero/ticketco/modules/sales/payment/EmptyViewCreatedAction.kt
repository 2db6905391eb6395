/*
 * A shared no-op action for wherever a () -> Unit is required.
 */
package no.peldero.ticketco.modules.sales.payment

internal object EmptyViewCreatedAction : () -> Unit {

    // Intentionally does nothing.
    override fun invoke() {}
}
