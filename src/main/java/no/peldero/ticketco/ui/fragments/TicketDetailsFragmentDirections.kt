/*
 * Offers the single navigation action from ticket details, passing an ItemEntity that may be null
 * to the global season pass list action in VerifyNavGraphDirections.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity

class TicketDetailsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSeasonPassListFragment(item: ItemEntity?): NavDirections =
        VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
  }
}
