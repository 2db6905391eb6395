/*
 * Parcelable holder for a department id and name. writeToParcel writes id and then name, and the
 * Parcel constructor must read them in that same order.
 */
package no.peldero.ticketco.models.department

import android.os.Parcel
import android.os.Parcelable

data class Department(
    var id: Long = 0L,
    var name: String? = null): Parcelable{

    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString()
    )

    override fun toString(): String {
        return "Department{id=$id, name='$name'}"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel?, flags: Int) = with(parcel){
        this!!.writeLong(id)
        writeString(name)
    }

    /**
     * Android looks up the static CREATOR field, which this named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<Department> {
        override fun createFromParcel(source: Parcel): Department = Department(source)

        override fun newArray(size: Int): Array<Department?> = arrayOfNulls(size)
    }
}
