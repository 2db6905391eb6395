package no.peldero.ticketco.models.image

import android.os.Parcel
import android.os.Parcelable
import no.peldero.ticketco.core.AppState

fun getFullUrl(url: String?): String? {
    val urlLowerCase = url?.toLowerCase()

    return when {
        urlLowerCase?.startsWith("http://") == true ||
            urlLowerCase?.startsWith("https://") == true -> url
        else -> AppState.instance.selectedServer?.baseUrl + url
    }
}

/**
 * Same as getFullUrl(url), for an image path held in a String.
 */
@JvmName("getFullUrlOf")
fun String?.getFullUrl(): String? = getFullUrl(this)

/**
 * One image variant of an event image, as a url that may be relative to the server.
 */
data class Image(var url: String? = null) : Parcelable {

    fun getFullUrl(): String? = getFullUrl(url)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image = Image(source.readString())
            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
