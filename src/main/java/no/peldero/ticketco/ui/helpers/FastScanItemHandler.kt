/*
 * Sends scanned items straight to the scanner fragment's fast-handling methods instead of opening
 * detail screens. Time-slot tickets, memberships, single tickets, time-slot groups and season
 * passes are handled on the scanner screen itself. Multi-quantity ordinary tickets still open the
 * multi-ticket details screen, and other groups fall back to the parent handler's group list.
 */
package no.peldero.ticketco.ui.helpers

import androidx.navigation.fragment.findNavController

import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.ui.fragments.ScannerFragment
import no.peldero.ticketco.ui.fragments.ScannerFragmentDirections
import no.peldero.ticketco.utils.AppMediaPlayer

class FastScanItemHandler(override val scannerFragment: ScannerFragment) : OrdinaryItemHandler(scannerFragment) {

    /**
     * Checks run in order, so a time-slot ticket that is also a membership takes the time-slot
     * path; the audit entries record which branch was taken.
     */
    override fun handleTicket(item: ItemEntity) {
        AppMediaPlayer.playFileConfirm()
        if (item.isTimeSlot()) {
            itemAuditHelper.writeEntry(item, "It's time-slot")
            scannerFragment.fastHandleTimeSlotTicket(listOf(item))
        } else if (item.itemType?.ticketType == TicketType.MEMBERSHIP) {
            itemAuditHelper.writeEntry(item, "It's membership")
            scannerFragment.fastHandleMembership(item)
        } else {
            // For example, an ordinary ticket with quantity 3 opens the multi-ticket screen, while
            // quantity 1 is checked in fast on the scanner screen.
            if (item.quantity > 1) {
                itemAuditHelper.writeEntry(item, "Show multi ticket")
                val directions = ScannerFragmentDirections
                    .actionScannerFragmentToMultiTicketDetailsFragment(item)
                scannerFragment.findNavController().navigate(directions)
            } else {
                scannerFragment.fastHandleOrdinaryTicket(item)
            }
        }
    }

    override fun handleGroup(items: List<ItemEntity>) {
        // The isNotEmpty check guards first(); an empty list goes to the parent, which shows an
        // empty group list.
        if (items.isNotEmpty() && items.first().isTimeSlot()) {
            scannerFragment.fastHandleTimeSlotTicket(items)
        } else {
            super.handleGroup(items)
        }
    }

    override fun handleSeasonPass(item: ItemEntity) {
        scannerFragment.fastHandleSeasonPass(item)
    }
}
