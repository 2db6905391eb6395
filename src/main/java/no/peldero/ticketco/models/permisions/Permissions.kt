/*
 * Holds five permission flags that Gson fills from snake_case JSON keys, and makes them Parcelable
 * by writing each flag as an int in a fixed order that the CREATOR reads back in the same order.
 */
package no.peldero.ticketco.models.permisions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Permissions(
        @SerializedName("can_sell") var isCanSell: Boolean = false,
        @SerializedName("can_validate") var isCanValidate: Boolean = false,
        @SerializedName("can_view_report") var isCanViewReport: Boolean = false,
        @SerializedName("can_access_web") var isCanAccessWeb: Boolean = false,
        @SerializedName("is_primary_contact") var isPrimaryContact: Boolean = false
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Permissions> = object : Parcelable.Creator<Permissions> {

            override fun createFromParcel(parcel: Parcel): Permissions {
                // Reads the five ints in the order writeToParcel wrote them, and any non-zero
                // value becomes true, so reordering either side silently swaps flags.
                return Permissions(
                        (parcel.readInt() != 0),
                        (parcel.readInt() != 0),
                        (parcel.readInt() != 0),
                        (parcel.readInt() != 0),
                        (parcel.readInt() != 0)
                )
            }

            override fun newArray(size: Int): Array<Permissions?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Each flag is written as 1 or 0 in constructor order, which createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isCanSell) 1 else 0)
        out.writeInt(if (isCanValidate) 1 else 0)
        out.writeInt(if (isCanViewReport) 1 else 0)
        out.writeInt(if (isCanAccessWeb) 1 else 0)
        out.writeInt(if (isPrimaryContact) 1 else 0)
    }
}
