/*
 * Typed navigation arguments for the balance history screen, carrying one required non-null uuid.
 * toBundle and toSavedStateHandle write it under the key "uuid". fromBundle and
 * fromSavedStateHandle read that key back and throw IllegalArgumentException when it is missing or
 * holds null. A value written by either writer therefore reads back as an equal instance.
 */
package no.peldero.ticketco.modules.balance

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BalanceHistoryFragmentArgs(
  val uuid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("uuid", this.uuid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("uuid", this.uuid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BalanceHistoryFragmentArgs {
      // The class loader is set before reading so that values unparcelled from the bundle resolve
      // against this app's classes.
      bundle.setClassLoader(BalanceHistoryFragmentArgs::class.java.classLoader)
      val __uuid : String?
      if (bundle.containsKey("uuid")) {
        __uuid = bundle.getString("uuid")
        if (__uuid == null) {
          throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
      }
      return BalanceHistoryFragmentArgs(__uuid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BalanceHistoryFragmentArgs {
      val __uuid : String?
      if (savedStateHandle.contains("uuid")) {
        // A key that is present but holds null is rejected the same way as in fromBundle, because
        // uuid is non-null.
        __uuid = savedStateHandle["uuid"]
        if (__uuid == null) {
          throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
      }
      return BalanceHistoryFragmentArgs(__uuid)
    }
  }
}
