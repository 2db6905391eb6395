/*
 * Carries one nullable event argument under the key "event" into and out of a Bundle or a
 * SavedStateHandle for the seating arrangements map screen. The writers, toBundle and
 * toSavedStateHandle, choose Parcelable or Serializable storage by checking the EventEntity class
 * at runtime. The readers, fromBundle and fromSavedStateHandle, are static factories that require
 * the key to be present but accept a null value stored under it.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.event.EventEntity

data class SeatingArrangementsMapFragmentArgs(
    val event: EventEntity?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check inspects the EventEntity class, not the stored value, so every call takes the
        // same branch even when event is null; Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putParcelable("event", this.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putSerializable("event", this.event as Serializable?)
        } else {
            throw UnsupportedOperationException(EventEntity::class.java.name + " must implement " +
                "Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            // SavedStateHandle.set takes the Parcelable value as it is, so this branch needs no
            // cast.
            result.set("event", this.event)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event as Serializable?)
        } else {
            throw UnsupportedOperationException(EventEntity::class.java.name + " must implement " +
                "Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeatingArrangementsMapFragmentArgs {
            // Pointing the Bundle at this class's loader lets it find the EventEntity class when
            // it unparcels the value.
            bundle.classLoader = SeatingArrangementsMapFragmentArgs::class.java.classLoader
            val __event : EventEntity?
            if (bundle.containsKey("event")) {
                if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    __event = bundle.get("event") as EventEntity?
                } else {
                    throw UnsupportedOperationException(EventEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return SeatingArrangementsMapFragmentArgs(__event)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            SeatingArrangementsMapFragmentArgs {
            val __event : EventEntity?
            if (savedStateHandle.contains("event")) {
                // Unlike fromBundle, no class check runs here; the stored value is read back as
                // EventEntity? directly.
                __event = savedStateHandle["event"]
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return SeatingArrangementsMapFragmentArgs(__event)
        }
    }
}
