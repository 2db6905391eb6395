/*
 * A Room row of the mifare table that can also be carried in a Parcel. writeToParcel and CREATOR
 * must handle the fields in the same order, id first and then UUID.
 */
package no.peldero.ticketco.models.mifare

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.jvm.JvmField

@Entity(tableName = "mifare")
data class MifareEntity(
        @PrimaryKey(autoGenerate = true) var id: Long? = null,
        @ColumnInfo var UUID: String? = null
): Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                with(parcel) {
                        // a leading flag marks whether the nullable id follows
                        id?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
                        writeString(UUID)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<MifareEntity> {
                        override fun createFromParcel(parcel: Parcel): MifareEntity {
                                // Reads the flag first: 0 means id was null, and any other value
                                // means a long follows. UUID is read next, as it was written.
                                return MifareEntity(
                                        if (parcel.readInt() == 0) null else parcel.readLong(),
                                        parcel.readString())
                        }

                        override fun newArray(size: Int): Array<MifareEntity?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
