/*
 * Models the payment types a receipt can be paid with, each carrying an amount, for
 * FiscalPrinter.printReceipt. Each subclass has a fixed posnetVal and passes its own non-null
 * payValue up as paymentValue. Each subclass also writes itself to a Parcel and reads itself back.
 */
package no.peldero.ticketco.pos

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Being sealed, the four subclasses below are the only payment types, so a when over a
 * PaymentMethod can cover them all without an else branch.
 */
sealed class PaymentMethod(
    /**
     * Payment type id sent to the posnet printer
     */
    val posnetVal: Int,
    val paymentValue: BigDecimal?
) : Parcelable {
    /**
     * The type code is fixed by the subclass, so each CASH sends the same posnetVal whatever the
     * amount.
     */
    class CASH(val payValue: BigDecimal): PaymentMethod(0, payValue) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the amount goes into the parcel; posnetVal is restored by the constructor, so
            // createFromParcel must read back exactly this one value.
            out.writeSerializable(payValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives CASH the static CREATOR field that Parcel looks up to
         * rebuild the object.
         */
        companion object CREATOR : Parcelable.Creator<CASH> {
            override fun createFromParcel(parcel: Parcel): CASH {
                // A parcel whose next value is null or not a BigDecimal makes this cast throw.
                return CASH(parcel.readSerializable() as BigDecimal)
            }

            override fun newArray(size: Int): Array<CASH?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-value parcel layout as CASH, with a different fixed type code.
     */
    class CARD(val payValue: BigDecimal): PaymentMethod(2, payValue) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(payValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CARD> {
            override fun createFromParcel(parcel: Parcel): CARD {
                return CARD(parcel.readSerializable() as BigDecimal)
            }

            override fun newArray(size: Int): Array<CARD?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-value parcel layout as CASH, with a different fixed type code.
     */
    class GIFT_VOUCHER(val payValue: BigDecimal): PaymentMethod(4, payValue) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(payValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GIFT_VOUCHER> {
            override fun createFromParcel(parcel: Parcel): GIFT_VOUCHER {
                return GIFT_VOUCHER(parcel.readSerializable() as BigDecimal)
            }

            override fun newArray(size: Int): Array<GIFT_VOUCHER?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same one-value parcel layout as CASH, with a different fixed type code.
     */
    class OTHERS(val payValue: BigDecimal): PaymentMethod(6, payValue) {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(payValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OTHERS> {
            override fun createFromParcel(parcel: Parcel): OTHERS {
                return OTHERS(parcel.readSerializable() as BigDecimal)
            }

            /**
             * Slots start as null and are filled by the Parcel when it reads an array.
             */
            override fun newArray(size: Int): Array<OTHERS?> {
                return arrayOfNulls(size)
            }
        }
    }
}
