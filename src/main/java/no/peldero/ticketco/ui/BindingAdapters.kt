/*
 * Data-binding adapters that fill ImageViews and Buttons in ticket and item layouts from model
 * objects. Remote URLs load through Picasso, and a null URL clears the view. Item icons start from
 * the ticket type's drawable. Time-slot items swap in a validation icon, and a non-blank
 * defaultImage photo takes priority over both. Icons get a colour tint from setTintByItemType,
 * chosen from membership expiry or check-in state, while photos are shown untinted.
 */
package no.peldero.ticketco.ui

import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.util.Calendar
import java.util.Date
import no.peldero.ticketco.R
import no.peldero.ticketco.models.image.EventImage
import no.peldero.ticketco.models.image.getFullUrl
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.TimeSlotValidationResult
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.utils.ResHelper

/**
 * A null URL cancels any pending Picasso request before clearing the drawable, so a slow earlier
 * load cannot later fill a reused view.
 */
@BindingAdapter("imageUrl")
fun loadImage(view: ImageView, imageUrl: String?) {
    if (imageUrl != null) {
        Picasso.get()
            .load(imageUrl.getFullUrl())
            .fit()
            .centerInside()
            .placeholder(R.drawable.progress_animation)
            .error(R.drawable.ic_broken_image_grey_24dp)
            .into(view)
    } else {
        Picasso.get().cancelRequest(view)
        view.setImageDrawable(null)
    }
}

/**
 * Resolves the EventImage to its full URL and passes it to the String overload above.
 */
@BindingAdapter("image")
fun loadImage(view: ImageView, image: EventImage) {
    loadImage(view, image.getFullUrl())
}

/**
 * Colours the button green with the check-in label when the item can still be checked in, and red
 * with the check-out label otherwise; a null item leaves the view as it was.
 */
@BindingAdapter("item")
fun setListener(view: Button, item: ItemEntity?) {
    if (item == null) return

    val backgroundColorResId = if (item.canBeCheckedIn()) {
        R.drawable.green_btn_bkg
    } else {
        R.drawable.red_btn_bkg
    }
    view.background = ResHelper.getDrawable(backgroundColorResId, view.context)
    view.setText(if (item.canBeCheckedIn()) R.string.check_in else R.string.check_out)
}

/**
 * checkedId and notCheckedIn are colour resource ids passed from the layout, used only as tints.
 */
@BindingAdapter(value = ["ticketType", "checkedIn", "notCheckedIn"])
fun loadImage(view: ImageView, item: ItemEntity?, checkedId: Int, notCheckedIn: Int) {

    if (item == null) return
    val ticketType: TicketType = item.ticketType ?: return
    // The ticket-type icon is the default, and it also serves as the Picasso error image when a
    // photo fails.
    var drawableId = ticketType.getDrawableResForTicketType()

    if (item.isTimeSlot()) {
        if (item.canBeCheckedIn()) {
            when (item.validateTimeSlot()) {
                TimeSlotValidationResult.VALID      -> drawableId = R.drawable.ic_timeslot_success
                TimeSlotValidationResult.CONTINUING -> drawableId = R.drawable.ic_timeslot_warning
                TimeSlotValidationResult.WRONG      -> drawableId = R.drawable.ic_timeslot_error
                // Leaves the ticket-type icon in place.
                TimeSlotValidationResult.NOT_A_TIME_SLOT -> Unit
            }
        } else {
            drawableId = R.drawable.ic_timeslot_uncheckable
        }
    }

    // The photo is shown in its own colours, so any tint left from earlier binding is cleared
    // first.
    if (!TextUtils.isEmpty(item.defaultImage)) {
        // use defaultImage
        view.imageTintList = null
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        Picasso.get()
            .load(item.defaultImage!!.getFullUrl())
            .placeholder(R.drawable.progress_animation)
            .error(drawableId)
            .into(view, object : Callback.EmptyCallback() {

                // The error drawable is the icon, so a failed photo load applies the item-type
                // tint to it.
                override fun onError(e: Exception) {
                    super.onError(e)
                    setTintByItemType(item, view, checkedId, notCheckedIn)
                }
            })
    } else {

        // use icons by ticket type
        if (!item.isTimeSlot()) {
            setTintByItemType(item, view, checkedId, notCheckedIn)

            // Only views tagged "groupCodes" get their width set to R.dimen.dimen150dp.
            if (view.tag != null && view.tag == "groupCodes") {
                (view.layoutParams as RelativeLayout.LayoutParams).apply {
                    width = view.context.resources.getDimensionPixelOffset(R.dimen.dimen150dp)
                    view.layoutParams = this
                }
            }
            view.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            // Time-slot icons keep their own colours.
            view.imageTintList = null
        }
        view.setImageDrawable(view.context.getDrawable(drawableId))
    }
}

/**
 * For memberships that are valid, not expired and past now: the tint is notCheckedIn while the
 * warning date is still ahead, and semiOrange once it has passed. Every other membership uses
 * checkedId. Non-memberships use notCheckedIn when invalid or still checkable, and checkedId
 * otherwise.
 */
private fun setTintByItemType(item: ItemEntity, view: ImageView, checkedId: Int, notCheckedIn: Int) {
    var tintId: Int = checkedId
    if (TicketType.MEMBERSHIP == item.itemType?.ticketType) {
        val time: Date = Calendar.getInstance().time
        tintId = if (item.isValid() && !item.isExpired() && item.expirationDate().after(time)) {
            if (item.expirationWarningDate().after(time)) {
                notCheckedIn
            } else {
                R.color.semiOrange
            }
        }  else {
            checkedId
        }
    } else {
        tintId = if (!item.isValid() || item.canBeCheckedIn()) {
            notCheckedIn
        } else {
            checkedId
        }
    }
    view.imageTintList = ContextCompat.getColorStateList(view.context, tintId)
}

/**
 * A null or unlisted type falls back to the broken-image drawable.
 */
fun TicketType?.getDrawableResForTicketType(): Int {
    return when (this) {
        TicketType.TICKET              -> R.drawable.entry_ticket
        TicketType.COUPON              -> R.drawable.coupon
        TicketType.FB                  -> R.drawable.food_ticket
        TicketType.MERCHANDISE         -> R.drawable.goods_ticket
        TicketType.LODGING             -> R.drawable.lodging_ticket
        TicketType.SEASON              -> R.drawable.season_pass
        TicketType.TRANSPORTATION      -> R.drawable.ic_transport_ticket
        TicketType.CASH_FREE           -> R.drawable.ic_cash_free_64px_bw
        TicketType.GIFT_CARD           -> R.drawable.ic_gift_card
        TicketType.DONATION            -> R.drawable.ic_donation
        TicketType.CLICK_CARD          -> R.drawable.ic_click_card
        TicketType.MEMBERSHIP          -> R.drawable.ic_membership
        TicketType.SUBSCRIPTION        -> R.drawable.ic_subscription
        TicketType.SUBSCRIPTION_COUPON -> R.drawable.ic_coupon
        TicketType.OPEN_BUNDLE         -> R.drawable.ic_bundle_open
        TicketType.CLOSED_BUNDLE       -> R.drawable.ic_bundle_closed
        TicketType.STREAM              -> R.drawable.ic_stream
        TicketType.VOD                 -> R.drawable.ic_vod
        else                           -> R.drawable.ic_broken_image_grey_24dp
    }
}
