/*
 * Carries one order line (item type, quantity, optional seat placement and price strings) and lets
 * it travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one fixed field order. Each nullable number or boolean is preceded by an int presence
 * flag, so the two methods must always change together. Companion factories build a line from
 * OrderLineDetails, taking prices from its item type, or from a basket ItemEntity.
 */
package no.peldero.ticketco.models.order

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import no.peldero.ticketco.models.item.ItemEntity

data class OrderLineEntity(

    var id: Long? = null,

    var orderId: Long? = null,

    var createAt: Date = Date(),

    var itemTypeId: Long,

    var amount: Long,

    var row: String? = null,

    var seat: String? = null,

    var sectionId: Long? = null,

    var priceZoneId: Long? = null,

    var areaUUID: String? = null,

    var retailPrice: String? = null,

    var itemPrice: String? = null,

    var itemFee: String? = null,

    var itemVat: String? = null,

    var clickCardRequired: Boolean? = null

) : Parcelable {

    /**
     * Shorthand for lines without placement. It passes row, seat, sectionId and priceZoneId as
     * null, and areaUUID, the price strings and clickCardRequired keep their null defaults.
     */
    constructor(
        id: Long? = null,
        orderId: Long? = null,
        createAt: Date = Date(),
        itemTypeId: Long,
        amount: Long
    ) : this(id, orderId, createAt, itemTypeId, amount, null, null, null, null)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // nullable values are written as a presence flag followed by the value
        val id = id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        val orderId = orderId
        if (orderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(orderId)
        }
        // createAt is non-null, so it is serialized without a flag and cast straight back to Date
        // on read.
        dest.writeSerializable(createAt)
        dest.writeLong(itemTypeId)
        dest.writeLong(amount)
        // Strings take no presence flag because writeString and readString carry null themselves.
        dest.writeString(row)
        dest.writeString(seat)
        val sectionId = sectionId
        if (sectionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sectionId)
        }
        val priceZoneId = priceZoneId
        if (priceZoneId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(priceZoneId)
        }
        dest.writeString(areaUUID)
        dest.writeString(retailPrice)
        dest.writeString(itemPrice)
        dest.writeString(itemFee)
        dest.writeString(itemVat)
        // A Boolean takes up to two ints, the flag and then the value. For example, false writes 1
        // then 0, true writes 1 then 1, and null writes only 0.
        val clickCardRequired = clickCardRequired
        if (clickCardRequired == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (clickCardRequired) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderLineEntity> = object : Parcelable.Creator<OrderLineEntity> {
            // Arguments are read in exactly the order writeToParcel wrote them. A flag of 0 means
            // the field was null and no value follows for it.
            override fun createFromParcel(source: Parcel): OrderLineEntity = OrderLineEntity(
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readSerializable() as Date,
                source.readLong(),
                source.readLong(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            // Used when a typed array of lines is read back from a Parcel.
            override fun newArray(size: Int): Array<OrderLineEntity?> = arrayOfNulls(size)
        }

        /**
         * Copies identity, placement and quantity from details and the four price strings from its
         * itemType, while areaUUID and clickCardRequired stay null.
         */
        fun fromOrderLineDetails(details: OrderLineDetails): OrderLineEntity {
            return OrderLineEntity(
                    id = details.id,
                    orderId = details.orderId,
                    createAt = details.createAt,
                    itemTypeId = details.itemTypeId,
                    amount = details.amount,
                    row = details.row,
                    seat = details.seat,
                    sectionId = details.sectionId,
                    priceZoneId = details.priceZoneId,
                    retailPrice = details.itemType.retailPrice,
                    itemPrice = details.itemType.itemPrice,
                    itemFee = details.itemType.itemFee,
                    itemVat = details.itemType.itemVat)
        }

        /**
         * Builds an order line from a basket item; only the order, item type, quantity,
         * row and seat are taken over.
         */
        fun fromItem(item: ItemEntity): OrderLineEntity? {
            // The !! throws NullPointerException when the item has no itemTypeId. Here id stays
            // null and createAt is set to the current time.
            return OrderLineEntity(orderId = item.orderId,
                    itemTypeId = item.itemTypeId!!,
                    amount = item.quantity,
                    row = item.row,
                    seat = item.seat
            )
        }
    }
}
