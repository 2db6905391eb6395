/*
 * Carries the three arguments of the seat selection screen (an event, a section and a reservation
 * result) and converts them to and from a Bundle and a SavedStateHandle. toBundle and fromBundle
 * form a pair, as do toSavedStateHandle and fromSavedStateHandle. Each pair must use the same
 * keys, "event", "section" and "reservation", or reading back fails with a missing-argument error.
 * Writing picks the Parcelable or Serializable put for each field from its declared class, and
 * reading requires every key to be present, though each value may be null.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.network.responses.ReservationResultResponse

data class SeatsSelectionFragmentArgs(
    val event: EventEntity?,
    val section: Section?,
    val reservation: ReservationResultResponse?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putParcelable("event", this.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.putSerializable("event", this.event as Serializable?)
        } else {
            // Reached only when the declared class is neither Parcelable nor Serializable; the
            // throw happens before the bundle is returned, so no partly filled bundle escapes.
            throw UnsupportedOperationException(EventEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
            // Unlike the event and reservation lines there is no cast here, and putParcelable
            // compiles only if Section is itself Parcelable.
            result.putParcelable("section", this.section)
        } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
            result.putSerializable("section", this.section as Serializable?)
        } else {
            throw UnsupportedOperationException(Section::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ReservationResultResponse::class.java)) {
            result.putParcelable("reservation", this.reservation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReservationResultResponse::class.java)
        ) {
            result.putSerializable("reservation", this.reservation as Serializable?)
        } else {
            throw UnsupportedOperationException(ReservationResultResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event)
        } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
            result.set("event", this.event as Serializable?)
        } else {
            throw UnsupportedOperationException(EventEntity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Section::class.java)) {
            result.set("section", this.section)
        } else if (Serializable::class.java.isAssignableFrom(Section::class.java)) {
            result.set("section", this.section as Serializable?)
        } else {
            throw UnsupportedOperationException(Section::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ReservationResultResponse::class.java)) {
            result.set("reservation", this.reservation)
        } else if (Serializable::class.java.isAssignableFrom(ReservationResultResponse::class.java)
        ) {
            result.set("reservation", this.reservation as Serializable?)
        } else {
            throw UnsupportedOperationException(ReservationResultResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): SeatsSelectionFragmentArgs {
            // Setting the class loader before any get lets the bundle unmarshal the app's own
            // Parcelable classes, which the default loader may not find.
            bundle.classLoader = SeatsSelectionFragmentArgs::class.java.classLoader
            // Each argument is read the same way: a missing key throws IllegalArgumentException,
            // and a present key is cast to the expected type. Keys are checked in the order event,
            // section, reservation, so when several are missing the message names the first.
            val __event : EventEntity?
            if (bundle.containsKey("event")) {
                if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
                    // bundle.get is deprecated, hence the suppression above; a key holding null
                    // yields null here, while a value of another type fails the cast with
                    // ClassCastException.
                    __event = bundle.get("event") as EventEntity?
                } else {
                    throw UnsupportedOperationException(EventEntity::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing " +
                        "and does not have an android:defaultValue")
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
                throw IllegalArgumentException("Required argument \"section\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __reservation : ReservationResultResponse?
            if (bundle.containsKey("reservation")) {
                if (Parcelable::class.java.isAssignableFrom(ReservationResultResponse::class.java)
                    || Serializable::class.java.isAssignableFrom(ReservationResultResponse::class.java)) {
                    __reservation = bundle.get("reservation") as ReservationResultResponse?
                } else {
                    throw UnsupportedOperationException(ReservationResultResponse::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reservation\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return SeatsSelectionFragmentArgs(__event, __section, __reservation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SeatsSelectionFragmentArgs {
            val __event : EventEntity?
            if (savedStateHandle.contains("event")) {
                __event = savedStateHandle["event"]
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __section : Section?
            if (savedStateHandle.contains("section")) {
                __section = savedStateHandle["section"]
            } else {
                throw IllegalArgumentException("Required argument \"section\" is missing " +
                        "and does not have an android:defaultValue")
            }
            val __reservation : ReservationResultResponse?
            if (savedStateHandle.contains("reservation")) {
                __reservation = savedStateHandle["reservation"]
            } else {
                throw IllegalArgumentException("Required argument \"reservation\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return SeatsSelectionFragmentArgs(__event, __section, __reservation)
        }
    }
}
