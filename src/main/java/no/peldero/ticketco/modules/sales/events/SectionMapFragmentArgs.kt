/*
 * Carries the four navigation arguments of the section map screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "event", "section", "mode" and "reservationUUID".
 * Before writing each field, the writers check whether its declared class is Parcelable or
 * Serializable. The readers read the same keys back, so a key renamed on one side must be renamed
 * on the other. Reading enforces the rules the constructor types imply: every key except "mode"
 * must be present, section must be non-null, and a missing mode falls back to FULL.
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
 * event and reservationUUID are nullable, yet the readers still require their keys. Only mode has
 * a default, FULL, which applies both to constructor calls and to readers that find no "mode" key.
 */
data class SectionMapFragmentArgs(
    val event: EventEntity?,
    val section: Section,
    val mode: SectionMapFragment.Mode = SectionMapFragment.Mode.FULL,
    val reservationUUID: String?
) : NavArgs {
    /**
     * The isAssignableFrom tests check the declared classes, not the values, so the same branch
     * runs on every call. The as? casts turn a null event into a null entry rather than an
     * exception, and the suppression silences warnings about casts in a branch that cannot apply.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putParcelable("event", this.event as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putSerializable("event", this.event as? Serializable)
        } else {
            // Reached only when EventEntity implements neither interface; no Bundle can then be
            // built for any instance.
            throw UnsupportedOperationException(
                    EventEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
            result.putParcelable("section", this.section as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
            result.putSerializable("section", this.section as? Serializable)
        } else {
            throw UnsupportedOperationException(
                    Section::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike event and section, mode has no else branch. If its class were neither Parcelable
        // nor Serializable, the key would be left out and fromBundle would fall back to FULL.
        if (Parcelable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
            result.putParcelable("mode", this.mode as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
            result.putSerializable("mode", this.mode as? Serializable)
        }
        // Written even when null, because fromBundle treats an absent "reservationUUID" key as an
        // error but accepts a null value.
        result.putString("reservationUUID", this.reservationUUID)
        return result
    }

    /**
     * Mirrors toBundle with the same keys and the same branch choices, storing values into a
     * SavedStateHandle instead.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event as? Serializable)
        } else {
            throw UnsupportedOperationException(
                    EventEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
            result.set("section", this.section as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
            result.set("section", this.section as? Serializable)
        } else {
            throw UnsupportedOperationException(
                    Section::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
            result.set("mode", this.mode as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
            result.set("mode", this.mode as? Serializable)
        }
        result.set("reservationUUID", this.reservationUUID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SectionMapFragmentArgs {
            // Pointing the Bundle at this class's loader lets it unparcel the app's own classes,
            // such as EventEntity and Section, which the default loader may not find.
            bundle.classLoader = SectionMapFragmentArgs::class.java.classLoader
            val __event : EventEntity?
            if (bundle.containsKey("event")) {
                if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    // A present key holding null is accepted, since event is nullable. For
                    // example, a Bundle written by toBundle with event = null reads back as event
                    // = null.
                    __event = bundle.get("event") as EventEntity?
                } else {
                    throw UnsupportedOperationException(
                            EventEntity::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does" +
                        " not have an android:defaultValue")
            }
            val __section : Section?
            if (bundle.containsKey("section")) {
                if (Parcelable::class.java.isAssignableFrom(Section::class.java) ||
                        Serializable::class.java.isAssignableFrom(Section::class.java)) {
                    __section = bundle.get("section") as Section?
                } else {
                    throw UnsupportedOperationException(
                            Section::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"section\" is missing and does" +
                        " not have an android:defaultValue")
            }
            // section is non-null in the constructor, so a present but null value is rejected here
            // with a clear message instead of failing at construction.
            if (__section == null) {
                throw IllegalArgumentException("Argument \"section\" is marked as non-null but was"
                        + " passed a null value.")
            }
            val __mode : SectionMapFragment.Mode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java) ||
                        Serializable::class.java.isAssignableFrom(SectionMapFragment.Mode::class.java)) {
                    __mode = bundle.get("mode") as SectionMapFragment.Mode?
                } else {
                    throw UnsupportedOperationException(
                            SectionMapFragment.Mode::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The null check sits only inside the containsKey branch: a missing key means
                // FULL, but an explicit null is an error.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was"
                            + " passed a null value.")
                }
            } else {
                __mode = SectionMapFragment.Mode.FULL
            }
            val __reservationUUID : String?
            if (bundle.containsKey("reservationUUID")) {
                // getString yields null for a stored null; only the absence of the key throws.
                __reservationUUID = bundle.getString("reservationUUID")
            } else {
                throw IllegalArgumentException("Required argument \"reservationUUID\" is missing" +
                        " and does not have an android:defaultValue")
            }
            return SectionMapFragmentArgs(__event, __section, __mode, __reservationUUID)
        }

        /**
         * Reads the same keys as fromBundle but skips the Parcelable/Serializable checks and the
         * class-loader step. A stored value of the wrong type makes the cast throw
         * ClassCastException.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SectionMapFragmentArgs {
            val __event : EventEntity?
            if (savedStateHandle.contains("event")) {
                __event = savedStateHandle.get("event") as EventEntity?
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does" +
                        " not have an android:defaultValue")
            }
            val __section : Section?
            if (savedStateHandle.contains("section")) {
                __section = savedStateHandle.get("section") as Section?
            } else {
                throw IllegalArgumentException("Required argument \"section\" is missing and does" +
                        " not have an android:defaultValue")
            }
            if (__section == null) {
                throw IllegalArgumentException("Argument \"section\" is marked as non-null but was"
                        + " passed a null value")
            }
            val __mode : SectionMapFragment.Mode?
            if (savedStateHandle.contains("mode")) {
                __mode = savedStateHandle.get("mode") as SectionMapFragment.Mode?
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was"
                            + " passed a null value")
                }
            } else {
                __mode = SectionMapFragment.Mode.FULL
            }
            val __reservationUUID : String?
            if (savedStateHandle.contains("reservationUUID")) {
                __reservationUUID = savedStateHandle.get("reservationUUID")
            } else {
                throw IllegalArgumentException("Required argument \"reservationUUID\" is missing" +
                        " and does not have an android:defaultValue")
            }
            return SectionMapFragmentArgs(__event, __section, __mode, __reservationUUID)
        }
    }
}
