/*
 * Contract for turning scanned ticket items into the rows that the details adapter displays.
 */
package no.peldero.ticketco.modules.timeslots

import android.content.Context

import no.peldero.ticketco.models.item.ItemEntity

interface DetailsGenerator {
    fun getDetails(items: List<ItemEntity>, context: Context): List<TimeSlotTicketDetailsAdapter.Detail>
}
