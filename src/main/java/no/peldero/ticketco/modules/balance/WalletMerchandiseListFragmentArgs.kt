/*
 * Carries the balance and customer for the wallet merchandise list destination in Jetpack
 * Navigation, converting them to and from a Bundle or a SavedStateHandle. Writing and reading use
 * the same two keys, "balance" and "customer", so a rename must be made on both sides. Both keys
 * must be present when reading, though their values may be null. Whether a value is stored as
 * Parcelable or Serializable is decided at run time from the model class, and a class that is
 * neither fails with UnsupportedOperationException.
 */
package no.peldero.ticketco.modules.balance

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.customer.Balance
import no.peldero.ticketco.models.customer.Customer

data class WalletMerchandiseListFragmentArgs(
  val balance: Balance?,
  val customer: Customer?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is stored as
    // Parcelable, and a null value stays null through the cast.
    if (Parcelable::class.java.isAssignableFrom(Balance::class.java)) {
      result.putParcelable("balance", this.balance as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Balance::class.java)) {
      result.putSerializable("balance", this.balance as Serializable?)
    } else {
      throw UnsupportedOperationException(Balance::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
      result.putParcelable("customer", this.customer as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
      result.putSerializable("customer", this.customer as Serializable?)
    } else {
      throw UnsupportedOperationException(Customer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same Parcelable-first order as toBundle.
   */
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
    if (Parcelable::class.java.isAssignableFrom(Customer::class.java)) {
      result.set("customer", this.customer as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Customer::class.java)) {
      result.set("customer", this.customer as Serializable?)
    } else {
      throw UnsupportedOperationException(Customer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WalletMerchandiseListFragmentArgs {
      // The bundle's class loader is set to this class's loader before any read, so Balance and
      // Customer parcels can be rebuilt with the app's own classes.
      bundle.classLoader = WalletMerchandiseListFragmentArgs::class.java.classLoader
      val __balance : Balance?
      if (bundle.containsKey("balance")) {
        if (Parcelable::class.java.isAssignableFrom(Balance::class.java) ||
            Serializable::class.java.isAssignableFrom(Balance::class.java)) {
          // The type check only decides between reading and throwing. The value is then read
          // untyped and cast, so a stored object of another class fails with ClassCastException.
          __balance = bundle.get("balance") as Balance?
        } else {
          throw UnsupportedOperationException(Balance::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
      }
      val __customer : Customer?
      if (bundle.containsKey("customer")) {
        if (Parcelable::class.java.isAssignableFrom(Customer::class.java) ||
            Serializable::class.java.isAssignableFrom(Customer::class.java)) {
          __customer = bundle.get("customer") as Customer?
        } else {
          throw UnsupportedOperationException(Customer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
      }
      return WalletMerchandiseListFragmentArgs(__balance, __customer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WalletMerchandiseListFragmentArgs {
      val __balance : Balance?
      if (savedStateHandle.contains("balance")) {
        // Unlike fromBundle, no Parcelable or Serializable check is made before reading.
        __balance = savedStateHandle.get<Balance?>("balance")
      } else {
        throw IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue")
      }
      val __customer : Customer?
      if (savedStateHandle.contains("customer")) {
        __customer = savedStateHandle.get<Customer?>("customer")
      } else {
        throw IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue")
      }
      return WalletMerchandiseListFragmentArgs(__balance, __customer)
    }
  }
}
