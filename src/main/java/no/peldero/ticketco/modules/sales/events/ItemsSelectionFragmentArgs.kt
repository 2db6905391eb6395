/*
 * Carries the arguments for the items selection screen: an event that may be null and a section
 * that may not. It converts them to and from a Bundle or a SavedStateHandle under the keys "event"
 * and "section". Each write picks Parcelable or Serializable storage by checking, at runtime,
 * which interface the declared class implements, and throws if it implements neither. Each read
 * requires both keys to be present, accepts a stored null event but rejects a null section, so
 * whatever toBundle writes can be read back by fromBundle.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.seats.Section

data class ItemsSelectionFragmentArgs(
    val event: EventEntity?,

    val section: Section
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class implementing both is stored as a
        // Parcelable. The test looks at the declared EventEntity class, not at the value, so a
        // null event still takes the chosen branch and is stored as a null entry under "event".
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putParcelable("event", this.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putSerializable("event", this.event as Serializable?)
        } else {
            throw UnsupportedOperationException(EventEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Section is declared non-null, so the cast here is to plain Parcelable. A null can never
        // be written under "section" from this class.
        if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
            result.putParcelable("section", this.section as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
            result.putSerializable("section", this.section as Serializable)
        } else {
            throw UnsupportedOperationException(Section::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same branch order as toBundle, so a Bundle and a SavedStateHandle built from
        // the same arguments hold the same kind of value under each key.
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event as Serializable?)
        } else {
            throw UnsupportedOperationException(EventEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
            result.set("section", this.section as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
            result.set("section", this.section as Serializable)
        } else {
            throw UnsupportedOperationException(Section::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemsSelectionFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel EventEntity and
            // Section using the app's own classes.
            bundle.classLoader = ItemsSelectionFragmentArgs::class.java.classLoader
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
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
            val __section : Section
            if (bundle.containsKey("section")) {
                if (Parcelable::class.java.isAssignableFrom(Section::class.java) ||
                        Serializable::class.java.isAssignableFrom(Section::class.java)) {
                    // The elvis turns a stored null section into an IllegalArgumentException,
                    // keeping the non-null contract of the section field.
                    __section = bundle.get("section") as Section?
                            ?: throw IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Section::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue")
            }
            return ItemsSelectionFragmentArgs(__event, __section)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ItemsSelectionFragmentArgs {
            val __event : EventEntity?
            if (savedStateHandle.contains("event")) {
                // Unlike fromBundle, there is no interface check and no class loader step. The
                // stored value is read back as EventEntity? by an unchecked generic get.
                __event = savedStateHandle.get<EventEntity?>("event")
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
            val __section : Section?
            if (savedStateHandle.contains("section")) {
                __section = savedStateHandle.get<Section?>("section")
                // After this null check, __section is smart-cast to Section, so it can be passed
                // to the non-null constructor parameter below.
                if (__section == null) {
                    throw IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue")
            }
            return ItemsSelectionFragmentArgs(__event, __section)
        }
    }
}
