/*
 * Offers the details screen's only navigation action, which delegates to the verify graph's global
 * season pass list action and passes the possibly null item.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections

import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity

public class MultiTicketDetailsFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalSeasonPassListFragment(item: ItemEntity?): NavDirections =
        VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
  }
}
