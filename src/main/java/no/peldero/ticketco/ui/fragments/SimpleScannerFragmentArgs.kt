/*
 * Carries the one required Boolean navigation argument giftCardMode. It converts that value to and
 * from a Bundle and a SavedStateHandle under the key "giftCardMode". Both readers throw
 * IllegalArgumentException when the key is absent, so every navigation to this screen must supply
 * the value.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SimpleScannerFragmentArgs(
  val giftCardMode: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("giftCardMode", this.giftCardMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("giftCardMode", this.giftCardMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SimpleScannerFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(SimpleScannerFragmentArgs::class.java.classLoader)
      val __giftCardMode : Boolean
      // Checked first because getBoolean returns false for a missing key, which would hide the
      // missing argument.
      if (bundle.containsKey("giftCardMode")) {
        __giftCardMode = bundle.getBoolean("giftCardMode")
      } else {
        throw IllegalArgumentException("Required argument \"giftCardMode\" is missing and does not have an android:defaultValue")
      }
      return SimpleScannerFragmentArgs(__giftCardMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SimpleScannerFragmentArgs {
      val __giftCardMode : Boolean?
      if (savedStateHandle.contains("giftCardMode")) {
        __giftCardMode = savedStateHandle["giftCardMode"]
        // A SavedStateHandle can map an existing key to null, so contains alone does not prove a
        // usable Boolean.
        if (__giftCardMode == null) {
          throw IllegalArgumentException("Argument \"giftCardMode\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"giftCardMode\" is missing and does not have an android:defaultValue")
      }
      return SimpleScannerFragmentArgs(__giftCardMode)
    }
  }
}
