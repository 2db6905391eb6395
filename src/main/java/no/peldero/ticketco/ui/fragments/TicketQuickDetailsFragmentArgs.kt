/*
 * Moves the quick details screen's single ItemEntity argument into and out of a Bundle under the
 * key "item". toBundle picks Parcelable or Serializable storage by checking ItemEntity's class,
 * and fromBundle reads the value back with a plain cast, so both sides agree as long as ItemEntity
 * implements one of the two.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import no.peldero.ticketco.models.item.ItemEntity

/**
 * Navigation arguments for the quick ticket details screen. The "item" key is required, but its
 * value may be null.
 */
data class TicketQuickDetailsFragmentArgs(
  val item: ItemEntity?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the value, so a null item is still stored under
    // the key and later counts as present.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketQuickDetailsFragmentArgs {
      // Set before reading so a stored ItemEntity can be rebuilt with the app's classes.
      bundle.setClassLoader(TicketQuickDetailsFragmentArgs::class.java.classLoader)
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
      return TicketQuickDetailsFragmentArgs(__item)
    }
  }
}
