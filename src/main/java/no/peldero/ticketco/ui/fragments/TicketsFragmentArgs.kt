/*
 * Carries the tickets screen's single EventEntity argument through a Bundle under the key "event".
 * EventEntity's class decides which Bundle method stores it, and fromBundle casts whatever is
 * stored back to EventEntity, so both directions rely on that class implementing Parcelable or
 * Serializable.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.event.EventEntity

/**
 * Navigation arguments for the tickets list of one event. The "event" key is required, but its
 * value may be null.
 */
data class TicketsFragmentArgs(
  val event: EventEntity?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both is written with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(EventEntity::class.java)) {
      result.putParcelable("event", this.event as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(EventEntity::class.java)) {
      result.putSerializable("event", this.event as Serializable?)
    } else {
      throw UnsupportedOperationException(EventEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketsFragmentArgs {
      bundle.setClassLoader(TicketsFragmentArgs::class.java.classLoader)
      val __event : EventEntity?
      if (bundle.containsKey("event")) {
        // Only the type is checked here; a stored null passes the cast and yields an args object
        // with a null event.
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
      return TicketsFragmentArgs(__event)
    }
  }
}
