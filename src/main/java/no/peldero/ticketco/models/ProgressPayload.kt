/*
 * Shows or hides a progress indicator, with an optional message, keyed by tag.
 */
package no.peldero.ticketco.models

data class ProgressPayload(
    val show: Boolean,
    val message: String = "",
    val tag: String
)
