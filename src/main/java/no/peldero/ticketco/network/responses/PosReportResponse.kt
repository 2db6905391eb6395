/*
 * Wraps the list of PosReport entries returned in one response.
 */
package no.peldero.ticketco.network.responses

data class PosReportResponse(
        val reports: List<PosReport>
)
