/*
 * Holds the journal orders returned for one day's shift entries.
 */
package no.peldero.ticketco.pos

data class ShiftEntriesResponse(
    val orders: List<JournalOrder>
)
