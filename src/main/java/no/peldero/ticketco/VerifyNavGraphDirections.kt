/*
 * Builds the navigation action that opens the season pass list with an optional item. The
 * companion factory wraps the item in a private data class. That class returns the global action
 * id and packs the item into a Bundle under the key "item", choosing Parcelable or Serializable
 * storage from the item class at runtime.
 */
package no.peldero.ticketco

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import no.peldero.ticketco.models.item.ItemEntity

class VerifyNavGraphDirections private constructor() {
  private data class ActionGlobalSeasonPassListFragment(
    public val item: ItemEntity?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_global_seasonPassListFragment

    public override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // The check is on the class, not the value, so a null item is still stored under the
        // chosen type.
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
  }

  public companion object {
    public fun actionGlobalSeasonPassListFragment(item: ItemEntity?): NavDirections =
        ActionGlobalSeasonPassListFragment(item)
  }
}
