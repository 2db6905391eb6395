/*
 * Carries one nullable identifier to and from a navigation destination by writing it to a Bundle
 * or SavedStateHandle under the key "identifier" and reading it back; the from-methods accept a
 * stored null but throw when the key is absent.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ReservationsFragmentArgs(
  val identifier: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("identifier", this.identifier)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("identifier", this.identifier)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReservationsFragmentArgs {
      // Sets the class loader before any read so that values in the bundle are unmarshalled with
      // this app's classes.
      bundle.setClassLoader(ReservationsFragmentArgs::class.java.classLoader)
      val __identifier : String?
      if (bundle.containsKey("identifier")) {
        __identifier = bundle.getString("identifier")
      } else {
        throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
      }
      return ReservationsFragmentArgs(__identifier)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ReservationsFragmentArgs {
      val __identifier : String?
      if (savedStateHandle.contains("identifier")) {
        __identifier = savedStateHandle["identifier"]
      } else {
        throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
      }
      return ReservationsFragmentArgs(__identifier)
    }
  }
}
