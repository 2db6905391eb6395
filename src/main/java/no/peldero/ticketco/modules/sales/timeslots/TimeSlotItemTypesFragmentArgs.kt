/*
 * Carries the single required Capacity argument for the time-slot item types screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "capacity". The to-methods write the
 * value and the companion's from-methods read it back, so both sides must use that same key.
 * Reading throws IllegalArgumentException when the key is absent or maps to null. The Bundle paths
 * and toSavedStateHandle throw UnsupportedOperationException if Capacity is neither Parcelable nor
 * Serializable.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.timeSlots.Capacity

data class TimeSlotItemTypesFragmentArgs(val capacity: Capacity) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Capacity class, not on the instance, so every call takes the
        // same branch, and Parcelable wins when Capacity implements both.
        if (Parcelable::class.java.isAssignableFrom(Capacity::class.java)) {
            result.putParcelable("capacity", this.capacity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Capacity::class.java)) {
            result.putSerializable("capacity", this.capacity as Serializable)
        } else {
            throw UnsupportedOperationException(
                Capacity::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Capacity::class.java)) {
            // SavedStateHandle.set takes any value type, so the Parcelable branch stores capacity
            // without the cast the Bundle branch needs.
            result.set("capacity", this.capacity)
        } else if (Serializable::class.java.isAssignableFrom(Capacity::class.java)) {
            result.set("capacity", this.capacity as Serializable)
        } else {
            throw UnsupportedOperationException(
                Capacity::class.java.name
                    + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimeSlotItemTypesFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel Capacity using the
            // app's classes.
            bundle.classLoader = TimeSlotItemTypesFragmentArgs::class.java.classLoader
            val __capacity : Capacity?
            if (bundle.containsKey("capacity")) {
                if (Parcelable::class.java.isAssignableFrom(Capacity::class.java) ||
                    Serializable::class.java.isAssignableFrom(Capacity::class.java)) {
                    // Bundle.get returns an untyped value, so it is cast back to Capacity, and a
                    // null entry survives the nullable cast to be rejected below.
                    __capacity = bundle.get("capacity") as Capacity?
                } else {
                    throw UnsupportedOperationException(
                        Capacity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The key can be present with a null value, and the property is non-null, so that
                // case is rejected instead of being passed on.
                if (__capacity == null) {
                    throw IllegalArgumentException(
                        "Argument \"capacity\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"capacity\" is missing and does not have an android:defaultValue")
            }
            return TimeSlotItemTypesFragmentArgs(__capacity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TimeSlotItemTypesFragmentArgs {
            val __capacity : Capacity?
            if (savedStateHandle.contains("capacity")) {
                // Unlike fromBundle, no Parcelable or Serializable check is made before reading
                // from the handle.
                __capacity = savedStateHandle.get<Capacity?>("capacity")
                if (__capacity == null) {
                    throw IllegalArgumentException(
                        "Argument \"capacity\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"capacity\" is missing and does not have an android:defaultValue")
            }
            return TimeSlotItemTypesFragmentArgs(__capacity)
        }
    }
}
