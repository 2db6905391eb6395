/*
 * Carries the two arguments of the add-reservation-details screen, reservationId and orderId, and
 * converts them to and from a Bundle or a SavedStateHandle. The writers and readers use the same
 * key strings, so a value written by toBundle or toSavedStateHandle reads back unchanged through
 * the matching from method. Both readers throw IllegalArgumentException when either key is missing
 * or when reservationId is null.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddReservationDetailsFragmentArgs(
  val reservationId: String,
  val orderId: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("reservationId", this.reservationId)
    result.putLong("orderId", this.orderId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("reservationId", this.reservationId)
    result.set("orderId", this.orderId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddReservationDetailsFragmentArgs {
      // Setting the class loader first lets the bundle resolve app classes while it is unpacked.
      bundle.setClassLoader(AddReservationDetailsFragmentArgs::class.java.classLoader)
      val __reservationId : String
      if (bundle.containsKey("reservationId")) {
        __reservationId = bundle.getString("reservationId") ?:
            throw IllegalArgumentException("Argument \"reservationId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"reservationId\" is missing and does not have an android:defaultValue")
      }
      val __orderId : Long
      if (bundle.containsKey("orderId")) {
        // getLong cannot yield null, so only the presence check guards orderId here.
        __orderId = bundle.getLong("orderId")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      return AddReservationDetailsFragmentArgs(__reservationId, __orderId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddReservationDetailsFragmentArgs {
      val __reservationId : String?
      if (savedStateHandle.contains("reservationId")) {
        // The handle stores untyped values, so a present key mapped to null has to be rejected
        // explicitly.
        __reservationId = savedStateHandle["reservationId"]
        if (__reservationId == null) {
          throw IllegalArgumentException("Argument \"reservationId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reservationId\" is missing and does not have an android:defaultValue")
      }
      val __orderId : Long?
      if (savedStateHandle.contains("orderId")) {
        // A null orderId is rejected because the constructor takes a non-null Long.
        __orderId = savedStateHandle["orderId"]
        if (__orderId == null) {
          throw IllegalArgumentException("Argument \"orderId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      return AddReservationDetailsFragmentArgs(__reservationId, __orderId)
    }
  }
}
