/*
 * Carries the one required ReservationEntity argument for the reservation screen and moves it in
 * and out of a Bundle or a SavedStateHandle under the key "reservation". The writers, toBundle and
 * toSavedStateHandle, check ReservationEntity's class at runtime and choose Parcelable before
 * Serializable. They throw if it is neither. The readers, fromBundle and fromSavedStateHandle,
 * reverse them. Both throw IllegalArgumentException when the key is absent or holds null, so every
 * instance they return wraps a non-null reservation.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.reservation.ReservationEntity

data class ReservationFragmentArgs(
    val reservation: ReservationEntity
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
            __result.putParcelable("reservation", this.reservation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
            __result.putSerializable("reservation", this.reservation as Serializable)
        } else {
            throw UnsupportedOperationException(ReservationEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    /**
     * Follows the same rules as toBundle but writes into a new SavedStateHandle, for callers that
     * keep arguments in a handle rather than a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
            __result.set("reservation", this.reservation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
            __result.set("reservation", this.reservation as Serializable)
        } else {
            throw UnsupportedOperationException(ReservationEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReservationFragmentArgs {
            // The class loader is set before reading so the Bundle can rebuild ReservationEntity
            // with the app's classes.
            bundle.classLoader = ReservationFragmentArgs::class.java.classLoader
            val __reservation : ReservationEntity?
            if (bundle.containsKey("reservation")) {
                // This repeats the writers' type check. The value is then cast directly, so a
                // value of another type under the key fails with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                    __reservation = bundle.get("reservation") as ReservationEntity?
                } else {
                    throw UnsupportedOperationException(ReservationEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected here. A missing key is rejected
                // in the else branch below.
                if (__reservation == null) {
                    throw IllegalArgumentException("Argument \"reservation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reservation\" is missing and does not have an android:defaultValue")
            }
            return ReservationFragmentArgs(__reservation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ReservationFragmentArgs {
            val __reservation : ReservationEntity?
            if (savedStateHandle.contains("reservation")) {
                // Unlike fromBundle, this does no Parcelable or Serializable check. Whatever the
                // handle holds is taken as a ReservationEntity.
                __reservation = savedStateHandle["reservation"]
                if (__reservation == null) {
                    throw IllegalArgumentException("Argument \"reservation\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reservation\" is missing and does not have an android:defaultValue")
            }
            return ReservationFragmentArgs(__reservation)
        }
    }
}
