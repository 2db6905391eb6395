/*
 * Carries a single required Boolean flag for a diagnosis request.
 */
package no.peldero.ticketco.pos.adyen.models

data class DiagnosisRequest(
    val hostDiagnosisFlag: Boolean
)
