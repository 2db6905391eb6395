/*
 * Holds an amount and an optional currency, changes the amount in place, and writes the pair to
 * and reads it from an Android Parcel.
 */
package no.peldero.ticketco.pos.adyen.models

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PriceInfo(var amount: BigDecimal = BigDecimal.ZERO, var currency: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            // Fields are read in the same order that writeToParcel writes them: the amount as a
            // serialized BigDecimal, then the currency.
            return PriceInfo(parcel.readSerializable() as BigDecimal, parcel.readString())
        }

        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }
    }

    fun increaseAmountBy(newAmount: BigDecimal) {
        amount += newAmount
    }

    fun decreaseAmountBy(newAmount: BigDecimal) {
        amount -= newAmount
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeSerializable(amount)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a set currency with a non-negative amount passes, so 0 is valid and -1 is not.
     */
    fun isValid(): Boolean {
        return currency != null && amount >= BigDecimal.ZERO
    }
}
