/*
 * Shows a mixed list of order items and event headers in a RecyclerView. swapData replaces the
 * whole list, and getItemViewType picks a row type from each entry's class. onCreateViewHolder and
 * onBindViewHolder use that type to choose and fill the matching holder. One click listener serves
 * every item row and its printer icon.
 */
package no.peldero.ticketco.modules.sales.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.order_summarized_event_item.*
import kotlinx.android.synthetic.main.order_summarized_item.*

import no.peldero.ticketco.R
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.item.ItemDetails
import no.peldero.ticketco.ui.loadImage
import no.peldero.ticketco.utils.goneIf

class OrderSummarizedAdapter(var clicker: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes from getItemViewType, compared in onCreateViewHolder and onBindViewHolder.
     */
    private val ITEM_VIEW = 1
    private val EVENT_VIEW = 2

    /**
     * Holds ItemDetails and EventEntity entries in display order; only swapData changes it.
     */
    private val items = mutableListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder

        if (viewType == EVENT_VIEW) {
            holder = EventViewHolder(
                inflater.inflate(R.layout.order_summarized_event_item, parent, false)
            )
        } else {
            holder = ItemViewHolder(
                inflater.inflate(R.layout.order_summarized_item, parent, false)
            )
        }

        return holder
    }

    override fun getItemCount() = items.size

    /**
     * ItemDetails entries get ITEM_VIEW; an EventEntity or any other entry gets EVENT_VIEW.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is ItemDetails)
            ITEM_VIEW
        else if (items[position] is EventEntity)
            EVENT_VIEW
        else
            EVENT_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputed from the entry, so each cast matches the holder made for that type.
        val viewType = getItemViewType(position)

        if (viewType == EVENT_VIEW) {
            (holder as EventViewHolder).bind(items[position] as EventEntity)
        } else if (viewType == ITEM_VIEW) {
            (holder as ItemViewHolder).bind(items[position] as ItemDetails)
        }
    }

    /**
     * Replaces the contents wholesale; a null list leaves the adapter empty, and every row is
     * redrawn.
     */
    fun swapData(newItems: List<Any>?) {
        items.clear()
        newItems?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(itemDetails: ItemDetails) {
            loadImage(
                ivItemIco, itemDetails.item, R.color.green2, R.color.darkGrey
            )
            // The cover is hidden when the item can be checked in.
            vImageCover.goneIf(itemDetails.item.canBeCheckedIn())
            ivPrinterIco.setOnClickListener(clicker)
            containerView.setOnClickListener(clicker)

            // Tagging both views with this row's ItemDetails lets the shared clicker, which
            // receives only the tapped view, find the item.
            containerView.tag = itemDetails
            ivPrinterIco.tag = itemDetails

            // Items with a bundleItemId get no printer icon.
            ivPrinterIco.goneIf(itemDetails.item.bundleItemId != null)
            tvRefNumber.text = itemDetails.item.refNumber
            // Upper-cased with the default locale; a null group reference stays null.
            tvCaption.text = itemDetails.item.groupRefNumber?.toUpperCase()
        }
    }

    inner class EventViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(eventEntity: EventEntity) {
            tvTitle.text = eventEntity.title
        }
    }
}
