/*
 * Turns column values Room cannot store into storable forms and back again. Dates become UTC digit
 * strings held as Long, enums become their names and lists become their bracketed toString text.
 * EventImage and ItemsTypes become JSON through the shared mGson, and BigDecimal becomes a plain
 * string. Nulls map to null, except that the two JSON writers hand null on to mGson.
 */
package no.peldero.ticketco.models.db

import android.util.Log
import androidx.room.TypeConverter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import no.peldero.ticketco.models.image.EventImage
import no.peldero.ticketco.models.operation.Operation
import no.peldero.ticketco.models.order.ItemsTypes
import no.peldero.ticketco.models.order.OrderState
import no.peldero.ticketco.models.syncType.SyncType
import no.peldero.ticketco.models.ticketType.TicketType

/**
 * Room requires converters for all data types that are not supported by default.
 * As of now, Date is not supported so I am converting it to
 * Long and back to Date.
 */



class DataConverters {

    private val TAG = javaClass.simpleName

    /**
     * Both date converters use this zone, so the stored digits do not depend on the device's zone.
     */
    private val utc = TimeZone.getTimeZone("UTC")

    /**
     * Reads the Long's decimal digits as yyyyMMddHHmmss in UTC; digits that do not parse are
     * logged and give a fixed early fallback date instead of null.
     */
    @TypeConverter
    fun fromLong(source: Long?): Date? {
        if (source == null ) {
            return null
        }

        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")

        try {
            dateFormat.timeZone = utc

            return dateFormat.parseObject(source.toString()) as Date

        } catch (e: ParseException) {
            Log.e(TAG, "fromLong, source = $source", e)
            return GregorianCalendar(1800,0,1).time
        }


    }

    /**
     * Writes the UTC fields as 14 digits, so a moment at 14:07:09 UTC ends in 140709; for
     * four-digit years, numeric order matches time order.
     */
    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        var dateFormat: SimpleDateFormat

        if (date == null) {
            return null
        } else {
            dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            dateFormat.timeZone = utc
            return dateFormat.format(date).toLong()
        }
    }

    /**
     * Enums are stored by name, so renaming a constant stops old rows from loading: valueOf throws
     * IllegalArgumentException for an unknown name.
     */
    @TypeConverter
    fun fromOperation(value: Operation?): String? {
        return value?.name
    }

    @TypeConverter
    fun toOperation(value: String?): Operation? {
        return when {
            value == null -> null
            else -> Operation.valueOf(value)
        }
    }

    @TypeConverter
    fun fromSyncType(value: SyncType?): String? {
        return value?.name
    }

    @TypeConverter
    fun toSyncType(value: String?): SyncType? {
        return when {
            value == null -> null
            else -> SyncType.valueOf(value)
        }
    }

    @TypeConverter
    fun fromTicketType(value: TicketType?): String? {
        return value?.name
    }

    @TypeConverter
    fun toTicketType(value: String?): TicketType? {
        return when {
            value == null -> null
            else -> TicketType.valueOf(value)
        }
    }

    @TypeConverter
    fun fromIntList(value: List<Int>?): String? {
        return value?.toString() // returns comma separated list as string enclosed in square brackets
    }

    /**
     * Trims spaces and brackets, so [1, 2, 3] splits into 1, 2 and 3; an empty list, stored as [],
     * reads back as null, and a non-numeric entry throws NumberFormatException.
     */
    @TypeConverter
    fun toIntList(value: String?): List<Int>? {
        val list =value?.trim(' ','[',']')?.trim()

        if (list.isNullOrBlank()) return null

        return list?.split(",")?.map { it.trim().toInt() }
    }

    @TypeConverter
    fun fromStrList(value: List<String>?): String? {
        return value?.toString() // returns comma separated list as string enclosed in square brackets
    }

    /**
     * Removes only the outer brackets, then splits on commas and trims each element.
     */
    @TypeConverter
    fun toStrList(value: String?): List<String>? {
        return value?.trim('[', ']')?.split(",")?.map { it.trim() }
    }

    /**
     * The JSON format follows whatever MyGsonBuilder configures.
     */
    @TypeConverter
    fun fromEventImage(value: EventImage?): String? {
        return mGson.toJson(value)
    }

    @TypeConverter
    fun toEventImage(value: String?): EventImage? {
        return when {
            value == null -> null
            else -> mGson.fromJson(value, EventImage::class.java)
        }
    }

    @TypeConverter
    fun fromItemsTypes(value: ItemsTypes?): String? {
        return mGson.toJson(value)
    }

    @TypeConverter
    fun toItemsTypes(value: String?): ItemsTypes? {
        return when {
            value == null -> null
            else -> mGson.fromJson(value, ItemsTypes::class.java)
        }
    }

    @TypeConverter
    fun fromOrderState(value: OrderState?): String? {
        return value?.name
    }

    @TypeConverter
    fun toOrderState(value: String?): OrderState? {
        return when {
            value == null -> null
            else -> OrderState.valueOf(value)
        }
    }

    /**
     * toPlainString avoids exponent notation, so 1E+3 is stored as 1000.
     */
    @TypeConverter
    fun fromBigDecimal(value: BigDecimal?): String? {
        return when { // returns BigDecimal to string
            value == null -> null
            else -> value.toPlainString()
        }
    }

    /**
     * Values read back are rounded to two decimals half-up: 12.345 becomes 12.35 and 7 becomes
     * 7.00.
     */
    @TypeConverter
    fun toBigDecimal(value: String?): BigDecimal? {
        val bigDecValue =
                when {
                    value == null -> null
                    else -> BigDecimal(value).setScale(2, RoundingMode.HALF_UP)
                }

        return bigDecValue
    }

}
