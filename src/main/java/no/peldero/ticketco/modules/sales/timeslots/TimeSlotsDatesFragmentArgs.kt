/*
 * Holds the single required event argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "event". Writing checks at runtime whether EventEntity is
 * Parcelable or Serializable, preferring Parcelable. Reading rejects a missing or null value with
 * IllegalArgumentException. An unsupported type raises UnsupportedOperationException.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.event.EventEntity

data class TimeSlotsDatesFragmentArgs(
    val event: EventEntity
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the class, not the instance, so the same branch is taken for every event.
    if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
      result.putParcelable("event", this.event as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
      result.putSerializable("event", this.event as Serializable)
    } else {
      throw UnsupportedOperationException(EventEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
      // A Parcelable value is stored as is, without a cast.
      result.set("event", this.event)
    } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
      result.set("event", this.event as Serializable)
    } else {
      throw UnsupportedOperationException(EventEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TimeSlotsDatesFragmentArgs {
      // Sets the class loader so the Bundle can rebuild the app's own Parcelable classes when it
      // is read.
      bundle.setClassLoader(TimeSlotsDatesFragmentArgs::class.java.classLoader)
      val __event : EventEntity?
      if (bundle.containsKey("event")) {
        if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java) || Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
          // Whichever form was stored, the value is read back with one nullable cast to
          // EventEntity.
          __event = bundle.get("event") as EventEntity?
        } else {
          throw UnsupportedOperationException(EventEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null fails separately from a missing key, so the two messages tell
        // the cases apart.
        if (__event == null) {
          throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
      }
      return TimeSlotsDatesFragmentArgs(__event)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimeSlotsDatesFragmentArgs {
      val __event : EventEntity?
      if (savedStateHandle.contains("event")) {
        // This path does no Parcelable or Serializable check and trusts the handle's stored type.
        __event = savedStateHandle["event"]
        if (__event == null) {
          throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
      }
      return TimeSlotsDatesFragmentArgs(__event)
    }
  }
}
