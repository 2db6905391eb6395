/*
 * Holds the one required navigation argument of DistributeTicketsFragment and converts it to and
 * from a Bundle or a SavedStateHandle under the key "chargeResponse". Writers store the charge as
 * Parcelable when its class implements that, as Serializable otherwise, and throw
 * UnsupportedOperationException if it implements neither. Readers throw IllegalArgumentException
 * when the key is missing or its value is null, so any instance built by fromBundle or
 * fromSavedStateHandle holds a non-null charge. All four conversions must keep the same key for a
 * written value to be read back.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import no.peldero.ticketco.network.responses.CashFreeChargeResponse

data class DistributeTicketsFragmentArgs(
  val chargeResponse: CashFreeChargeResponse
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is always written as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
      result.putParcelable("chargeResponse", this.chargeResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
      result.putSerializable("chargeResponse", this.chargeResponse as Serializable)
    } else {
      throw UnsupportedOperationException(CashFreeChargeResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Same choice as toBundle, so a handle and a bundle built from one instance store the value
    // the same way.
    if (Parcelable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
      result.set("chargeResponse", this.chargeResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
      result.set("chargeResponse", this.chargeResponse as Serializable)
    } else {
      throw UnsupportedOperationException(CashFreeChargeResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DistributeTicketsFragmentArgs {
      // The class loader is set first so the Bundle can rebuild the app's own
      // CashFreeChargeResponse class when it is read.
      bundle.setClassLoader(DistributeTicketsFragmentArgs::class.java.classLoader)
      val __chargeResponse : CashFreeChargeResponse?
      if (bundle.containsKey("chargeResponse")) {
        if (Parcelable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(CashFreeChargeResponse::class.java)) {
          // The cast throws ClassCastException if the key holds a value of another type; a null
          // value passes the cast and is rejected just below.
          __chargeResponse = bundle.get("chargeResponse") as CashFreeChargeResponse?
          if (__chargeResponse == null) {
            throw IllegalArgumentException("Argument \"chargeResponse\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CashFreeChargeResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chargeResponse\" is missing and does not have an android:defaultValue")
      }
      return DistributeTicketsFragmentArgs(__chargeResponse)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DistributeTicketsFragmentArgs {
      // Unlike fromBundle, this path skips the Parcelable or Serializable check and only tests
      // that the key is present and its value is not null.
      val __chargeResponse : CashFreeChargeResponse?
      if (savedStateHandle.contains("chargeResponse")) {
        __chargeResponse = savedStateHandle["chargeResponse"]
        if (__chargeResponse == null) {
          throw IllegalArgumentException("Argument \"chargeResponse\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chargeResponse\" is missing and does not have an android:defaultValue")
      }
      return DistributeTicketsFragmentArgs(__chargeResponse)
    }
  }
}
