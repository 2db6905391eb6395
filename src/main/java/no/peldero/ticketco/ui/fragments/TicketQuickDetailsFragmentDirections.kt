/*
 * Builds NavDirections for leaving the quick details screen. One local action carries two nullable
 * strings, and one global action is handed off to VerifyNavGraphDirections.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity

/**
 * Navigation actions that start at the quick ticket details screen; the private constructor
 * leaves the companion functions as the only entry points.
 */
class TicketQuickDetailsFragmentDirections private constructor() {
  private data class ActionTicketQuickDetailsFragmentToGroupItemsFragment(
    val cid: String?,
    val groupUUID: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_ticketQuickDetailsFragment_to_groupItemsFragment

    /**
     * Both keys are always written, so a null cid or groupUUID is passed on as a stored null
     * rather than left out.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("cid", this.cid)
      result.putString("groupUUID", this.groupUUID)
      return result
    }
  }

  companion object {
    fun actionTicketQuickDetailsFragmentToGroupItemsFragment(cid: String?, groupUUID: String?):
        NavDirections = ActionTicketQuickDetailsFragmentToGroupItemsFragment(cid, groupUUID)

    /**
     * Delegates, so this screen offers the graph-wide action through its own Directions class.
     */
    fun actionGlobalSeasonPassListFragment(item: ItemEntity?): NavDirections =
        VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
  }
}
