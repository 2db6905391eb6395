package no.peldero.ticketco.utils

import java.util.Calendar
import java.util.Date

/**
 * Formats in the default time zone; a null date gives "".
 */
fun dateToStr(date: Date?, pattern: String): String = FormatUtil.dateToStr(date, pattern)

/**
 * Sets the time of day to 00:00:00.000 in the calendar's own time zone and returns the same
 * calendar, so calls can be chained.
 */
fun Calendar.trimToMidnight(): Calendar {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    // The receiver itself is changed; clone it first to keep the original time.
    return this
}

/**
 * JvmName is needed because the extension above compiles to the same JVM signature,
 * trimToMidnight(Calendar).
 */
@JvmName("trimCalendarToMidnight")
fun trimToMidnight(calendar: Calendar): Calendar = calendar.trimToMidnight()

/**
 * Moves the calendar back by the given number of days and returns the same calendar.
 */
fun Calendar.minusDays(days: Int): Calendar {
    // Crosses month and year edges: two days back from 1 January gives 30 December. A negative
    // count moves forward.
    add(Calendar.DAY_OF_YEAR, -days)
    return this
}
