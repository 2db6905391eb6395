/*
 * Holds one item's prices, fee, currency and order limit, converts it to an ItemTypeEntity, and
 * lets Android pass it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the same presence-flag
 * scheme for the two nullable Long fields. Changing one side without the other corrupts every
 * field read after the change.
 */
package no.peldero.ticketco.models.timeSlots

import android.os.Parcel
import android.os.Parcelable

import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.ticketType.TicketType

data class ItemType(
        var actualPrice : String? = "",
        var amount : Long? = 0,
        var currency : String? = "",
        var description : String? = "",
        var fee : String? = "",
        var id : Long,
        var maxItemsPerOrder : Long? = 0,
        var price : String? = "",
        var retailPrice : String? = "",
        var title : String? = "") : Parcelable{

    /**
     * Replaces null retail price, fee and price with empty strings, and null amount and
     * maxItemsPerOrder with 0. Currency and title pass through unchanged and may stay null.
     */
    fun toItemTypeEntity(): ItemTypeEntity {
        val rPrice = retailPrice ?: ""
        val amt = amount ?: 0
        val cur = currency
        val ttl = title
        val fe = fee ?: ""
        val i = id
        val mPerOrder = maxItemsPerOrder ?: 0
        val pr = price ?: ""
        // Every converted item gets the TICKET type, and description and actualPrice are not
        // carried into the entity.
        val type = TicketType.TICKET

        return ItemTypeEntity(
                id = i, title = ttl, maxItemsPerOrder = mPerOrder,
                ticketType = type, itemFee = fe, itemPrice = pr, retailPrice = rPrice,
                amount = amt, currency = cur
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actualPrice)
        // Nullable longs are written as a presence flag followed by the value
        amount?.let{out.writeInt(1); out.writeLong(it)} ?: out.writeInt(0)
        out.writeString(currency)
        out.writeString(description)
        out.writeString(fee)
        // id is non-null, so it is written with no presence flag.
        out.writeLong(id)
        maxItemsPerOrder?.let{ out.writeInt(1); out.writeLong(it)} ?: out.writeInt(0)
        out.writeString(price)
        out.writeString(retailPrice)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemType> = object : Parcelable.Creator<ItemType> {

            override fun createFromParcel(parcel: Parcel): ItemType {
                // Named arguments are evaluated in the order written, so the reads follow the
                // write order. For example, an amount written as flag 1 then 5 reads back as 5,
                // while flag 0 gives null without reading a long.
                return ItemType (
                        actualPrice = parcel.readString(),
                        amount = if (parcel.readInt() == 0) null else parcel.readLong(),
                        currency = parcel.readString(),
                        description = parcel.readString(),
                        fee = parcel.readString(),
                        id = parcel.readLong(),
                        maxItemsPerOrder = if (parcel.readInt() == 0) null else parcel.readLong(),
                        price = parcel.readString(),
                        retailPrice = parcel.readString(),
                        title = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ItemType?> = arrayOfNulls(size)
        }

    }
}
