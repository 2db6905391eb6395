/*
 * Shows a RecyclerView list that mixes merchandise summary rows with total rows, and both kinds
 * are inflated from the same summary layout. Each item's class decides its view type, that type
 * picks the holder, and binding casts the item back to the matching class. For this to work, the
 * list may hold only SummaryItem or SummaryTotalItem entries. Remove clicks on summary rows go to
 * one shared listener.
 */
package no.peldero.ticketco.modules.balance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.summary_item_view.view.*

import no.peldero.ticketco.R
import no.peldero.ticketco.models.image.getFullUrl
import no.peldero.ticketco.ui.getDrawableResForTicketType

class MerchandiseListAdapter(
        val items: List<Any?>,
        private val onSummaryRowRemoveClick: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.summary_item_view, parent, false)
        return if (viewType == 0)
            SummaryViewHolder(view, onSummaryRowRemoveClick)
        else
            SummaryTotalViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that isn't a SummaryItem is treated as a total row, type 1.
        return if (items[position] is SummaryItem)
            0
        else
            1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SummaryViewHolder)
            holder.bind(items[position] as SummaryItem)
        else {
            val viewHolder = holder as SummaryTotalViewHolder
            viewHolder.bind(items[position] as SummaryTotalItem)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class SummaryViewHolder(override val containerView: View, val onSummaryRowRemoveClick: View.OnClickListener)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(item: SummaryItem) {
            // The shared listener reads the item type id from the button's tag to know which row
            // to remove. The tag is set again on each bind because holders are recycled.
            containerView.btRemove.tag = item.itemTypeId
            containerView.btRemove.setOnClickListener(onSummaryRowRemoveClick)
            // With no image path, the icon comes from a drawable chosen by ticket type. Otherwise
            // Picasso loads the full URL, scaled to fit inside the view, and shows progress and
            // broken-image drawables while loading or on failure.
            if (item.imagePath == null) {
                val resource = item.ticketType.getDrawableResForTicketType()
                containerView.ivIcon.setImageResource(resource)
            } else {
                Picasso.get()
                        .load(item.imagePath.getFullUrl())
                        .fit().centerInside()
                        .placeholder(R.drawable.progress_animation)
                        .error(R.drawable.ic_broken_image_grey_24dp)
                        .into(containerView.ivIcon)
            }
        }
    }

    inner class SummaryTotalViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(item: SummaryTotalItem) {

        }

    }

}
