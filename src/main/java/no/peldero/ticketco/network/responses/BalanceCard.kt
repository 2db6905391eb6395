/*
 * Holds a balance card from the network and tracks how much of its balance the items assigned to
 * it use up. addItem and removeItem keep used as the running total of the items' retail prices,
 * and isSettled compares that total with balance. The card is Parcelable, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, with a marker before
 * each nullable field and a count before each list.
 */
package no.peldero.ticketco.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import no.peldero.ticketco.models.item.ItemEntity

data class BalanceCard(
        var balance: BigDecimal? = BigDecimal.ZERO,
        var organizerId: Int? = 0,
        var title: String? = "",
        var itemTypeTitle: String? = "",
        var uuid: String = "",
        var refNumber: String = "",
        var coversItemTypeIds: List<Long>? = null,
        @SerializedName("type")
        var cardType: CardType,
        var items: MutableList<ItemEntity> = ArrayList(),
        var used: BigDecimal? = BigDecimal.ZERO
) : Parcelable {

    // Card functions
    fun addItem(item: ItemEntity) {
        items.add(item)
        // A null used counts as zero, so used 50 plus an item priced 30 gives 80.
        this.used = (this.used ?: BigDecimal.ZERO).add(item.retailPrice)
    }

    fun removeItem(item: ItemEntity) {
        items.remove(item)
        // Undoes addItem's increment, so used 80 minus an item priced 30 gives 50.
        this.used = (this.used ?: BigDecimal.ZERO) - item.retailPrice
    }

    /**
     * Null values count as zero, so balance 100 with used 80 is settled, but used 120 is not.
     */
    fun isSettled() = (used ?: BigDecimal.ZERO) <= (balance ?: BigDecimal.ZERO)

    fun itemsSize() = items.size

    // PARCELABLE
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BalanceCard> = object : Parcelable.Creator<BalanceCard> {
            // Every read must follow writeToParcel's order exactly. cardType is restored from its
            // constant name, so valueOf throws on a name that is not a constant.
            override fun createFromParcel(source: Parcel): BalanceCard = BalanceCard(
                    source.readSerializable() as BigDecimal?,
                    source.readInt().run { if (this == 0) null else source.readInt() },
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt().run {
                        // After a nonzero marker comes a count, then that many longs.
                        if (this == 0) null else source.readInt().let { count ->
                            ArrayList<Long>(count).apply {
                                for (i in 0 until count) {
                                    add(source.readLong())
                                }
                            }
                        }
                    },
                    CardType.valueOf(source.readString()!!),
                    source.run {
                        ArrayList<ItemEntity>().apply {
                            readInt().let {
                                for (i in 0 until it) {
                                    // Each item was written by its own writeToParcel, after the
                                    // item count.
                                    add(ItemEntity.CREATOR.createFromParcel(source))
                                }
                            }
                        }
                    },
                    source.readSerializable() as BigDecimal?
            )

            override fun newArray(size: Int): Array<BalanceCard?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(balance)
        // Nullable values are preceded by a marker: 0 = null, 1 = value follows
        val id = organizerId
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(title)
        writeString(itemTypeTitle)
        writeString(uuid)
        writeString(refNumber)
        val ids = coversItemTypeIds
        if (ids == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(ids.size)
            ids.forEach {
                writeLong(it)
            }
        }
        writeString(cardType.name)
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
        writeSerializable(used)

        // with returns the last value of its block, and writeToParcel must return Unit.
        Unit
    }
}
