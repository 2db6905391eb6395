/*
 * Holds an event notification whose details arrive URL-encoded and are decoded only when
 * requested.
 */
package no.peldero.ticketco.pos.adyen.models

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Date

data class EventNotificationResponse(
    var eventDetails: String? = "",
    var eventToNotify: String? = "",
    var rejectedMessage: String? = "",
    var timeStamp: Date? = null
) {
    @Throws(UnsupportedEncodingException::class)
    fun decodeEventNotification(): String? {
        // Returns null when eventDetails is null; decoding already turns '+' into space, so the
        // replace only affects pluses decoded from %2B.
        return eventDetails?.let {
            URLDecoder.decode(it, "UTF-8").replace('+', ' ')
        }
    }
}
