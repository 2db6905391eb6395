/*
 * Models one ticket or purchased item with its holder, seat, usage counts and an optional item
 * type, and derives check-in, validity, balance and safe-spot rules from that item type. Usage
 * adds the server count used to the local count _localUsed; setting localUsed also stamps
 * localUsedTime, which scanState reads to tell how recent a scan was. isValid chains expiry, the
 * item type's validation period and its time slot, and isUnavailable and isActive build on it.
 * writeToParcel and createFromParcel share one fixed field order with 0/1 presence flags before
 * nullable values, so both must change together.
 */
package no.peldero.ticketco.models.item

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import no.peldero.ticketco.helpers.ScanState
import no.peldero.ticketco.models.builders.ItemBuilder
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.itemType.TimeSlotValidationResult
import no.peldero.ticketco.models.operation.Operation
import no.peldero.ticketco.models.syncType.SyncType
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.utils.dateToStr
import timber.log.Timber

/**
 * Days before expirationDate() that expirationWarningDate() falls on; for example, an expiry on
 * the 10th gives a warning date on the 7th at the same time of day.
 */
const val EXPIRATION_WARNING_DAYS = 3

data class ItemEntity(
        var id: Long = 0L,
        var firstName: String? = null,
        var lastName: String? = null,
        var companyName: String? = null,
        var uuid: String? = null,
        var refNumber: String? = null,
        var seat: String? = null,
        var row: String? = null,
        var sectionName: String? = null,
        var sectionId: Long? = null,
        var priceZoneId: Long? = null,
        var entranceInfo: String? = null,
        var used: Long? = null,
        var orderId: Long? = null,
        var cid: String? = null,
        var op: Operation? = Operation.NO_OP,
        internal var _localUsed: Long = 0L,
        var localUsedTime: Date? = Date(0),
        var groupRefNumber: String? = null,
        var isCouponized: Boolean = false,
        var itemTypeId: Long? = null,
        var itemType: ItemTypeEntity? = null,
        var seasonPassItemId: Long? = null,
        var subscriptionItemId: Long? = null,
        var bundleItemId: Long? = null,
        var groupUuid: String? = null,
        var balance: String? = null,
        var balanceUsed: String? = null,
        @Transient var checked: Boolean = false,
        var eventPersonalization: Boolean = false,
        var email: String? = null,
        var phone: String? = null,
        var identifier: String? = null,
        var deactivated: Boolean = false,
        var usedAt: Date? = null,
        var printedAmount: Int = 0,
        var actualPrice: String? = null,
        var safeSpotApproved: Boolean? = null,
        @SerializedName("valid_till") var expiresAt: Date? = null,
        @Transient var attachmentState: String? = null
) : BaseObservable(), Parcelable {
    // Bindable view of _localUsed; its setter notifies data-binding observers so that bound views
    // refresh.
    @get:Bindable
    var localUsed: Long
        get() {
            return _localUsed
        }

        set(localUsed) {
        // Within this class only this setter stamps localUsedTime; the constructor and
        // createFromParcel set _localUsed without touching the time.
        _localUsed = localUsed
        localUsedTime = Date()
        notifyPropertyChanged(3)
    }

    // Falls back to NOT_DEFINED when there is no item type; NOT_DEFINED is not in
    // unavailableForCheckIn's set, so such items are not blocked by their type.
    val ticketType: TicketType
        get() {
            return itemType?.ticketType ?: TicketType.NOT_DEFINED
        }
    val eventStartAt: Date?
        get() = itemType?.event?.startAt
    val eventEndAt: Date?
        get() = itemType?.event?.endAt
    // Parses the item type's retail price; a missing item type or price gives zero.
    val retailPrice: BigDecimal
        get() {
            return itemType?.retailPrice?.let { BigDecimal(it) } ?: BigDecimal.ZERO
        }
    val period: String
        get() {
            return itemType?.period ?: ""
        }
    val sync: SyncType?
        get() {
            return if (itemType == null) null else itemType!!.sync
        }
    // Defaults to 0 without an item type, whereas canBeCheckedIn and canBeCheckedOut default the
    // quantity to 1.
    val quantity: Long
        get() {
            return itemType?.quantity ?: 0
        }
    val validFrom: Date?
        get() {
            return if (itemType == null) null else itemType!!.validFrom
        }
    val validTill: Date?
        get() {
            return if (itemType == null) null else itemType!!.validTill
        }
    // Renamed on the JVM so that this getter does not clash with the getItemTypeTitle() function
    // below.
    @get:JvmName("itemTypeTitleText")
    val itemTypeTitle: String
        get() {
            return itemType?.title ?: ""
        }
    val bigImage: String?
        get() {
            return itemType?.bigImage
        }
    val eventName: String
        get() {
            return itemType?.eventName ?: ""
        }
    val name: String
        get() = "$firstName $lastName"
    val defaultImage: String?
        get() {
            return itemType?.defaultImage
        }
    // Renamed on the JVM so that the getter does not clash with the isTimeSlot() function below;
    // true only when both slot bounds are set.
    @get:JvmName("timeSlotFlag")
    val isTimeSlot: Boolean
        get() = itemType != null && itemType!!.timeSlotFrom != null && itemType!!.timeSlotTo != null
    val expiresAtFormatted: String
        get() = expiresAt?.let { dateToStr(it, "dd-MM-yyyy HH:mm") } ?: ""
    // A null used counts as 0, so used null and _localUsed 1 give 1 > 0, which is true. The getter
    // is renamed on the JVM to avoid a clash with isUsed().
    @get:JvmName("usedFlag")
    val isUsed: Boolean
        get() {
            val used = used
            return (used ?: 0) + _localUsed > 0
        }
    // Function forms of itemTypeTitle, isTimeSlot and isUsed, for callers written against getters.
    fun getItemTypeTitle(): String = itemTypeTitle
    fun isTimeSlot(): Boolean = isTimeSlot
    fun isUsed(): Boolean = isUsed

    // True when the item fails isValid, has a type that cannot be checked in, or is deactivated.
    val isUnavailable: Boolean
        get() = !isValid() || unavailableForCheckIn() || deactivated
    val isActive: Boolean
        get() = !isUsed && !isUnavailable
    val currency: String
        get() {
            return itemType?.currency ?: ""
        }
    val isCashless: Boolean
        get() = itemType?.ticketType === TicketType.CASH_FREE

    // Returns expiresAt, or three days from now when it is null; the fallback is recomputed on
    // each call, so it moves with the clock.
    fun expirationDate(): Date {
        var expDate = expiresAt
        if (expDate == null) {
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_YEAR, 3)
            expDate = cal.time
        }
        return expDate!!
    }

    // Subtracts EXPIRATION_WARNING_DAYS from expirationDate(); with no expiresAt, the fallback of
    // now plus three days yields roughly now.
    fun expirationWarningDate(): Date {
        val date = expirationDate()
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DAY_OF_YEAR, -EXPIRATION_WARNING_DAYS)
        return cal.time
    }

    // Asks the builder for this item's type, stores it and returns this for chaining.
    fun fillItemType(itemBuilder: ItemBuilder): ItemEntity {
        itemType = itemBuilder.getItemTypeFor(this)
        return this
    }

    // A null expiresAt compares as 1 and so never counts as expired, unlike the fallback in
    // expirationDate; an expiry equal to now counts as expired.
    fun isExpired(): Boolean {
        val expiresAt = expiresAt
        val now = Calendar.getInstance().time
        return (expiresAt?.compareTo(now) ?: 1) <= 0
    }

    // Ticket types for which check-in is refused; MEMBERSHIP is listed here as well, although
    // canBeCheckedIn rejects it earlier.
    fun unavailableForCheckIn(): Boolean {
        return setOf(
                TicketType.SEASON,
                TicketType.SUBSCRIPTION,
                TicketType.CASH_FREE,
                TicketType.CLOSED_BUNDLE,
                TicketType.OPEN_BUNDLE,
                TicketType.STREAM,
                TicketType.VOD,
                TicketType.CLICK_CARD,
                TicketType.GIFT_CARD,
                TicketType.MEMBERSHIP,
                TicketType.DONATION
        ).contains(this.ticketType)
    }

    // All three checks must pass; a null item type turns the time-slot comparison into null !=
    // WRONG, so that check passes.
    fun isValid(): Boolean =
            !isExpired()
                    && checkValidationPeriod(this, Calendar.getInstance().time)
                    && itemType?.validateTimeSlot() != TimeSlotValidationResult.WRONG

    // With no item type, or with time validation off, the check passes. When validation is on,
    // both bounds must be set and are strict: validFrom 09:00, validTill 17:00 and now 12:00 give
    // true, but now exactly 17:00 or a null bound gives false.
    private fun checkValidationPeriod(item: ItemEntity, now: Date): Boolean {
        val itemType = item.itemType
        if (itemType == null || !itemType.timeValidationEnabled)
            return true

        val validFrom: Date? = itemType.validFrom
        val validTill: Date? = itemType.validTill
        val isValidFrom = validFrom?.before(now) == true
        val isValidTill = validTill?.after(now) == true
        return isValidFrom && isValidTill
    }

    // Quantity defaults to 1 without an item type, and check-in needs the quantity to exceed the
    // total uses; for example, quantity 3, used 1 and local 1 give 3 > 2, so it is allowed.
    fun canBeCheckedIn(): Boolean {
        if (itemType?.ticketType === TicketType.MEMBERSHIP)
            return false

        val quantity = itemType?.quantity ?: 1
        val used = used ?: 0
        return quantity > used + _localUsed && !unavailableForCheckIn()
    }

    // Only single-quantity items with at least one recorded use can be checked out; memberships
    // and unavailable types never can.
    fun canBeCheckedOut() = if (itemType?.ticketType === TicketType.MEMBERSHIP) {
        false
    } else {
        val quantity = itemType?.quantity ?: 1
        quantity == 1L && !unavailableForCheckIn() && (used ?: 0) + _localUsed > 0
    }

    // Renamed on the JVM so that the getter does not clash with getEventStartAtFormatted().
    val eventStartAtFormatted: String?
        @JvmName("eventStartAtText") get() = getEventStartAtFormatted()

    fun getEventStartAtFormatted(): String? {
        return dateToStr(eventStartAt, "dd.MM.yyyy HH:mm")
    }

    // Returns WRONG when check-in is not allowed or there is no item type, and otherwise the item
    // type's own result.
    fun validateTimeSlot(): TimeSlotValidationResult {
        return if (canBeCheckedIn()) {
            itemType?.validateTimeSlot() ?: TimeSlotValidationResult.WRONG
        } else TimeSlotValidationResult.WRONG

    }

    // Classifies the time since localUsedTime: under 2 s is JUST, under 30 s is RECENTLY, and
    // anything longer is UNKNOWN. The default Date(0) gives a huge difference and so UNKNOWN;
    // localUsedTime must not be null, or the !! throws.
    fun scanState(): ScanState {
        // compare date + time
        val currentTime = java.util.Date().time
        val localUsedTime = localUsedTime!!.time
        val diff = currentTime - localUsedTime
        Timber.d("currentTime: $currentTime localUsedTime: $localUsedTime diff: $diff")
        if (diff < TimeUnit.SECONDS.toMillis(2)) {
            return ScanState.JUST
        }
        return if (diff < TimeUnit.SECONDS.toMillis(30)) {
            ScanState.RECENTLY
        } else ScanState.UNKNOWN
    }

    // Treats missing values as 0.0; for example, balance 100.50 and balanceUsed 20 give 80.50.
    // Non-numeric strings make BigDecimal throw NumberFormatException.
    fun activeBalance(): BigDecimal {
        val balance = balance ?: "0.0"
        val balanceUsed = balanceUsed ?: "0.0"

        return BigDecimal(balance).subtract(BigDecimal(balanceUsed))
    }

    // Identity rests on uuid alone, so items that differ in other fields are equal, and two items
    // with a null uuid are equal; hashCode agrees by hashing uuid or returning 0.
    override fun equals(other: Any?): Boolean = other is ItemEntity && other.uuid == uuid

    override fun hashCode(): Int = uuid?.hashCode() ?: 0

    // A null safeSpotApproved counts as not approved.
    fun safeSpotNotPassed(): Boolean = safeSpotEnabled() && safeSpotApproved != true

    // Requires both the event's safe-spot flag and a ticket type of TICKET, COUPON or
    // SUBSCRIPTION_COUPON.
    fun safeSpotEnabled(): Boolean {
        val safeSpotEnabled = itemType?.event?.safeSpotEnabled == true
        val ticketTypes = arrayOf(
                TicketType.TICKET,
                TicketType.COUPON,
                TicketType.SUBSCRIPTION_COUPON
        )
        return safeSpotEnabled && ticketTypes.contains(itemType?.ticketType)
    }

    // Any type other than TICKET or SEASON, including a missing item type, counts as merchandise.
    fun isMerchandise() = !(itemType?.ticketType === TicketType.TICKET || itemType?.ticketType === TicketType.SEASON)

    fun isBundle(): Boolean = arrayOf(TicketType.OPEN_BUNDLE, TicketType.CLOSED_BUNDLE).contains(itemType?.ticketType)

    // Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
    // expects.
    companion object CREATOR : Parcelable.Creator<ItemEntity> {
        // Reads values in constructor-parameter order, which must mirror writeToParcel exactly.
        // Each nullable Long or object is read only after a non-zero flag, op comes back from its
        // enum name, and safeSpotApproved is a flag followed by 0 or 1.
        override fun createFromParcel(parcel: Parcel): ItemEntity {
            return ItemEntity(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) Operation.valueOf(parcel.readString()!!) else null },
                    parcel.readLong(),
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) ItemTypeEntity.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Date?,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
                    parcel.readSerializable() as Date?,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ItemEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The field order here defines the parcel layout that createFromParcel reads; Dates go through
    // writeSerializable and are read back with readSerializable, with no presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(companyName)
        parcel.writeString(uuid)
        parcel.writeString(refNumber)
        parcel.writeString(seat)
        parcel.writeString(row)
        parcel.writeString(sectionName)
        // A nullable number writes 0 alone for null, or 1 followed by the value, so the reader
        // knows whether a long follows; the same pattern repeats below.
        if (sectionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sectionId?.let { parcel.writeLong(it) }
        }
        if (priceZoneId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceZoneId?.let { parcel.writeLong(it) }
        }
        parcel.writeString(entranceInfo)
        if (used == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            used?.let { parcel.writeLong(it) }
        }
        if (orderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderId?.let { parcel.writeLong(it) }
        }
        parcel.writeString(cid)
        // op is stored by its enum name and restored with Operation.valueOf.
        if (op == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(op?.name)
        }
        parcel.writeLong(_localUsed)
        parcel.writeSerializable(localUsedTime)
        parcel.writeString(groupRefNumber)
        parcel.writeInt(if (isCouponized) 1 else 0)
        if (itemTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itemTypeId?.let { parcel.writeLong(it) }
        }
        // The nested item type is written inline, and the reader calls ItemTypeEntity.CREATOR at
        // this same position.
        if (itemType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itemType?.writeToParcel(parcel, flags)
        }
        if (seasonPassItemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seasonPassItemId?.let { parcel.writeLong(it) }
        }
        if (subscriptionItemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subscriptionItemId?.let { parcel.writeLong(it) }
        }
        if (bundleItemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bundleItemId?.let { parcel.writeLong(it) }
        }
        parcel.writeString(groupUuid)
        parcel.writeString(balance)
        parcel.writeString(balanceUsed)
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeInt(if (eventPersonalization) 1 else 0)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(identifier)
        parcel.writeInt(if (deactivated) 1 else 0)
        parcel.writeSerializable(usedAt)
        parcel.writeInt(printedAmount)
        parcel.writeString(actualPrice)
        // Encodes three states: 0 for null, otherwise 1 followed by 1 for true or 0 for false.
        if (safeSpotApproved == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            safeSpotApproved?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeSerializable(expiresAt)
        parcel.writeString(attachmentState)
    }
}
