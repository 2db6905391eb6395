/*
 * Holds three non-nullable values: a communication flag and two status strings.
 */
package no.peldero.ticketco.pos.adyen.models

data class POIStatus(
        val communicationOKFlag: Boolean,
        val globalStatus: String,
        val printerStatus: String
)
