/*
 * Describes one receipt, and the nullable requiredSignatureFlag lets a missing flag differ from
 * false.
 */
package no.peldero.ticketco.pos.adyen.models

data class PaymentReceipt(
        val documentQualifier: String?,
        val outputContent: OutputContent?,
        val requiredSignatureFlag: Boolean?
)
