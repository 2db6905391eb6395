/*
 * Static helpers that convert between strings and Dates using a pattern and time zone, turn a Date
 * into relative text from string resources, truncate dates to the day, check QR-code text and
 * format amounts. A string that fails to parse becomes the current time instead of an exception,
 * and a null date formats to an empty string.
 */
package no.peldero.ticketco.utils

import android.content.Context
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import no.peldero.ticketco.R

object FormatUtil {

    private const val SECOND = 1000L
    private const val MINUTE = SECOND * 60
    private const val HOUR = MINUTE * 60

    @JvmStatic
    fun strToDate(source: String, pattern: String, timeZone: TimeZone = TimeZone.getDefault()): Date {
        val format = SimpleDateFormat(pattern)
        format.timeZone = timeZone
        return try {
            format.parseObject(source) as Date
        } catch (e: ParseException) {
            println(e)
            Date()
        }
    }

    @JvmStatic
    fun strToDate(source: String, pattern: String): Date = strToDate(source, pattern, TimeZone.getDefault())

    @JvmStatic
    fun dateToStr(source: Date?, pattern: String, timeZone: TimeZone = TimeZone.getDefault()): String {
        return if (source != null) {
            val format = SimpleDateFormat(pattern)
            format.timeZone = timeZone
            format.format(source)
        } else {
            ""
        }
    }

    @JvmStatic
    fun dateToStr(date: Date?, pattern: String): String = dateToStr(date, pattern, TimeZone.getDefault())

    fun dateToText(context: Context, date: Date): String =
        dateToText(context, Calendar.getInstance().time, date)

    private fun dateToText(context: Context, nowDate: Date, date: Date): String {
        val now = Calendar.getInstance()
        now.time = nowDate
        val original = Calendar.getInstance()
        original.time = date
        // The date's calendar takes the current zone so both are trimmed in the same zone, and so
        // Calendar.equals, which also compares zones, can match.
        original.timeZone = now.timeZone
        val duration = now.time.time - date.time

        now.trimToMidnight()
        original.trimToMidnight()
        val nextDay = Calendar.getInstance()
        nextDay.time = original.time
        nextDay.add(Calendar.DATE, 1)
        // Branches are checked in order: future dates show date and time; up to an hour gives
        // whole minutes (30 min → 30); up to 12 hours gives whole hours by integer division (90
        // min → 1); older but on the same trimmed day shows only the time; otherwise date and
        // time.
        return when {
            duration < 0 -> context.getString(R.string.date_time, date)
            duration <= HOUR -> context.getString(R.string.minutes_ago, duration / MINUTE)
            duration > HOUR && duration <= 12 * HOUR -> context.getString(R.string.hours_ago, duration / HOUR)
            duration > 12 * HOUR && original == now -> context.getString(R.string.time, date)
            else -> context.getString(R.string.date_time, date)
        }
    }

    fun truncateDate(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.trimToMidnight()
        return calendar.time
    }

    fun isCorrectQrCode(uuid: String?): Boolean {
        return isCorrectUuid(uuid) || isCorrectRefNum(uuid)
    }

    fun isCorrectUuid(uuid: String?): Boolean {
        // Accepts a hex UUID in 8-4-4-4-12 form, optionally followed by '|' and any suffix; null
        // gives false.
        return uuid?.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}(\\|.*)?".toRegex()) == true
    }

    fun isCorrectRefNum(refNum: String?): Boolean {
        return refNum?.matches("[0-9a-zA-Z]+".toRegex()) == true
    }

    fun decimalFormat(value: Float): String {
        // Always prints two decimals with locale grouping, e.g. 1234.5 gives 1,234.50; below 1
        // there is no leading zero, so 0.5 gives .50.
        return DecimalFormat("#,###,###.00").format(value.toDouble())
    }
}
