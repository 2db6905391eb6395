/*
 * OrderEntity holds one ticket order, with local and server ids, contact details, items, order
 * lines and money totals, and Gson maps the JSON key "id" onto serverId. It is passed between
 * Android components as a Parcelable through a hand-written writeToParcel and CREATOR, which must
 * read the fields in exactly the order and format they were written. fromReservation builds a
 * RESERVED order from a ReservationResponse, turning each reservation item into an order line
 * where possible.
 */
package no.peldero.ticketco.models.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal
import java.util.Date

import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.network.responses.ReservationResponse

data class OrderEntity(
    var localId: Long,

    var createdAt: Date = Date(0),

    var eventId: Long,

    var eventTitle: String? = null,

    var paymentType: String? = null,

    var email: String? = null,

    var phone: String? = null,

    var state: OrderState = OrderState.LOCAL,

    var refundedItemsAmount: Long? = null,

    var items: List<ItemEntity>? = null,

    var departmentId: Long? = null,

    @SerializedName("id")
    var serverId: Long = 0,

    var price: BigDecimal? = null,

    var itemsTypes: List<ItemsTypes>? = null,

    var lines: MutableList<OrderLineEntity> = mutableListOf(),

    var totalPrice: BigDecimal = BigDecimal.ZERO,

    var discountAmount: BigDecimal = BigDecimal.ZERO,

    var actualPrice: BigDecimal = BigDecimal.ZERO,

    var clickTotalSum: BigDecimal = BigDecimal.ZERO,

    var nonClickTotalSum: BigDecimal = BigDecimal.ZERO,

    var currency: String = "",

    var reservationUUID: String? = null,

    var printedAmount: Int = 0,

    var registerId: String? = null,

    var receiptNumber: Int? = null,

    var ccuid: String? = null
) : Parcelable {

    /**
     * Builds an empty order with localId 0 and eventId -1, and every other field takes its default
     * from the primary constructor.
     */
    constructor() : this(localId = 0, eventId = -1)

    /**
     * Stops at the first item whose isMerchandise() is true; a null or empty items list gives
     * false.
     */
    fun hasMerchandise(): Boolean {
        items?.forEach {
            if (it.isMerchandise()) {
                return true
            }
        }

        return false
    }

    // Nullable values are preceded by a 0/1 presence marker
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the wire format, so any field added, removed or moved here needs the
        // same change at the same position in createFromParcel, or every later read is misaligned.
        parcel.writeLong(localId)
        parcel.writeSerializable(createdAt)
        parcel.writeLong(eventId)
        parcel.writeString(eventTitle)
        parcel.writeString(paymentType)
        parcel.writeString(email)
        parcel.writeString(phone)
        // The state goes by enum name, and the reader's OrderState.valueOf throws if the name does
        // not match a constant.
        parcel.writeString(state.name)
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null for
        // writeLong.
        val refundedItemsAmount = this.refundedItemsAmount
        if (refundedItemsAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(refundedItemsAmount)
        }
        val items = this.items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the elements so the reader can size List(n) and call
            // ItemEntity's creator exactly n times.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        val departmentId = this.departmentId
        if (departmentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(departmentId)
        }
        parcel.writeLong(serverId)
        // price is nullable but gets no presence marker, because writeSerializable records a null
        // itself and readSerializable returns it.
        parcel.writeSerializable(price)
        val itemsTypes = this.itemsTypes
        if (itemsTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemsTypes.size)
            for (types in itemsTypes) {
                types.writeToParcel(parcel, flags)
            }
        }
        // lines can never be null, so only its size is written, with no marker, and the reader
        // always expects a count here.
        parcel.writeInt(lines.size)
        for (line in lines) {
            line.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(totalPrice)
        parcel.writeSerializable(discountAmount)
        parcel.writeSerializable(actualPrice)
        parcel.writeSerializable(clickTotalSum)
        parcel.writeSerializable(nonClickTotalSum)
        parcel.writeString(currency)
        parcel.writeString(reservationUUID)
        parcel.writeInt(printedAmount)
        parcel.writeString(registerId)
        val receiptNumber = this.receiptNumber
        if (receiptNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(receiptNumber)
        }
        parcel.writeString(ccuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderEntity> = object : Parcelable.Creator<OrderEntity> {
            override fun createFromParcel(parcel: Parcel): OrderEntity {
                // Named arguments are evaluated in source order, which here matches the write
                // order; for example, a marker of 0 for refundedItemsAmount yields null and reads
                // no long, so the next read lands on the items marker.
                return OrderEntity(
                    localId = parcel.readLong(),
                    createdAt = parcel.readSerializable() as Date,
                    eventId = parcel.readLong(),
                    eventTitle = parcel.readString(),
                    paymentType = parcel.readString(),
                    email = parcel.readString(),
                    phone = parcel.readString(),
                    state = OrderState.valueOf(parcel.readString()!!),
                    refundedItemsAmount = if (parcel.readInt() == 0) null else parcel.readLong(),
                    items = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        // Each call must consume exactly the bytes that ItemEntity.writeToParcel
                        // produced, or the fields after the list are read from the wrong offsets.
                        ItemEntity.CREATOR.createFromParcel(parcel)
                    },
                    departmentId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    serverId = parcel.readLong(),
                    price = parcel.readSerializable() as BigDecimal?,
                    itemsTypes = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        ItemsTypes.CREATOR.createFromParcel(parcel)
                    },
                    lines = MutableList(parcel.readInt()) { OrderLineEntity.CREATOR.createFromParcel(parcel) },
                    totalPrice = parcel.readSerializable() as BigDecimal,
                    discountAmount = parcel.readSerializable() as BigDecimal,
                    actualPrice = parcel.readSerializable() as BigDecimal,
                    clickTotalSum = parcel.readSerializable() as BigDecimal,
                    nonClickTotalSum = parcel.readSerializable() as BigDecimal,
                    currency = parcel.readString()!!,
                    reservationUUID = parcel.readString(),
                    printedAmount = parcel.readInt(),
                    registerId = parcel.readString(),
                    receiptNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                    ccuid = parcel.readString()
                )
            }

            // Returns a null-filled array of the requested size, as Parcelable.Creator requires
            // for typed array unparceling.
            override fun newArray(size: Int): Array<OrderEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * localId and serverId both come from reservation.id, or 0 if it is null; eventTitle is
         * the first item's eventName, or null when there are no items; items whose fromItem
         * returns null get no line; currency falls back to "NOK". The price goes through its
         * string form into both nonClickTotalSum and actualPrice, while totalPrice, discountAmount
         * and clickTotalSum stay zero.
         */
        fun fromReservation(reservation: ReservationResponse, eventId: Long): OrderEntity {
            return OrderEntity(
                localId = reservation.id ?: 0,
                eventId = eventId,
                eventTitle = reservation.items.firstOrNull()?.eventName,
                state = OrderState.RESERVED,
                items = reservation.items,
                serverId = reservation.id ?: 0,
                lines = reservation.items.mapNotNull { OrderLineEntity.fromItem(it) }.toMutableList(),
                currency = reservation.currency ?: "NOK",
                reservationUUID = reservation.reservationUuid,
                nonClickTotalSum = BigDecimal(reservation.price.toString()),
                actualPrice = BigDecimal(reservation.price.toString())
            )
        }
    }
}
