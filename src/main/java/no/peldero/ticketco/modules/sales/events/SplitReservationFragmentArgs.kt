/*
 * Carries the one required reservation argument for the split reservation screen and converts it
 * to and from a Bundle or a SavedStateHandle under the key "reservation". When writing, it checks
 * at runtime whether ReservationEntity implements Parcelable or Serializable and uses the matching
 * form, throwing UnsupportedOperationException if it implements neither. When reading, it throws
 * IllegalArgumentException if the key is absent or holds null, so a built instance always has a
 * non-null reservation.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.reservation.ReservationEntity

data class SplitReservationFragmentArgs(
        val reservation: ReservationEntity
) : NavArgs {
    fun toBundle() = Bundle().apply {
        // Parcelable is tested before Serializable, so a type that implements both is always
        // written as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
            putParcelable("reservation", this@SplitReservationFragmentArgs.reservation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
            putSerializable("reservation", this@SplitReservationFragmentArgs.reservation as Serializable)
        } else {
            // Reached only when ReservationEntity implements neither interface; the message also
            // mentions Enum, but this branch never checks for enums.
            throw UnsupportedOperationException(ReservationEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        // Uses the same Parcelable-then-Serializable order as toBundle, so both paths store the
        // same form.
        if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
            set("reservation", this@SplitReservationFragmentArgs.reservation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
            set("reservation", this@SplitReservationFragmentArgs.reservation as Serializable)
        } else {
            throw UnsupportedOperationException(ReservationEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplitReservationFragmentArgs {
            // The class loader must be set before reading so that a Parcelable ReservationEntity
            // can be unmarshalled from the bundle.
            bundle.setClassLoader(SplitReservationFragmentArgs::class.java.classLoader)
            val __reservation : ReservationEntity?
            if (bundle.containsKey("reservation")) {
                if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                    // bundle.get returns whichever form was stored, and the cast to a nullable
                    // type lets a stored null through to the explicit check below instead of
                    // failing here.
                    __reservation = bundle.get("reservation") as ReservationEntity?
                } else {
                    throw UnsupportedOperationException(ReservationEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__reservation == null) {
                    throw IllegalArgumentException("Argument \"reservation\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so an absent key is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"reservation\" is missing and does not have an android:defaultValue")
            }
            return SplitReservationFragmentArgs(__reservation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SplitReservationFragmentArgs {
            val __reservation : ReservationEntity?
            if (savedStateHandle.contains("reservation")) {
                // Unlike fromBundle, this path does no Parcelable or Serializable check and simply
                // reads the stored value.
                __reservation = savedStateHandle["reservation"]
                if (__reservation == null) {
                    throw IllegalArgumentException("Argument \"reservation\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reservation\" is missing and does not have an android:defaultValue")
            }
            return SplitReservationFragmentArgs(__reservation)
        }
    }
}
