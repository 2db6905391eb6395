/*
 * Builds the ordered detail rows for scanned ticket items. A single item gets an image and its
 * full set of fields. Several items get a header taken from the first item, followed by one ticket
 * row per item. Labels alternate with Value or Badge rows, so the adapter can show them as pairs.
 * An empty list yields an empty list.
 */
package no.peldero.ticketco.modules.timeslots

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Locale

import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity

object TimeSlotDetailsGenerator : DetailsGenerator {
    /**
     * Formats slot start dates as day, abbreviated month and four-digit year, in the default
     * locale captured when the object is first initialized.
     */
    private val dateFormatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    override fun getDetails(items: List<ItemEntity>, context: Context): List<TimeSlotTicketDetailsAdapter.Detail> {
        val details = mutableListOf<TimeSlotTicketDetailsAdapter.Detail>()

        if (items.isEmpty()) {
            return details
        }

        if (items.size == 1) {
            val item = items[0]
            // The status rows appear only when the item can be checked out, and they state that it
            // was valid and checked in.
            val canBeCheckout = item.canBeCheckedOut()

            details += TimeSlotTicketDetailsAdapter.Detail.Image(item)

            if (canBeCheckout) {
                details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_STATUS) + ":")
                details += TimeSlotTicketDetailsAdapter.Detail.Badge(context.getString(R.string.STR_ITEM_WAS_VALID_AND_WAS_CHECKED_IN))
            }

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_EVENT_DATE) + ":")
            // A missing itemType or timeSlotFrom gives an empty badge instead of a formatted date.
            details += TimeSlotTicketDetailsAdapter.Detail.Badge(item.itemType?.timeSlotFrom?.let {
                dateFormatter.format(item.itemType?.timeSlotFrom)
            }.orEmpty())

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.capacity) + ":")
            // A missing capacity name or title shows fixed placeholder text, while other missing
            // fields become empty strings.
            details += TimeSlotTicketDetailsAdapter.Detail.Value(item.itemType?.capacityName ?: "empty name")

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.time_slot) + ":")
            details += TimeSlotTicketDetailsAdapter.Detail.Badge(item.itemType?.timeSlot.orEmpty())

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_EVENT_NAME) + ":")
            details += TimeSlotTicketDetailsAdapter.Detail.Value(item.itemType?.eventName.orEmpty())

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_TICKET_HOLDER) + ":")
            details += TimeSlotTicketDetailsAdapter.Detail.Value(item.name)

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_TICKET_TYPE) + ":")
            details += TimeSlotTicketDetailsAdapter.Detail.Value(item.itemType?.title ?: "empty title")

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_REFERENCE) + " #:")
            // The reference is shown upper-cased, and toUpperCase without an argument uses the
            // default locale.
            details += TimeSlotTicketDetailsAdapter.Detail.Value((item.refNumber?.toUpperCase()).orEmpty())

        } else {
            // With several items, the header fields come from the first item only.
            val item = items[0]

            //no image is need in this case

            details += TimeSlotTicketDetailsAdapter.Detail.Label("")
            details += TimeSlotTicketDetailsAdapter.Detail.Label("")

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_EVENT_DATE) + ":")
            details += TimeSlotTicketDetailsAdapter.Detail.Badge(item.itemType?.timeSlotFrom?.let {
                dateFormatter.format(item.itemType?.timeSlotFrom)
            }.orEmpty())

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_EVENT_NAME) + ":")
            details += TimeSlotTicketDetailsAdapter.Detail.Value(item.itemType?.eventName.orEmpty())

            details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_TICKET_HOLDER) + ":")
            details += TimeSlotTicketDetailsAdapter.Detail.Value(item.name)

            // The group reference row appears only when the first item has a group reference.
            if (item.groupRefNumber != null) {
                details += TimeSlotTicketDetailsAdapter.Detail.Label(context.getString(R.string.STR_REFERENCE) + " #:")
                details += TimeSlotTicketDetailsAdapter.Detail.Value(item.groupRefNumber?.toUpperCase().orEmpty())
            }

            // Every item, the first included, gets its own Ticket row wrapped in ItemWrapper,
            // placed after the header rows.
            details += items.map { TimeSlotTicketDetailsAdapter.Detail.Ticket(TimeSlotTicketDetailsAdapter.ItemWrapper(it)) }

        }

        return details
    }
}
