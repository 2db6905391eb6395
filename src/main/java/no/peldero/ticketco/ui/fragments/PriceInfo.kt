/*
 * Immutable title and price pair that can travel in a Parcel as an InfoType, written and read back
 * as two strings.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Parcel
import android.os.Parcelable

data class PriceInfo(val title: String, val price: String) : InfoType() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(price)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PriceInfo> = object : Parcelable.Creator<PriceInfo> {
            override fun createFromParcel(parcel: Parcel): PriceInfo {
                return PriceInfo(parcel)
            }

            override fun newArray(size: Int): Array<PriceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the strings in the same order writeToParcel wrote them, and a null string read from
     * the parcel throws here.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

}
