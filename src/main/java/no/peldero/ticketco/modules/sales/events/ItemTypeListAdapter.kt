/*
 * Shows item types as two-line rows, with the title above a caption giving price and amount, and
 * sends taps on any row to one shared listener. The list is fixed at construction and may be null,
 * in which case no rows appear. Each bind stores the item type in the row's tag, so the listener
 * can read which one was tapped.
 */
package no.peldero.ticketco.modules.sales.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.title_and_caption_two_lines_item.view.*
import no.peldero.ticketco.R
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.utils.TextMarkers

class ItemTypeListAdapter(
    val itemTypes: List<ItemTypeEntity>?,
    val clicker: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.title_and_caption_two_lines_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = itemTypes?.get(position)
        (holder as ViewHolder).bindView(event)
    }

    override fun getItemCount(): Int {
        return itemTypes?.size ?: 0
    }

    private inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            containerView.itemContent.setOnClickListener(clicker)
        }

        fun bindView(itemType: ItemTypeEntity?) {
            containerView.itemContent.tag = itemType
            containerView.tvTitle.text = itemType?.title

            // With retailPrice 100 and amount 2 this reads "Price: 100 Amount:2". A null item type
            // prints "null" for both values.
            var priceText: CharSequence = "Price: ${itemType?.retailPrice} Amount:${itemType?.amount}"

            // Markers are added in a fixed order: click card, then discount, then membership. Each
            // step works on the text the previous step returned. An empty or null discount list
            // adds no discount marker.
            if (itemType?.clickCardRequired == true)
                priceText = TextMarkers.addClickCardMarker(priceText, containerView)
            if (itemType?.discountIds?.isNotEmpty() == true)
                priceText = TextMarkers.addDiscountMarker(priceText, containerView)
            if (itemType?.membershipRequired == true)
                priceText = TextMarkers.addMembershipMarker(priceText, containerView)

            containerView.tvCaption.text = priceText
        }

    }

}
