/*
 * RecyclerView adapter that lists items to redeem, one row per ItemEntity. Each row shows the item
 * type's title, a caption built from entrance info and retail price, and a cover image. swapData
 * replaces the whole list and redraws every row. There is a single view type, so every row is a
 * RedeemViewHolder.
 */
package no.peldero.ticketco.modules.sales.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer

import no.peldero.ticketco.R
import no.peldero.ticketco.models.image.getFullUrl
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.ui.getDrawableResForTicketType

internal class RedeemItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, but swapData is the path that also notifies the view of changes.
     */
    var redeemItems = mutableListOf<ItemEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RedeemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.icon_title_and_caption_two_lines_item, parent, false))
    }

    override fun getItemCount(): Int = redeemItems.size

    /**
     * With only one type, onCreateViewHolder never needs to check viewType.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RedeemViewHolder.
        val redeemItem = redeemItems[position]
        (holder as RedeemViewHolder).bindTo(redeemItem)
    }

    fun swapData(items: List<ItemEntity>?) {
        // Clearing first means a null or empty argument leaves an empty list.
        redeemItems.clear()
        if (items != null) {
            redeemItems.addAll(items)
        }
        notifyDataSetChanged()
    }

    inner class RedeemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bindTo(item: ItemEntity) {
            // With no item type, the title is blank and no image is loaded for the row.
            containerView.findViewById<TextView>(R.id.tvTitle).text = item.itemType?.title ?: ""
            containerView.findViewById<TextView>(R.id.tvCaption).text = buildCaption(item)
            item.itemType?.let { itemType ->
                loadDefaultImage(containerView.findViewById(R.id.ivCover), itemType)
            }
        }

        private fun buildCaption(item: ItemEntity): String {
            val caption = StringBuilder()
            if (!item.entranceInfo.isNullOrBlank()) {
                caption.append(item.entranceInfo)
            }
            val itemTypePrice = item.itemType?.retailPrice
            // The price is added only after a non-blank entrance text. Example: entranceInfo "Door
            // A" with price "100" gives "Door A; 100". A null entranceInfo with price "100" gives
            // an empty caption.
            if (!itemTypePrice.isNullOrBlank() && caption.isNotBlank()) {
                caption.append("; ")
                caption.append(item.itemType?.retailPrice)
            }
            return caption.toString()
        }

        fun loadDefaultImage(imageView: ImageView, itemType: ItemTypeEntity) {
            // Removes any tint so that photos and drawables show in their own colours.
            imageView.imageTintList = null
            // A missing ticketType falls back to NOT_DEFINED, so there is always a drawable to use
            // on error or when no URL is set.
            val defaultImageResId = (itemType.ticketType
                    ?: TicketType.NOT_DEFINED).getDrawableResForTicketType()
            // Loads the remote image with a progress placeholder and falls back to the ticket-type
            // drawable on failure. The local drawable is stretched with FIT_XY instead.
            if (!itemType.defaultImage.isNullOrEmpty()) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                Picasso.get().load(itemType.defaultImage.getFullUrl())
                        .placeholder(R.drawable.progress_animation)
                        .error(defaultImageResId).into(imageView)
            } else {
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.setImageResource(defaultImageResId)
            }
        }

    }

}
