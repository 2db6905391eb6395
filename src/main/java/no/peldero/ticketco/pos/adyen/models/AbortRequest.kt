/*
 * Pairs a required abort reason string with a required MessageReference.
 */
package no.peldero.ticketco.pos.adyen.models

data class AbortRequest(
    val abortReason: String,
    val messageReference: MessageReference
)
