/*
 * Enum of three scan states, plain constants carrying no data.
 */
package no.peldero.ticketco.helpers

enum class ScanState {
    JUST,
    RECENTLY,
    UNKNOWN
}
