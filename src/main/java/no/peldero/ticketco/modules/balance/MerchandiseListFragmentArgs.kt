/*
 * Carries the single required, nullable Balance argument for the merchandise list screen under the
 * key "balance", and converts it to and from a Bundle or a SavedStateHandle. When writing, it
 * checks at runtime whether Balance is Parcelable or Serializable and stores it in that form, or
 * throws UnsupportedOperationException if it is neither. When reading, an absent key throws
 * IllegalArgumentException, but a stored null is accepted.
 */
package no.peldero.ticketco.modules.balance

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import no.peldero.ticketco.models.customer.Balance

data class MerchandiseListFragmentArgs(
  val balance: Balance?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
      result.putParcelable("balance", this.balance as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
      result.putSerializable("balance", this.balance as Serializable?)
    } else {
      throw UnsupportedOperationException(Balance::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
      result.set("balance", this.balance as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
      result.set("balance", this.balance as Serializable?)
    } else {
      throw UnsupportedOperationException(Balance::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MerchandiseListFragmentArgs {
      // The class loader is set before reading so the Bundle can rebuild the stored Balance
      // object.
      bundle.setClassLoader(MerchandiseListFragmentArgs::class.java.classLoader)
      val __balance : Balance?
      if (bundle.containsKey("balance")) {
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java) ||
            Serializable::class.java.isAssignableFrom(Balance::class.java)) {
          // Both storage forms are read back with the same get and cast, because the Bundle
          // returns the rebuilt object either way.
          __balance = bundle.get("balance") as Balance?
        } else {
          throw UnsupportedOperationException(Balance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
      }
      return MerchandiseListFragmentArgs(__balance)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MerchandiseListFragmentArgs {
      val __balance : Balance?
      if (savedStateHandle.contains("balance")) {
        // No type check happens here, and the stored value is cast to Balance as it is returned.
        __balance = savedStateHandle.get("balance")
      } else {
        throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
      }
      return MerchandiseListFragmentArgs(__balance)
    }
  }
}
