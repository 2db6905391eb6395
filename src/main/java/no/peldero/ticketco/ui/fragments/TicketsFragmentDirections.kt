/*
 * Builds the navigation requests that leave the tickets screen, each pairing an action ID with a
 * Bundle of arguments. Callers use the companion functions, which wrap their arguments in a
 * private NavDirections data class whose getActionId and getArguments supply the action ID and
 * argument Bundle. Bundle keys must match the argument names the destination screens read.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity

/**
 * The private constructor means no instance is ever made, so the class only holds its companion
 * functions.
 */
class TicketsFragmentDirections private constructor() {
  private data class ActionTicketsFragmentToTicketTimeSlotDetailsFragment(
      val items: Array<ItemEntity>? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_ticketsFragment_to_ticketTimeSlotDetailsFragment

    override fun getArguments(): Bundle =
      run {
          val result = Bundle()
          // The key is put even when items is null.
          result.putParcelableArray("items", this.items)
          return result
      }
  }

  private data class ActionTicketsFragmentToMultiTicketDetailsFragment(
    val item: ItemEntity?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_ticketsFragment_to_multiTicketDetailsFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // The check looks at the declared ItemEntity class, not the instance, so every call takes
        // the same branch. Parcelable is tried before Serializable, and a null item is stored
        // under "item" in either case.
        if (Parcelable::class.java.isAssignableFrom(ItemEntity::class.java)) {
          result.putParcelable("item", this.item as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ItemEntity::class.java)) {
          result.putSerializable("item", this.item as Serializable?)
        } else {
          // If ItemEntity implements neither interface, each call to getArguments throws instead
          // of returning a Bundle.
          throw UnsupportedOperationException(ItemEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Unlike the multi-ticket action, item is non-null here, so the casts below use non-nullable
   * types.
   */
  private data class ActionTicketsFragmentToTicketDetailsFragment(
    val item: ItemEntity
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_ticketsFragment_to_ticketDetailsFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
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

  private data class ActionTicketsFragmentToGroupItemsFragment(
    val cid: String?,
    val groupUUID: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_ticketsFragment_to_groupItemsFragment

    override fun getArguments(): Bundle =
      run {
        val result = Bundle()
        // Both strings may be null, and each is stored under its own key either way.
        result.putString("cid", this.cid)
        result.putString("groupUUID", this.groupUUID)
        return result
      }
  }

  companion object {
    fun actionTicketsFragmentToTicketTimeSlotDetailsFragment(
      items: Array<ItemEntity>? = null
    ): NavDirections = ActionTicketsFragmentToTicketTimeSlotDetailsFragment(items)

    fun actionTicketsFragmentToMultiTicketDetailsFragment(item: ItemEntity?): NavDirections =
        ActionTicketsFragmentToMultiTicketDetailsFragment(item)

    fun actionTicketsFragmentToTicketDetailsFragment(item: ItemEntity): NavDirections =
        ActionTicketsFragmentToTicketDetailsFragment(item)

    fun actionTicketsFragmentToGroupItemsFragment(cid: String?, groupUUID: String?): NavDirections =
        ActionTicketsFragmentToGroupItemsFragment(cid, groupUUID)

    /**
     * Forwards to the same-named function of VerifyNavGraphDirections, so this global action can
     * also be reached through this class.
     */
    fun actionGlobalSeasonPassListFragment(item: ItemEntity?): NavDirections =
        VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
  }
}
