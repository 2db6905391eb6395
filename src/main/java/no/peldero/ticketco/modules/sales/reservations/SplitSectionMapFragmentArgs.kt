/*
 * Holds the single required reservation navigation argument and converts it to and from a Bundle
 * or a SavedStateHandle under the key "reservation". toBundle matches fromBundle, and
 * toSavedStateHandle matches fromSavedStateHandle. The way the value is stored is chosen at
 * runtime by checking whether ReservationEntity implements Parcelable or Serializable, with
 * Parcelable tried first. When reading, a missing key or a null value raises
 * IllegalArgumentException, and a type that implements neither interface raises
 * UnsupportedOperationException in the Bundle methods and toSavedStateHandle.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.reservation.ReservationEntity

data class SplitSectionMapFragmentArgs(
        val reservation: ReservationEntity
) : NavArgs {
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toBundle(): Bundle {
                val result = Bundle()
                // Parcelable is checked first, so a type that implements both interfaces is stored
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                        result.putParcelable("reservation", this.reservation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                        result.putSerializable("reservation", this.reservation as Serializable)
                } else {
                        throw UnsupportedOperationException(ReservationEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toSavedStateHandle(): SavedStateHandle {
                val result = SavedStateHandle()
                // Uses the same check order as toBundle, so the handle holds the same key and
                // value form that the Bundle would.
                if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                        result.set("reservation", this.reservation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                        result.set("reservation", this.reservation as Serializable)
                } else {
                        throw UnsupportedOperationException(ReservationEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
        }

        companion object {
                @JvmStatic
                fun fromBundle(bundle: Bundle): SplitSectionMapFragmentArgs {
                        // Sets the class loader before reading, so the reservation's class can be
                        // resolved when it is restored from the Bundle.
                        bundle.classLoader = SplitSectionMapFragmentArgs::class.java.classLoader
                        val __reservation : ReservationEntity?
                        if (bundle.containsKey("reservation")) {
                                if (Parcelable::class.java.isAssignableFrom(ReservationEntity::class.java) ||
                                    Serializable::class.java.isAssignableFrom(ReservationEntity::class.java)) {
                                        // The untyped get reads either storage form, and a stored
                                        // value of another type fails the cast with
                                        // ClassCastException.
                                        __reservation = bundle.get("reservation") as ReservationEntity?
                                } else {
                                        throw UnsupportedOperationException(ReservationEntity::class.java.name +
                                                " must implement Parcelable or Serializable or must be an Enum.")
                                }
                                // A key that is present but holds null is rejected, not treated as
                                // absent.
                                if (__reservation == null) {
                                        throw IllegalArgumentException("Argument \"reservation\" is marked as non-null but was passed a null value.")
                                }
                        } else {
                                // A missing key is an error because the argument has no default
                                // value.
                                throw IllegalArgumentException("Required argument \"reservation\" is missing and does not have an android:defaultValue")
                        }
                        return SplitSectionMapFragmentArgs(__reservation)
                }

                @JvmStatic
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                        SplitSectionMapFragmentArgs {
                        val __reservation : ReservationEntity?
                        if (savedStateHandle.contains("reservation")) {
                                // Unlike fromBundle, this path makes no Parcelable or Serializable
                                // check before reading.
                                __reservation = savedStateHandle["reservation"]
                                if (__reservation == null) {
                                        throw IllegalArgumentException("Argument \"reservation\" is marked as non-null but was passed a null value")
                                }
                        } else {
                                throw IllegalArgumentException("Required argument \"reservation\" is missing and does not have an android:defaultValue")
                        }
                        return SplitSectionMapFragmentArgs(__reservation)
                }
        }
}
