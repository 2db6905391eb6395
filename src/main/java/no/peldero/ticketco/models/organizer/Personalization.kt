/*
 * Holds an optional identifier type and an optional list of allowed field names, and makes both
 * Parcelable by writing the two values and reading them back in the same order.
 */
package no.peldero.ticketco.models.organizer

import android.os.Parcel
import android.os.Parcelable

data class Personalization(
        var identifierType: String? = null,
        var allowedFields: ArrayList<String>? = null): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifierType)
        // writeStringList writes -1 for a null list and createStringArrayList turns that back into
        // null, so null and empty lists stay distinct.
        parcel.writeStringList(allowedFields)
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Personalization> = object : Parcelable.Creator<Personalization> {
            override fun createFromParcel(source: Parcel): Personalization {
                return Personalization(
                        source.readString(),
                        source.createStringArrayList())
            }

            override fun newArray(size: Int): Array<Personalization?> {
                return arrayOfNulls(size)
            }
        }
    }
}
