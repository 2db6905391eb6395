/*
 * Converts the season pass list screen's one nullable ItemEntity argument to and from a Bundle or
 * SavedStateHandle under the key "item". The writers pick Parcelable or Serializable storage from
 * the ItemEntity class itself. The companion readers require that key, so writer and reader must
 * use the same key.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.item.ItemEntity

data class SeasonPassListFragmentArgs(
  val item: ItemEntity?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The branch depends only on the ItemEntity class, not on the value, so a null item takes the
    // same path and is stored as null.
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

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.set("item", this.item as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
      result.set("item", this.item as Serializable?)
    } else {
      throw UnsupportedOperationException(ItemEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SeasonPassListFragmentArgs {
      // Setting the class loader lets the bundle rebuild ItemEntity from its stored form with this
      // app's classes.
      bundle.classLoader = SeasonPassListFragmentArgs::class.java.classLoader
      val __item : ItemEntity?
      if (bundle.containsKey("item")) {
        if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
          __item = bundle.get("item") as ItemEntity?
        } else {
          throw UnsupportedOperationException(ItemEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return SeasonPassListFragmentArgs(__item)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SeasonPassListFragmentArgs {
      val __item : ItemEntity?
      if (savedStateHandle.contains("item")) {
        // Unlike fromBundle, this makes no interface check and reads the stored value directly as
        // ItemEntity?.
        __item = savedStateHandle["item"]
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      return SeasonPassListFragmentArgs(__item)
    }
  }
}
