/*
 * Gate with a numeric id and an optional name, parcelled as id then name; createFromParcel must
 * read them back in that same order.
 */
package no.peldero.ticketco.models.gates

import android.os.Parcel
import android.os.Parcelable

data class Gate(var id: Long = 0L, var name: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gate> = object : Parcelable.Creator<Gate> {
            // Reads id before name to match writeToParcel.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Gate(readLong(), readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<Gate?>(size)
        }
    }
}
