/*
 * Item type model that Gson fills from network JSON, with fields renamed through @SerializedName
 * and the time-slot bounds read by GsonLocalDateAdapter. It crosses Android components as a
 * hand-written Parcelable. Derived properties format its validity period and time slot for
 * display, and validateTimeSlot places a slot against the current day and moment. writeToParcel
 * and CREATOR.createFromParcel share one wire format: each field is written and read in the same
 * order, with a 0/1 int before each nullable value, so a field added on one side must be added at
 * the same position on the other.
 */
package no.peldero.ticketco.models.itemType

import java.text.SimpleDateFormat
import java.util.Locale
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.operation.Operation
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.models.syncType.SyncType
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.network.GsonLocalDateAdapter
import no.peldero.ticketco.utils.trimToMidnight
import kotlinx.parcelize.parcelableCreator
import java.util.Calendar
import java.util.Date

/**
 * Shared clock-time pattern for timeSlot, so a quarter past nine in the evening prints as 21:15.
 */
internal val timeFormatter = SimpleDateFormat("HH:mm")
/**
 * Day-month-year pattern used by period, with a two-digit day and month.
 */
internal val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

data class ItemTypeEntity(

    var id: Long? = null,

    @SerializedName("default")
    var defaultImage: String? = null,

    @SerializedName("iphone2x")
    var bigImage: String? = null,

    var op: Operation? = null,

    var title: String? = null,

    var maxItemsPerOrder: Long = 0,

    @SerializedName("publish_at")
    var publishAt: Date? = null,

    @SerializedName("unpublish_at")
    var unPublishAt: Date? = null,

    var entityId: Long = 0,

    var event: EventEntity? = null,

    var retailPrice: String = "0.0",

    var itemPrice: String = "0.0",

    var itemFee: String = "0.0",

    var itemVat: String = "0.0",

    var sync: SyncType? = null,

    var quantity: Long = 0,

    @SerializedName("type")
    var ticketType: TicketType? = null,

    var timeValidationEnabled: Boolean = false,

    var validFrom: Date? = null,

    var validTill: Date? = null,

    var salesEnabled: Boolean = false,

    var amount: Long = 0,

    @SerializedName("index")
    var sortIndex: Long = 0,

    var discountIds: List<Int>? = null,

    @JsonAdapter(GsonLocalDateAdapter::class)
    @SerializedName("time_slot_from_at")
    var timeSlotFrom: Date? = null,

    @JsonAdapter(GsonLocalDateAdapter::class)
    @SerializedName("time_slot_to_at")
    var timeSlotTo: Date? = null,

    var capacityName: String? = null,

    var currency: String? = null,

    var sections: List<Section>? = null,

    var membershipRequired: Boolean? = null,

    var clickCardRequired: Boolean? = null

) : Parcelable {

    // Shows validFrom and validTill joined by " - " in formatter's pattern, or an empty string
    // when either bound is missing.
    val period: String
        get() {
            // Local copies let the null check smart-cast the mutable properties.
            val from = validFrom
            val till = validTill

            return if (from != null && till != null) {
                formatter.format(from) + " - " + formatter.format(till)
            }
            else {
                ""
            }
        }

    // Renaming the generated getter keeps it from clashing on the JVM with the explicit
    // getTimeSlot() below. A missing bound prints as empty, so a slot with only an end of 11:00
    // reads " - 11:00".
    @get:JvmName("timeSlotText")
    val timeSlot: String
        get() = "${timeSlotFrom?.run(timeFormatter::format).orEmpty()} - ${timeSlotTo?.run(timeFormatter::format).orEmpty()}"

    val eventName: String?
        get() = event?.title

    // Joins the event's availableFor values with ", ", or gives null when there is no event or no
    // list.
    val availableFor: String?
        get() = event?.availableFor?.joinToString()

    // Renamed to avoid the same JVM clash, here with isTimeSlot(). It is true when either bound is
    // set, while validateTimeSlot needs both bounds.
    @get:JvmName("timeSlotFlag")
    val isTimeSlot: Boolean
        get() = timeSlotFrom != null || timeSlotTo != null

    /**
     * Both bounds must fall strictly inside today, after midnight and before the next midnight. A
     * slot starting exactly at midnight is reported as WRONG.
     */
    // Function forms of timeSlot and isTimeSlot, for callers written against getters.
    fun getTimeSlot(): String = timeSlot
    fun isTimeSlot(): Boolean = isTimeSlot

    fun validateTimeSlot(): TimeSlotValidationResult {
        // A missing bound counts as no slot, even when isTimeSlot is true.
        if (timeSlotFrom == null || timeSlotTo == null) return TimeSlotValidationResult.NOT_A_TIME_SLOT
        val now = Date()
        // Day window: minTime is today's calendar after trimToMidnight, and maxTime is the same
        // plus one day. The after and before checks below make both ends exclusive.
        val minTime = Calendar.getInstance().apply {
            trimToMidnight(this)
        }.time
        val maxTime = Calendar.getInstance().apply {
            trimToMidnight(this)
            add(Calendar.DAY_OF_YEAR, 1)
        }.time

        // The slot has to lie within the current day
        if (timeSlotFrom?.after(minTime) != true || timeSlotTo?.before(maxTime) != true) {
            return TimeSlotValidationResult.WRONG
        }

        // Example for a slot from 09:00 to 11:00 today: at 08:00 the result is VALID because the
        // slot has not begun, at 10:00 it is CONTINUING, and at 11:00 or later it is WRONG. At
        // exactly 09:00, now is neither before nor after the start, so that moment also falls to
        // WRONG.
        return when {
            now.before(timeSlotFrom!!) -> TimeSlotValidationResult.VALID
            now.after(timeSlotFrom!!) && now.before(timeSlotTo!!) -> TimeSlotValidationResult.CONTINUING
            else -> TimeSlotValidationResult.WRONG
        }
    }

    // No file descriptors are written, so no content flags are set.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable fields get a 0/1 presence int first, enums go as their name, and lists go as a size
    // followed by their items. Date fields go through writeSerializable, which handles null
    // itself. The order here is exactly the format createFromParcel reads.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id!!)
        }

        out.writeString(defaultImage)
        out.writeString(bigImage)

        if (op == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(op?.name)
        }

        out.writeString(title)
        out.writeLong(maxItemsPerOrder)
        out.writeSerializable(publishAt)
        out.writeSerializable(unPublishAt)
        out.writeLong(entityId)

        if (event == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            event?.writeToParcel(out, flags)
        }

        out.writeString(retailPrice)
        out.writeString(itemPrice)
        out.writeString(itemFee)
        out.writeString(itemVat)

        if (sync == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(sync?.name)
        }

        out.writeLong(quantity)

        if (ticketType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(ticketType?.name)
        }

        out.writeInt(if (timeValidationEnabled) 1 else 0)
        out.writeSerializable(validFrom)
        out.writeSerializable(validTill)
        out.writeInt(if (salesEnabled) 1 else 0)
        out.writeLong(amount)
        out.writeLong(sortIndex)

        if (discountIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the elements so the reader knows how many ints to take.
            out.writeInt(discountIds!!.size)
            discountIds?.forEach { out.writeInt(it) }
        }

        out.writeSerializable(timeSlotFrom)
        out.writeSerializable(timeSlotTo)
        out.writeString(capacityName)
        out.writeString(currency)

        if (sections == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sections!!.size)
            // Each section writes itself, and the reader rebuilds it through Section's Parcelize
            // creator.
            sections?.forEach { it.writeToParcel(out, flags) }
        }

        // Tri-state Boolean: a flag of 0 means null, otherwise a second int carries true or false.
        if (membershipRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (membershipRequired!!) 1 else 0)
        }

        if (clickCardRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (clickCardRequired!!) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ItemTypeEntity> = object : Parcelable.Creator<ItemTypeEntity> {

            // Kotlin evaluates named arguments in the order they are written, so this list must
            // keep the write order. The price strings are never written as null, which their !!
            // reads rely on.
            override fun createFromParcel(`in`: Parcel): ItemTypeEntity {
                return ItemTypeEntity(
                    id = if (`in`.readInt() == 0) null else `in`.readLong(),
                    defaultImage = `in`.readString(),
                    bigImage = `in`.readString(),
                    op = if (`in`.readInt() == 0) null else Operation.valueOf(`in`.readString()!!),
                    title = `in`.readString(),
                    maxItemsPerOrder = `in`.readLong(),
                    publishAt = `in`.readSerializable() as Date?,
                    unPublishAt = `in`.readSerializable() as Date?,
                    entityId = `in`.readLong(),
                    event = if (`in`.readInt() == 0) null else EventEntity.CREATOR.createFromParcel(`in`),
                    retailPrice = `in`.readString()!!,
                    itemPrice = `in`.readString()!!,
                    itemFee = `in`.readString()!!,
                    itemVat = `in`.readString()!!,
                    sync = if (`in`.readInt() == 0) null else SyncType.valueOf(`in`.readString()!!),
                    quantity = `in`.readLong(),
                    ticketType = if (`in`.readInt() == 0) null else TicketType.valueOf(`in`.readString()!!),
                    timeValidationEnabled = `in`.readInt() != 0,
                    validFrom = `in`.readSerializable() as Date?,
                    validTill = `in`.readSerializable() as Date?,
                    salesEnabled = `in`.readInt() != 0,
                    amount = `in`.readLong(),
                    sortIndex = `in`.readLong(),
                    discountIds = `in`.run {
                        // The first readInt is the presence flag and the second is the size, after
                        // which that many ints are read.
                        if (readInt() == 0) null else MutableList(readInt()) { readInt() }
                    },
                    timeSlotFrom = `in`.readSerializable() as Date?,
                    timeSlotTo = `in`.readSerializable() as Date?,
                    capacityName = `in`.readString(),
                    currency = `in`.readString(),
                    sections = `in`.run {
                        if (readInt() == 0) null else MutableList(readInt()) { parcelableCreator<Section>().createFromParcel(`in`) }
                    },
                    membershipRequired = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    clickCardRequired = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                )
            }

            // Required by Parcelable.Creator for typed arrays, and every slot starts as null.
            override fun newArray(size: Int): Array<ItemTypeEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
