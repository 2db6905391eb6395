/*
 * Groups acquirer identifiers, with every field nullable, including the nested
 * AcquirerTransactionID.
 */
package no.peldero.ticketco.pos.adyen.models

data class PaymentAcquirerData(
        val acquirerPOIID: String?,
        val acquirerTransactionID: AcquirerTransactionID?,
        val merchantID: String?
)
