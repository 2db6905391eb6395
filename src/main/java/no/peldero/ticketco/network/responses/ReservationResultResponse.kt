/*
 * Carries a reservation's uuid, seats, side-by-side flag and optional order id through Android
 * Parcels. The secondary constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR hands createFromParcel to that constructor.
 */
package no.peldero.ticketco.network.responses

import android.os.Parcel
import android.os.Parcelable

import no.peldero.ticketco.models.seats.Seat

data class ReservationResultResponse(
    val uuid: String,
    val items: List<Seat>,
    val sideBySide : Boolean,
    val orderId: Long?
) : Parcelable {
    /**
     * The written seat count sizes the list; a null uuid or seat read back throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { parcel.readParcelable<Seat>(Seat::class.java.classLoader)!! },
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readLong()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeInt(items.size)
        for (item in items) {
            parcel.writeParcelable(item, flags)
        }
        parcel.writeInt(if (sideBySide) 1 else 0)
        // A 0/1 marker comes before orderId so null survives: orderId 42 writes 1 then 42, null
        // writes only 0.
        if (orderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(orderId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReservationResultResponse> {
        override fun createFromParcel(parcel: Parcel): ReservationResultResponse {
            return ReservationResultResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReservationResultResponse?> {
            return arrayOfNulls(size)
        }
    }

}
