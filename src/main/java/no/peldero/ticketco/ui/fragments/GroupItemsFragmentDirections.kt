/*
 * Builds the navigation actions that leave the group items screen. One is a local action to ticket
 * details that carries an ItemEntity, and the other is a global action to the season pass list
 * that is handed to VerifyNavGraphDirections. The constructor is private, so callers use only the
 * companion's factory methods.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity

class GroupItemsFragmentDirections private constructor() {
  private data class ActionGroupItemsFragmentToTicketDetailsFragment(
    val item: ItemEntity
  ) : NavDirections {
    /**
     * Must match the action id in the navigation graph, or navigating with these directions fails.
     */
    override fun getActionId(): Int = R.id.action_groupItemsFragment_to_ticketDetailsFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // The type check runs when the arguments are built, and Parcelable is tried before
        // Serializable. If ItemEntity is neither, the exception is thrown at navigation time, not
        // when the action is created.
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
  }

  companion object {
    fun actionGroupItemsFragmentToTicketDetailsFragment(item: ItemEntity): NavDirections =
        ActionGroupItemsFragmentToTicketDetailsFragment(item)

    /**
     * Delegates to the global action, so the same season pass route is reachable from this screen
     * with the same item argument.
     */
    fun actionGlobalSeasonPassListFragment(item: ItemEntity): NavDirections =
        VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
  }
}
