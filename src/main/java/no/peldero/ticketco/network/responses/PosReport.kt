/*
 * Holds a POS report's id, creation date and image string, and implements Parcelable so that
 * Android can write it to and rebuild it from a Parcel.
 */
package no.peldero.ticketco.network.responses

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class PosReport(
        var id: Long,
        var createdAt: Date?,
        var image: String?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order must match createFromParcel: the long id first, then the Date as
     * Serializable, then the image string. Any mismatch misreads every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeSerializable(createdAt)
        out.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosReport> = object : Parcelable.Creator<PosReport> {
            override fun createFromParcel(parcel: Parcel) = PosReport(
                    parcel.readLong(),
                    parcel.readSerializable() as Date?,
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PosReport>(size)
        }
    }
}
