/*
 * Groups a format with lines of text; either may be null.
 */
package no.peldero.ticketco.pos.adyen.models

data class OutputContent(
    val outputFormat: String?,
    val outputText: List<OutputText>?
)
