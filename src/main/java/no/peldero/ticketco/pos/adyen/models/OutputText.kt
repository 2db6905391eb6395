/*
 * One text fragment with optional style and end-of-line flag; any field may be null.
 */
package no.peldero.ticketco.pos.adyen.models

data class OutputText(
    val characterStyle: String?,
    val endOfLineFlag: Boolean?,
    val text: String?
)
