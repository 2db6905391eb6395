/*
 * Holds the navigation argument item for the ticket details screen and converts it to and from a
 * Bundle or a SavedStateHandle. Each path picks the storage form at runtime by checking whether
 * ItemEntity implements Parcelable and then Serializable, and it throws
 * UnsupportedOperationException if it implements neither. The item may be null, but the key must
 * be present: both readers throw IllegalArgumentException when it is missing.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import no.peldero.ticketco.models.item.ItemEntity

data class MultiTicketDetailsFragmentArgs(
  public val item: ItemEntity?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.putParcelable("item", this.item as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.putSerializable("item", this.item as Serializable?)
    } else {
      throw UnsupportedOperationException(ItemEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.set("item", this.item)
    } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.set("item", this.item as Serializable?)
    } else {
      throw UnsupportedOperationException(ItemEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MultiTicketDetailsFragmentArgs {
      // Points the bundle at this class's loader so that it can rebuild an ItemEntity when
      // unparcelling.
      bundle.classLoader = MultiTicketDetailsFragmentArgs::class.java.classLoader
      val __item : ItemEntity?
      if (bundle.containsKey("item")) {
        if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
          // A null value stored under the key yields a null item rather than an error.
          __item = bundle.get("item") as ItemEntity?
        } else {
          throw UnsupportedOperationException(ItemEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return MultiTicketDetailsFragmentArgs(__item)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MultiTicketDetailsFragmentArgs {
      val __item : ItemEntity?
      if (savedStateHandle.contains("item")) {
        // Unlike fromBundle, this path makes no Parcelable or Serializable check before reading
        // the value.
        __item = savedStateHandle["item"]
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return MultiTicketDetailsFragmentArgs(__item)
    }
  }
}
