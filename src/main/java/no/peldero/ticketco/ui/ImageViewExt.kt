package no.peldero.ticketco.ui

import android.widget.ImageView

import no.peldero.ticketco.models.item.ItemEntity

/**
 * Extension form of the "ticketType" binding adapter, as views call it:
 * `ivTicketType.loadImage(item, checkedInColor, notCheckedInColor)`.
 */
fun ImageView.loadImage(item: ItemEntity?, checkedId: Int, notCheckedIn: Int) {
    // Calls the top-level binding adapter with this view as its target, so both forms draw the
    // same.
    loadImage(this, item, checkedId, notCheckedIn)
}
