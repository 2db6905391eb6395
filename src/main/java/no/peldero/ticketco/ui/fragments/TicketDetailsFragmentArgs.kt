/*
 * Carries the single required ItemEntity argument under the key "item" and converts it to and from
 * a Bundle or a SavedStateHandle. Writing checks at runtime whether ItemEntity is Parcelable or
 * Serializable and throws UnsupportedOperationException if it is neither. Reading throws
 * IllegalArgumentException, with different messages for a missing key and a null value, so a
 * constructed instance always holds an item.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.item.ItemEntity

data class TicketDetailsFragmentArgs(
  val item: ItemEntity
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.putParcelable("item", this.item as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.putSerializable("item", this.item as Serializable)
    } else {
      throw UnsupportedOperationException(ItemEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.set("item", this.item as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.set("item", this.item as Serializable)
    } else {
      throw UnsupportedOperationException(ItemEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketDetailsFragmentArgs {
      // Sets the loader the bundle uses to unmarshal ItemEntity.
      bundle.classLoader = TicketDetailsFragmentArgs::class.java.classLoader
      val __item : ItemEntity?
      if (bundle.containsKey("item")) {
        if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
          // The cast throws a ClassCastException if "item" holds some other type.
          __item = bundle.get("item") as ItemEntity?
        } else {
          throw UnsupportedOperationException(ItemEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return TicketDetailsFragmentArgs(__item)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketDetailsFragmentArgs {
      val __item : ItemEntity?
      if (savedStateHandle.contains("item")) {
        // This path has no Parcelable or Serializable check; the value is read with the generic
        // getter as ItemEntity?.
        __item = savedStateHandle["item"]
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return TicketDetailsFragmentArgs(__item)
    }
  }
}
