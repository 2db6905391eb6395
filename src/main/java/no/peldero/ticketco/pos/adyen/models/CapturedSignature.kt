/*
 * Wraps a nullable list of SignaturePoint values for a captured signature.
 */
package no.peldero.ticketco.pos.adyen.models

data class CapturedSignature(
    val signaturePoint: List<SignaturePoint>?
)
