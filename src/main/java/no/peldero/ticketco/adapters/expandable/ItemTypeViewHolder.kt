/*
 * Fills an item type's parent row: ItemTypeImageLoader loads the icon, the title is shown as is,
 * and the caption is built from currency, price and markers.
 */
package no.peldero.ticketco.adapters.expandable

import android.view.View

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_type_section_item.view.*

import no.peldero.ticketco.ui.ItemTypeImageLoader
import no.peldero.ticketco.utils.TextMarkers

/**
 * Parent row of item_type_section_item: image, title and price of an item type. A tap expands
 * or collapses its sections (ParentViewHolder).
 */
class ItemTypeViewHolder(override val containerView: View) : ParentViewHolder(containerView), LayoutContainer {

    fun bind(itemTypeViewData: ItemTypeViewData) {
        val itemType = itemTypeViewData.itemType
        ItemTypeImageLoader(containerView.ivItemIco, itemType).load()
        containerView.tvTitle.text = itemType.title

        // Trimming drops the leading space when currency is null, so currency NOK with a price
        // printing as 250 gives "NOK 250", and no currency gives just "250". Each marker call
        // below then works on the text the previous one returned, in the order click card,
        // discount, membership.
        var priceString: CharSequence = "${itemType.currency ?: ""} ${itemType.retailPrice}".trim()
        if (itemType.clickCardRequired == true) {
            priceString = TextMarkers.addClickCardMarker(priceString, containerView)
        }
        if (!itemType.discountIds.isNullOrEmpty()) {
            priceString = TextMarkers.addDiscountMarker(priceString, containerView)
        }
        if (itemType.membershipRequired == true) {
            priceString = TextMarkers.addMembershipMarker(priceString, containerView)
        }
        containerView.tvCaption.text = priceString
    }
}
