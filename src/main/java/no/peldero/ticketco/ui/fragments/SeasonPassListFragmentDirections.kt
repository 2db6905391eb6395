/*
 * Exposes the global action into the season pass list, passing the optional item unchanged to
 * VerifyNavGraphDirections, which builds the NavDirections.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity

class SeasonPassListFragmentDirections private constructor() {
  companion object {
    fun actionGlobalSeasonPassListFragment(item: ItemEntity?):
        NavDirections = VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
  }
}
