/*
 * Fiscal printer callback that hides the fragment's progress indicator for its tag and runs the
 * continuation on both outcomes. Success logs the receipt info and turns off further fiscal
 * printing, while failure first shows the error.
 */
package no.peldero.ticketco.modules.sales.payment

import no.peldero.ticketco.pos.FiscalPrinter

import timber.log.Timber

class FiscalReceiptCallback(
        private val fragment: OrderSummarizedFragment,
        private val tag: String,
        private val continueBlock: () -> Unit
) : FiscalPrinter.Callback{

    override fun success(orderId: Long, metaInfo: String) {
        fragment.hideProgress(tag)
        Timber.v("last receipt number $metaInfo")
        fragment.fiscalPrintingAllowed = false
        continueBlock()
    }

    override fun failure(errorMessage: String) {
        fragment.showError(errorMessage)
        fragment.hideProgress(tag)
        continueBlock()
    }
}
