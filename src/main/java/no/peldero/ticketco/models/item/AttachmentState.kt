/*
 * Room entity for the attachment_state table that stores, per item id, the item's reference number
 * and a state string, and parcels those three fields in id, refNumber, state order.
 */
package no.peldero.ticketco.models.item

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "attachment_state")
data class AttachmentState(
        @PrimaryKey var id: Long = 0L,
        @ColumnInfo(name = "ref_number") var refNumber: String? = null,
        var state: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(refNumber)
        writeString(state)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentState> = object : Parcelable.Creator<AttachmentState> {
            override fun createFromParcel(source: Parcel): AttachmentState = AttachmentState(
                    source.readLong(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<AttachmentState?> = arrayOfNulls(size)
        }

        /**
         * Copies id and refNumber from the item, so the row shares the item's id as its primary
         * key; inserting it through the DAO's collection insert, which uses REPLACE, overwrites
         * any earlier state for that item.
         */
        fun fromItemState(item: ItemEntity, state: String) = AttachmentState(item.id, item.refNumber, state)
    }
}
