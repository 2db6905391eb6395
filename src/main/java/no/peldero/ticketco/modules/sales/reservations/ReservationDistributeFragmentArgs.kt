/*
 * Carries the two arguments for the reservation distribute screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "reservationId" and "reservationDetails". The write
 * methods store the id as a string and the details as a Parcelable, while the read methods reject
 * a missing key with IllegalArgumentException. Both readers require the id to be non-null, but the
 * details key only has to be present, so a stored null comes back as null.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class ReservationDistributeFragmentArgs(
  val reservationId: String,
  val reservationDetails: ReservationDetails?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("reservationId", this.reservationId)
    // ReservationDetails implements Parcelable, so this branch is the one taken; the Serializable
    // and exception branches apply only to a type that is neither.
    if (Parcelable::class.java.isAssignableFrom(ReservationDetails::class.java)) {
      result.putParcelable("reservationDetails", this.reservationDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ReservationDetails::class.java)) {
      result.putSerializable("reservationDetails", this.reservationDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(ReservationDetails::class.java.name 
          + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("reservationId", this.reservationId)
    if (Parcelable::class.java.isAssignableFrom(ReservationDetails::class.java)) {
      result.set("reservationDetails", this.reservationDetails as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ReservationDetails::class.java)) {
      result.set("reservationDetails", this.reservationDetails as Serializable?)
    } else {
      throw UnsupportedOperationException(ReservationDetails::class.java.name 
          + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReservationDistributeFragmentArgs {
      // Set before reading so the Parcelable details can be rebuilt with this class's loader.
      bundle.setClassLoader(ReservationDistributeFragmentArgs::class.java.classLoader)
      val __reservationId : String?
      if (bundle.containsKey("reservationId")) {
        __reservationId = bundle.getString("reservationId")
        // Example: a Bundle mapping reservationId to null throws here, while a Bundle without that
        // key throws below with a different message.
        if (__reservationId == null) {
          throw IllegalArgumentException("Argument \"reservationId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reservationId\" is missing and does not have an android:defaultValue")
      }
      val __reservationDetails : ReservationDetails?
      if (bundle.containsKey("reservationDetails")) {
        if (Parcelable::class.java.isAssignableFrom(ReservationDetails::class.java)
            || Serializable::class.java.isAssignableFrom(ReservationDetails::class.java)) {
          __reservationDetails = bundle.get("reservationDetails") as ReservationDetails?
        } else {
          throw UnsupportedOperationException(ReservationDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reservationDetails\" is missing and does not have an android:defaultValue")
      }
      return ReservationDistributeFragmentArgs(__reservationId, __reservationDetails)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ReservationDistributeFragmentArgs {
      // Unlike fromBundle, this sets no class loader and makes no Parcelable check; the details
      // are taken as stored in the handle.
      val __reservationId : String?
      if (savedStateHandle.contains("reservationId")) {
        __reservationId = savedStateHandle.get<String?>("reservationId")
        if (__reservationId == null) {
          throw IllegalArgumentException("Argument \"reservationId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reservationId\" is missing and does not have an android:defaultValue")
      }
      val __reservationDetails : ReservationDetails?
      if (savedStateHandle.contains("reservationDetails")) {
        __reservationDetails = savedStateHandle.get<ReservationDetails?>("reservationDetails")
      } else {
        throw IllegalArgumentException("Required argument \"reservationDetails\" is missing and does not have an android:defaultValue")
      }
      return ReservationDistributeFragmentArgs(__reservationId, __reservationDetails)
    }
  }
}
