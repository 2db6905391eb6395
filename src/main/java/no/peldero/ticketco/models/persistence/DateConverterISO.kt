/*
 * Converts between Date and strings in an ISO-style format with milliseconds and a numeric zone
 * offset, and passes null through unchanged in both directions.
 */
package no.peldero.ticketco.models.persistence

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateConverterISO {
    /**
     * SimpleDateFormat keeps mutable state, so every parse and format below locks on this shared
     * instance.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    @Throws(ParseException::class)
    fun toDate(dateString: String?): Date? {
        if (dateString == null) {
            return null
        } else {
            return synchronized(dateTimeFormat) { dateTimeFormat.parse(dateString) }
        }
    }

    fun fromDate(date: Date?): String? {
        if (date == null) {
            return null
        } else {
            return synchronized(dateTimeFormat) { dateTimeFormat.format(date) }
        }
    }
}
