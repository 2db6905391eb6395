/*
 * Lists season passes in a RecyclerView, one two-line icon row per ItemEntity. swapData replaces
 * the backing list and refreshes every row. Each holder stores its item as the row's tag, so the
 * one shared click listener can tell which item was tapped. The icon is tinted blue for couponized
 * passes and has its tint cleared otherwise.
 */
package no.peldero.ticketco.modules.sales.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.utils.getColorStateListCompat

/**
 * Holders take clicker in their init block, so assigning a new clicker affects only holders
 * created after that.
 */
class SeasonPassesAdapter(var clicker: View.OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds its own copy of the items; the caller's list is not kept.
     */
    private val data = mutableListOf<ItemEntity>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.icon_title_and_caption_two_lines_item,
            parent,
            false
        )
        return SeasonPassViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Passing null empties the list. notifyDataSetChanged redraws all rows, whatever changed.
     */
    fun swapData(items: List<ItemEntity>?) {
        data.clear()
        if (items != null) {
            data.addAll(items)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder returns only SeasonPassViewHolder, so this check passes for every
        // holder here.
        if (holder is SeasonPassViewHolder) {
            holder.bind(data[position])
        }
    }

    /**
     * An inner class, so it can read the adapter's clicker.
     */
    inner class SeasonPassViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            containerView.setOnClickListener(clicker)
        }

        fun bind(item: ItemEntity) {
            // The click listener gets this view, and the tag is how it finds the item.
            containerView.tag = item

            containerView.findViewById<ImageView>(R.id.ivCover).also {
                it.setImageResource(R.drawable.season_pass)
            }
            // Both branches set the tint because recycled rows would otherwise keep the previous
            // item's tint.
            if (item.isCouponized) {
                containerView.findViewById<ImageView>(R.id.ivCover).also {
                    it.imageTintList =
                            containerView.context.getColorStateListCompat(R.color.blue)
                }
            } else {
                containerView.findViewById<ImageView>(R.id.ivCover).also {
                    it.imageTintList = null
                }
            }
            containerView.findViewById<TextView>(R.id.tvTitle).also {
                it.text = item.refNumber?.toUpperCase()
            }
            containerView.context.also { context ->
                containerView.findViewById<TextView>(R.id.tvCaption).also {
                    // Missing fields become empty strings but their labels stay. For example, row
                    // "5" and a null seat give the row label, ": 5 ", then the seat label and ":
                    // ".
                    it.text = "${context.getString(R.string.STR_PORT)}: ${item.entranceInfo ?: ""} " +
                            "${context.getString(R.string.STR_SECTION)}: ${item.sectionName ?: ""} " +
                            "${context.getString(R.string.STR_ROW)}: ${item.row ?: ""} " +
                            "${context.getString(R.string.STR_SEAT)}: ${item.seat ?: ""}"
                }
            }
        }
    }
}
