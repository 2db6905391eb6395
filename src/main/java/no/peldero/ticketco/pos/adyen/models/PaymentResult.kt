/*
 * Result model with nullable amounts, signature, acquirer and instrument details.
 */
package no.peldero.ticketco.pos.adyen.models

/**
 * authenticationMethod is a nullable list, so it can be absent or empty.
 */
data class PaymentResult(
        val amountsResp: AmountsResp?,
        val authenticationMethod: List<String>?,
        val capturedSignature: CapturedSignature?,
        val paymentAcquirerData: PaymentAcquirerData?,
        val paymentInstrumentData: PaymentInstrumentData?
)
