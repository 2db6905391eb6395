/*
 * Room entity for the Reservation table that Android components can also pass around as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must agree on field order: id, seven
 * strings from uuid to phone, eventId, then four strings from eventTitle to color. Adding or
 * reordering a property means changing both methods and the constructor call together.
 */
package no.peldero.ticketco.models.reservation

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class, equals, hashCode and copy cover all thirteen stored columns.
 */
@Entity(tableName = "Reservation")
data class ReservationEntity(
        @PrimaryKey @ColumnInfo(name = "id") var id: Long? = null,
        @ColumnInfo(name = "uuid") var uuid: String? = null,
        @ColumnInfo(name = "firstName") var firstName: String? = null,
        @ColumnInfo(name = "lastName") var lastName: String? = null,
        @ColumnInfo(name = "companyName") var companyName: String? = null,
        @ColumnInfo(name = "reservationName") var reservationName: String? = null,
        @ColumnInfo(name = "email") var email: String? = null,
        @ColumnInfo(name = "phone") var phone: String? = null,
        @ColumnInfo(name = "eventId") var eventId: Long? = null,
        @ColumnInfo(name = "eventTitle") var eventTitle: String? = null,
        @ColumnInfo(name = "state") var state: String? = null,
        @ColumnInfo(name = "op") var op: String? = null,
        @ColumnInfo(name = "color") var color: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable longs are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        // Strings are written directly, because writeString accepts null and readString returns it
        // as null.
        parcel.writeString(uuid)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(companyName)
        parcel.writeString(reservationName)
        parcel.writeString(email)
        parcel.writeString(phone)
        // eventId uses the same flag scheme: null writes only 0, while 42 writes 1 and then 42.
        if (eventId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(eventId!!)
        }
        parcel.writeString(eventTitle)
        parcel.writeString(state)
        parcel.writeString(op)
        parcel.writeString(color)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ReservationEntity> {
        override fun createFromParcel(source: Parcel): ReservationEntity {
            // Arguments are evaluated left to right, so the reads follow the write order; each
            // flag is read first, and the long is read only when the flag is non-zero.
            return ReservationEntity(
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString(),
                    source.readString(), if (source.readInt() == 0) null else source.readLong(),
                    source.readString(), source.readString(), source.readString(),
                    source.readString()
            )
        }

        /**
         * Lets the framework allocate a typed array, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<ReservationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
