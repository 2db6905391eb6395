/*
 * Gives the ticket time slot details screen the global action to the season pass list by
 * delegating to VerifyNavGraphDirections with the item.
 */
package no.peldero.ticketco.modules.timeslots

import androidx.navigation.NavDirections

import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.models.item.ItemEntity

class TicketTimeSlotDetailsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSeasonPassListFragment(item: ItemEntity): NavDirections =
                VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
    }
}
