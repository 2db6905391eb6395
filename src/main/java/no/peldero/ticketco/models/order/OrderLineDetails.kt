/*
 * An order line flattened together with its embedded item type, as returned by the joined
 * order-line queries, and able to go into a Parcel. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order. Each nullable long is written as a 0 or 1 flag, and the value
 * follows only when the flag is 1. The item type is written inline by its own parcel code and read
 * back with ItemTypeEntity.CREATOR.
 */
package no.peldero.ticketco.models.order

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.PrimaryKey
import java.util.Date
import kotlin.jvm.JvmField
import no.peldero.ticketco.models.itemType.ItemTypeEntity

data class OrderLineDetails(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo var orderId: Long? = null,
    @ColumnInfo var createAt: Date = Date(),
    @ColumnInfo var itemTypeId: Long,
    @ColumnInfo var amount: Long,
    @ColumnInfo var row: String? = null,
    @ColumnInfo var seat: String? = null,
    @ColumnInfo var sectionId: Long? = null,
    @ColumnInfo var priceZoneId: Long? = null,
    @Embedded var itemType: ItemTypeEntity,
    @ColumnInfo var eventId: Long? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // each nullable id is preceded by a flag telling whether it is present
            id?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            orderId?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            // createAt goes through Java serialization, and the read side casts it back to Date.
            writeSerializable(createAt)
            writeLong(itemTypeId)
            writeLong(amount)
            writeString(row)
            writeString(seat)
            sectionId?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            priceZoneId?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            // ItemTypeEntity writes its fields straight into this same parcel. Its write and its
            // CREATOR read must use the same number of values, or eventId, which comes after it,
            // is read from the wrong place.
            itemType.writeToParcel(parcel, flags)
            eventId?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderLineDetails> {
            override fun createFromParcel(parcel: Parcel): OrderLineDetails {
                // Arguments are read in write order. Example: id 5 and a null orderId are written
                // as 1, 5, 0, so they read back as 5 and then null, with createAt read next.
                return OrderLineDetails(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readSerializable() as Date,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    ItemTypeEntity.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readLong())
            }

            override fun newArray(size: Int): Array<OrderLineDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
