package no.peldero.ticketco.utils

import android.util.Log
import timber.log.Timber

/**
 * Timber tree for release builds: verbose and debug messages are dropped, everything from INFO up
 * goes to the system log (with the throwable's stack trace, which Timber appends to the message).
 */
class ProductionTree : Timber.Tree() {

    /**
     * Timber checks this before building the message, so dropped levels cost no formatting.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val logTag = tag ?: DEFAULT_TAG
        // Log.println cuts long messages at about 4 KB, so they are written in pieces.
        var start = 0
        while (start < message.length) {
            // A 9000-character message becomes three lines: 0–4000, 4000–8000 and 8000–9000.
            val end = minOf(start + MAX_LOG_LENGTH, message.length)
            Log.println(priority, logTag, message.substring(start, end))
            start = end
        }
        // The loop writes nothing for an empty message, so one empty line still records the call.
        if (message.isEmpty()) Log.println(priority, logTag, "")
    }

    companion object {
        private const val DEFAULT_TAG = "TicketCo"
        private const val MAX_LOG_LENGTH = 4000
    }
}
