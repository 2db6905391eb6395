/*
 * Carries the two navigation arguments of the item types screen, an event and a section. It
 * converts them to and from a Bundle or a SavedStateHandle under the keys "event" and "section".
 * When reading, both keys must be present, though either value may be null, and a missing key
 * throws IllegalArgumentException. When writing, it checks at run time whether each type is
 * Parcelable or Serializable and stores it that way, throwing UnsupportedOperationException if it
 * is neither.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.seats.Section

/**
 * Both fields are nullable; SaleItemTypesFragment treats a null event as an error and a null
 * section as plain, non-area mode.
 */
data class SaleItemTypesFragmentArgs(
        val event: EventEntity?,
        val section: Section?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable; null
        // values are still written, so the key exists and fromBundle accepts it.
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putParcelable("event", this.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putSerializable("event", this.event as Serializable?)
        } else {
            throw java.lang.UnsupportedOperationException(EventEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
            result.putParcelable("section", this.section as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
            result.putSerializable("section", this.section as Serializable?)
        } else {
            throw java.lang.UnsupportedOperationException(Section::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but stores the values in a new SavedStateHandle; the Parcelable branch
     * passes the value without a cast.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event as Serializable?)
        } else {
            throw java.lang.UnsupportedOperationException(EventEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
            result.set("section", this.section)
        } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
            result.set("section", this.section as Serializable?)
        } else {
            throw java.lang.UnsupportedOperationException(Section::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaleItemTypesFragmentArgs {
            // Sets the class loader so the bundle can rebuild EventEntity and Section objects from
            // the app's classes.
            bundle.setClassLoader(SaleItemTypesFragmentArgs::class.java.classLoader)
            val __event : EventEntity?
            if (bundle.containsKey("event")) {
                if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    // The cast to EventEntity? lets a stored null through and fails on an object
                    // of another type.
                    __event = bundle.get("event") as EventEntity?
                } else {
                    throw UnsupportedOperationException(EventEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Thrown when the key is absent, even though a present key may hold null.
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
            val __section : Section?
            if (bundle.containsKey("section")) {
                if (Parcelable::class.java.isAssignableFrom(Section::class.java) ||
                        Serializable::class.java.isAssignableFrom(Section::class.java)) {
                    __section = bundle.get("section") as Section?
                } else {
                    throw UnsupportedOperationException(Section::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue")
            }
            return SaleItemTypesFragmentArgs(__event, __section)
        }

        /**
         * Same key rules as fromBundle, without the Parcelable or Serializable check; values are
         * read as stored in the handle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SaleItemTypesFragmentArgs {
            val __event : EventEntity?
            if (savedStateHandle.contains("event")) {
                __event = savedStateHandle["event"]
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
            val __section : Section?
            if (savedStateHandle.contains("section")) {
                __section = savedStateHandle["section"]
            } else {
                throw IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue")
            }
            return SaleItemTypesFragmentArgs(__event, __section)
        }
    }
}
