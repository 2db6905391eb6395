/*
 * Gson adapter for Date fields. It writes dates with the same yyyy-MM-dd'T'HH:mm:ss.SSSZ pattern
 * as BaseNetworkApi.dateFormat and reads them through UniversalDateFormat.parseDate. Both methods
 * are synchronized on the adapter instance, so one instance handles one call at a time.
 */
package no.peldero.ticketco.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import no.peldero.ticketco.utils.UniversalDateFormat

class GsonDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    @Synchronized
    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        // The formatter is built on each call in the device's default locale, so calls never share
        // a formatter.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        return JsonPrimitive(dateFormat.format(date))
    }

    @Synchronized
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date {
        return UniversalDateFormat.parseDate(jsonElement.asString)
    }
}
