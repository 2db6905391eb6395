package no.peldero.ticketco.modules.sales.payment

/**
 * Used where a print callback is required but nothing should print.
 */
internal object EmptyPrintAction : () -> Unit {

    // Intentionally does nothing.
    override fun invoke() {}
}
