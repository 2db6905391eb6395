/*
 * Pairs a ticket type with an amount that is kept as text, and lets the pair be written to and
 * read from a Parcel.
 */
package no.peldero.ticketco.models.order

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import no.peldero.ticketco.models.ticketType.TicketType

data class ItemsTypes(
    var type: TicketType,
    var amount: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by its name and read back with valueOf, so the string must match an
        // existing TicketType constant or the read throws.
        parcel.writeString(type.name)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemsTypes> {
            override fun createFromParcel(parcel: Parcel): ItemsTypes {
                // Both strings are asserted non-null, so a parcel not laid out by writeToParcel
                // throws here instead of giving nulls.
                return ItemsTypes(
                    TicketType.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ItemsTypes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
