/*
 * Parses date strings in many layouts by testing the input against regular expressions and using
 * the SimpleDateFormat pattern paired with the last one that matches. parseDate is the only entry
 * point. It never throws a ParseException: when no pattern matches or parsing fails, it returns
 * Date(0), the epoch.
 */
package no.peldero.ticketco.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.Pair
import kotlin.collections.mapOf
import kotlin.text.Regex

import timber.log.Timber

object UniversalDateFormat {

    private val TAG = UniversalDateFormat::class.java.simpleName

    /**
     * mapOf keeps insertion order, and parseDate relies on that order to decide which entry wins
     * when more than one regex matches.
     */
    private val formatsMap: Map<String, String> = mapOf(
        Pair(".*T\\d{2}:\\d{2}:\\d{2}.\\d{3}Z$", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
        Pair(".*:\\d{2}(\\+|-)\\d{4}$", "yyyy-MM-dd HH:mm:ssZ"),
        Pair(".*\\s.*:\\d{2}\\.\\d{3}\\s(\\+|-)\\d{4}$", "yyyy-MM-dd HH:mm:ss.SSS Z"),
        Pair(".*T.*\\.\\d{3}(\\+|-)\\d{2}:\\d{2}$", "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"),
        Pair(".*\\s.*:\\d{2}\\.\\d{3}(\\+|-)\\d{4}$", "yyyy-MM-dd HH:mm:ss.SSSZ"),
        Pair(".*\\s.*:\\d{2}\\s(\\+|-)\\d{4}$", "yyyy-MM-dd HH:mm:ss Z"),
        Pair(".*\\s\\d{2}:\\d{2}:\\d{2}$", "yyyy-MM-dd HH:mm:ss"),
        Pair(".*\\s\\d{2}:\\d{2}:\\d{2}.\\d{3}Z$", "yyyy-MM-dd HH:mm:ss.SSS'Z'"),
        Pair(".*T\\d{2}:\\d{2}:\\d{2}.\\d{6}$", "yyyy-MM-dd'T'HH:mm:ss.SSSSSS"),
        Pair("^\\d{4}-\\d{2}-\\d{2}$", "yyyy-MM-dd"),
        Pair(".*T.*\\.\\d{3}\\s(\\+|-)\\d{2}:\\d{2}$", "yyyy-MM-dd'T'HH:mm:ss.SSS ZZZZZ"),
        Pair(".*T.*:\\d{2}(\\+|-)\\d{2}:\\d{2}$", "yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
        Pair(".*T.*:\\d{2}\\s(\\+|-)\\d{2}:\\d{2}$", "yyyy-MM-dd'T'HH:mm:ss ZZZZZ"),
        Pair(".*T.*:\\d{2}\\.\\d{3}(\\+|-)\\d{4}$", "yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
        Pair(".*T.*:\\d{2}\\.\\d{3}\\s(\\+|-)\\d{4}$", "yyyy-MM-dd'T'HH:mm:ss.SSS Z"),
        Pair(".*T.*:\\d{2}(\\+|-)\\d{4}$", "yyyy-MM-dd'T'HH:mm:ssZ"),
        Pair(".*T.*:\\d{2}\\s(\\+|-)\\d{4}$", "yyyy-MM-dd'T'HH:mm:ss Z"),
        Pair(".*T\\d{2}:\\d{2}:\\d{2}$", "yyyy-MM-dd'T'HH:mm:ss"),
        Pair(".*\\s.*\\.\\d{3}(\\+|-)\\d{2}:\\d{2}$", "yyyy-MM-dd HH:mm:ss.SSSZZZZZ"),
        Pair(".*\\s.*\\.\\d{3}\\s(\\+|-)\\d{2}:\\d{2}$", "yyyy-MM-dd HH:mm:ss.SSS ZZZZZ"),
        Pair(".*\\s.*:\\d{2}(\\+|-)\\d{2}:\\d{2}$", "yyyy-MM-dd HH:mm:ssZZZZZ"),
        Pair(".*\\s.*:\\d{2}\\s(\\+|-)\\d{2}:\\d{2}$", "yyyy-MM-dd HH:mm:ss ZZZZZ")
    )


    @Throws(ParseException::class)
    private fun parseWithFormat(dateStr: String, format: String): Date {
        // The six-digit fraction is cut to three so SimpleDateFormat reads milliseconds:
        // "2020-01-02T10:20:30.123456" becomes "2020-01-02T10:20:30.123" and is parsed with
        // "yyyy-MM-dd'T'HH:mm:ss.SSS".
        val micros = format.endsWith(".SSSSSS")
        val dtFormat = SimpleDateFormat(if (micros) format.dropLast(3) else format, Locale.getDefault())
        // A quoted 'Z' is literal text, not an offset, so UTC is set by hand; patterns with no
        // offset at all use the device time zone.
        if (format.endsWith("'Z'")) dtFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dtFormat.parse(if (micros) dateStr.dropLast(3) else dateStr)
    }

    fun parseDate(dateStr: String): Date {
        try {
            // The last matching pattern wins
            val format = formatsMap.entries.lastOrNull { Regex(it.key).matches(dateStr) }?.value
            if (format != null) {
                return parseWithFormat(dateStr, format)
            }
        } catch (e: ParseException) {
            Timber.e(e, "Can't parse $dateStr as date")
        }
        // Reached when nothing matches, or after the ParseException is logged; a failed parse
        // therefore looks like 1970-01-01T00:00:00Z to callers.
        return Date(0)
    }
}
