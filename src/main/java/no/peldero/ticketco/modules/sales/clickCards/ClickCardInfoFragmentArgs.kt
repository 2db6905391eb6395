/*
 * Holds the one required balance card argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "clickCard". Writing stores the card as Parcelable when
 * BalanceCard implements it, otherwise as Serializable, and throws UnsupportedOperationException
 * if it is neither. Reading requires the key to be present and its value to be non-null, and
 * throws IllegalArgumentException otherwise. ClickCardInfoFragment builds its card from fromBundle
 * on its arguments.
 */
package no.peldero.ticketco.modules.sales.clickCards

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.network.responses.BalanceCard

data class ClickCardInfoFragmentArgs(
    val clickCard: BalanceCard
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(BalanceCard::class.java)) {
            result.putParcelable("clickCard", this.clickCard as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BalanceCard::class.java)) {
            result.putSerializable("clickCard", this.clickCard as Serializable)
        } else {
            throw UnsupportedOperationException(BalanceCard::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * The branch order and the thrown error match toBundle, so both forms hold the same value
     * under the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(BalanceCard::class.java)) {
            result.set("clickCard", this.clickCard as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BalanceCard::class.java)) {
            result.set("clickCard", this.clickCard as Serializable)
        } else {
            throw UnsupportedOperationException(BalanceCard::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClickCardInfoFragmentArgs {
            // The class loader is set before reading so the stored BalanceCard can be rebuilt with
            // this app's classes.
            bundle.classLoader = ClickCardInfoFragmentArgs::class.java.classLoader
            val __clickCard : BalanceCard?
            if (bundle.containsKey("clickCard")) {
                if (Parcelable::class.java.isAssignableFrom(BalanceCard::class.java) ||
                        Serializable::class.java.isAssignableFrom(BalanceCard::class.java)) {
                    // The value is cast to BalanceCard, so a different type stored under the key
                    // fails here with ClassCastException.
                    __clickCard = bundle.get("clickCard") as BalanceCard?
                } else {
                    throw UnsupportedOperationException(BalanceCard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is still rejected, because the property
                // is non-null.
                if (__clickCard == null) {
                    throw IllegalArgumentException("Argument \"clickCard\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"clickCard\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ClickCardInfoFragmentArgs(__clickCard)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ClickCardInfoFragmentArgs {
            val __clickCard : BalanceCard?
            if (savedStateHandle.contains("clickCard")) {
                // Unlike fromBundle, this path makes no Parcelable or Serializable check and takes
                // the stored value as BalanceCard directly.
                __clickCard = savedStateHandle["clickCard"]
                if (__clickCard == null) {
                    throw IllegalArgumentException("Argument \"clickCard\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"clickCard\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ClickCardInfoFragmentArgs(__clickCard)
        }
    }
}
