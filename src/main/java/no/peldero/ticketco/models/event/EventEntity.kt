/*
 * Room row for the events table that is also Parcelable, with Gson reading eventType from the JSON
 * key type. The private Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. The nullable sections, image, safeSpotEnabled and op fields are each preceded by a
 * presence int, 1 or 0, so a change on one side must be mirrored on the other. period formats
 * startAt and endAt as a display range through one shared formatter.
 */
package no.peldero.ticketco.models.event

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import no.peldero.ticketco.models.image.EventImage
import no.peldero.ticketco.models.operation.Operation

@Entity(
    tableName = "events",
    primaryKeys = ["id"]
)
data class EventEntity(
    var id: Long = 0L,
    var title: String? = null,
    var description: String? = null,
    var locationName: String? = null,
    var streetAddress: String? = null,
    var restrictions: String? = null,
    var waiver: String? = null,
    var seatingArrangementId: Int = 0,
    var sections: List<Int>? = null,
    var organizerId: Int = 0,
    var startAt: Date? = null,
    var endAt: Date? = null,
    var image: EventImage? = null,
    @ColumnInfo(name = "availableFor")
    var availableFor: List<String>? = null,
    var bocaTemplateId: String? = null,
    @SerializedName("type") var eventType: String,
    var safeSpotEnabled: Boolean? = null,

    var op: Operation? = null
) : Parcelable {
    @get:Ignore
    val period: String
        get() {
            if (startAt == null) {
                return ""
            }
            val periodAt = Pair(startAt, endAt)

            return if (periodAt.second == null) "" else Formatter.format(periodAt.first) + " - " + Formatter.format(periodAt.second)
        }

    /**
     * For sections, a presence int of 0 yields null; otherwise a count n follows, then n ints.
     * eventType is non-null, so a null string read there throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<Int>(size).apply {
                for (i in 0 until size) add(
                    parcel.readInt()
                )
            }
        } else null,
        parcel.readInt(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else EventImage.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Operation.valueOf(parcel.readString()!!)
    )

    /**
     * Writes in the same order the Parcel constructor reads, and passes flags on to the nested
     * image.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(locationName)
        parcel.writeString(streetAddress)
        parcel.writeString(restrictions)
        parcel.writeString(waiver)
        parcel.writeInt(seatingArrangementId)

        // For example, [4, 7] writes 1, 2, 4, 7, and null writes a single 0.
        sections?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) parcel.writeInt(item)
        } ?: parcel.writeInt(0)

        parcel.writeInt(organizerId)
        parcel.writeSerializable(startAt)
        parcel.writeSerializable(endAt)

        // After the 1 marker the image writes its own fields, which EventImage.CREATOR reads back.
        image?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // This field has no presence int: writeStringList and createStringArrayList carry the null
        // themselves.
        parcel.writeStringList(availableFor)
        parcel.writeString(bocaTemplateId)
        parcel.writeString(eventType)

        // Encodes three states: 0 means null, and 1 followed by 1 or 0 means true or false.
        safeSpotEnabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        // Stored by enum name and restored with Operation.valueOf, so the constant names must
        // match for writer and reader.
        op?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares a subset of fields that leaves out restrictions, waiver, bocaTemplateId, eventType
     * and safeSpotEnabled. hashCode uses the same set, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventEntity

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (locationName != other.locationName) return false
        if (streetAddress != other.streetAddress) return false
        if (seatingArrangementId != other.seatingArrangementId) return false
        if (sections != other.sections) return false
        if (organizerId != other.organizerId) return false
        if (startAt != other.startAt) return false
        if (endAt != other.endAt) return false
        if (image != other.image) return false
        if (availableFor != other.availableFor) return false
        if (op != other.op) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (streetAddress?.hashCode() ?: 0)
        result = 31 * result + seatingArrangementId
        result = 31 * result + (sections?.hashCode() ?: 0)
        result = 31 * result + organizerId
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (endAt?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (availableFor?.hashCode() ?: 0)
        result = 31 * result + (op?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventEntity(id=$id, title=$title, description=$description, locationName=$locationName, streetAddress=$streetAddress, restrictions=$restrictions, waiver=$waiver, seatingArrangementId=$seatingArrangementId, sections=$sections, organizerId=$organizerId, startAt=$startAt, endAt=$endAt, image=$image, availableFor=$availableFor, bocaTemplateId=$bocaTemplateId, eventType=$eventType, safeSpotEnabled=$safeSpotEnabled, op=$op)"
    }

    companion object {
        /**
         * Every instance shares this formatter through period, and month names follow the default
         * locale in effect when the class loads.
         */
        private val Formatter = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventEntity> {
            override fun createFromParcel(parcel: Parcel): EventEntity {
                return EventEntity(parcel)
            }

            override fun newArray(size: Int): Array<EventEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
