/*
 * Holds an event's image url and two optional Image variants, and parcels them in a fixed order:
 * the url first, then each variant behind a 0/1 presence flag written by writeToParcel and read
 * back by CREATOR.
 */
package no.peldero.ticketco.models.image

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EventImage(
    var url: String? = null,
    @SerializedName("default") var defaultImage: Image? = null,
    var iphone2x: Image? = null) : Parcelable {

    fun getFullUrl(): String? = getFullUrl(url)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        // Each optional image is preceded by a 0/1 presence flag
        val defaultImage = this@EventImage.defaultImage
        if (defaultImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            defaultImage.writeToParcel(this, flags)
        }
        val iphone2x = this@EventImage.iphone2x
        if (iphone2x == null) {
            writeInt(0)
        } else {
            writeInt(1)
            iphone2x.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventImage> = object : Parcelable.Creator<EventImage> {
            // Reads in write order, so the defaultImage flag and body come before the iphone2x
            // ones; both conditions treat 0 as absent, and any change to field order must be made
            // in writeToParcel too.
            override fun createFromParcel(source: Parcel): EventImage = EventImage(
                source.readString(),
                if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) Image.CREATOR.createFromParcel(source) else null
            )
            override fun newArray(size: Int): Array<EventImage?> = arrayOfNulls(size)
        }
    }
}
