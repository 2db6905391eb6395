package no.peldero.ticketco.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import no.peldero.ticketco.utils.UniversalDateFormat

/**
 * Time-slot dates are wall-clock times of the venue: the date and time of day are read as local
 * time of the device and any zone offset in the text is ignored, so "2024-03-05T10:00:00+01:00"
 * is 10:00 here. Text without a time of day goes through UniversalDateFormat.
 */
class GsonLocalDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    @Synchronized
    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        // The date is written as device-local wall-clock time with no offset, so reading it back
        // through deserialize gives the same instant on the same device.
        return JsonPrimitive(SimpleDateFormat(LOCAL_PATTERN, Locale.US).format(date))
    }

    @Synchronized
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date {
        val text = jsonElement.asString
        // Text without a date and time of day at its start is handed whole to UniversalDateFormat.
        val match = LOCAL_PART.find(text) ?: return UniversalDateFormat.parseDate(text)
        // Seconds are optional: "2024-03-05 10:00" becomes "2024-03-05T10:00:00".
        val seconds = match.groupValues[3].ifEmpty { "00" }
        val local = "${match.groupValues[1]}T${match.groupValues[2]}:$seconds"
        return try {
            // On any parse failure the whole original text goes to UniversalDateFormat.
            SimpleDateFormat(LOCAL_PATTERN, Locale.US).parse(local) ?: UniversalDateFormat.parseDate(text)
        } catch (e: ParseException) {
            UniversalDateFormat.parseDate(text)
        }
    }

    private companion object {
        const val LOCAL_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        /**
         * The pattern is anchored only at the start, so fractional seconds and a zone suffix after
         * the match are ignored.
         */
        val LOCAL_PART = Regex("^(\\d{4}-\\d{2}-\\d{2})[T ](\\d{2}:\\d{2})(?::(\\d{2}))?")
    }
}
