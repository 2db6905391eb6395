/*
 * Binds an item type's image to an ImageView. The constructor works out a fallback icon once: the
 * time-slot icon, the ticket-type icon, or a broken image. load() shows that icon at once. When a
 * non-blank defaultImage exists, Picasso then replaces it with the photo and falls back to the
 * icon on error. A view tag holding the item type id makes repeat calls for the same type do
 * nothing.
 */
package no.peldero.ticketco.ui

import android.widget.ImageView
import com.squareup.picasso.Picasso
import no.peldero.ticketco.R
import no.peldero.ticketco.models.image.getFullUrl
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.ticketType.TicketType

class ItemTypeImageLoader(val view: ImageView, val itemType: ItemTypeEntity) {

    private val drawableRes: Int

    init {
        if (itemType.isTimeSlot()) {
            drawableRes = R.drawable.ic_timeslot_uncheckable
        } else {
            val ticketType: TicketType? = itemType.ticketType
            drawableRes = ticketType?.getDrawableResForTicketType() ?: R.drawable.ic_broken_image_grey_24dp
        }
    }

    fun load() {
        itemType.getTimeSlot()

        // skip views already showing this item type
        if (view.getTag(R.string.item_type_key) == itemType.id) return

        view.setTag(R.string.item_type_key, itemType.id)
        // Stops an earlier request for a different item type from overwriting this view after it
        // has been reused.
        Picasso.get().cancelRequest(view)
        view.setImageDrawable(view.context.getDrawable(drawableRes))

        itemType.defaultImage?.takeIf { it.isNotBlank() }?.let { defaultImage ->
            // use defaultImage
            view.imageTintList = null
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            Picasso.get()
                .load(defaultImage.getFullUrl())
                .fit()
                .centerInside()
                .placeholder(R.drawable.progress_animation)
                .error(drawableRes)
                .into(view)
        }
    }
}
