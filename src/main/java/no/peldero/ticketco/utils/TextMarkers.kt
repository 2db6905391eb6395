/*
 * Puts a small inline icon in front of a text. Each public call picks a drawable from resources
 * and passes it to image, which builds a new spannable copy of the text led by two spaces. It then
 * lays an ImageSpan over the first space. The input text itself is left unchanged.
 */
package no.peldero.ticketco.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View

import no.peldero.ticketco.R

object TextMarkers {

    fun addClickCardMarker(content: CharSequence, view: View): CharSequence {
        return image(view.context, ResHelper.getDrawable(R.drawable.ic_click_card, view.context), content)
    }

    fun addMembershipMarker(content: CharSequence, view: View): CharSequence {
        return image(view.context, ResHelper.getDrawable(R.drawable.ic_membership, view.context), content)
    }

    fun addDiscountMarker(content: CharSequence, view: View): CharSequence {
        return image(view.context, ResHelper.getDrawable(R.drawable.ic_ic_discount_mark, view.context), content)
    }

    private fun image(context: Context, drawable: Drawable, vararg content: CharSequence): CharSequence {
        // The icon replaces the first space, and the second space keeps it apart from the text.
        val result = SpannableStringBuilder("  ")
        for (contentItem in content) {
            result.append(contentItem)
        }
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.dimen16dp)

        // ImageSpan draws within the drawable's bounds, so both sides are set to the dimen16dp
        // size before wrapping.
        drawable.setBounds(0, 0, imageSize, imageSize)
        val image = ImageSpan(drawable)
        // Covers only index 0, so text appended later at either edge does not take on the image.
        result.setSpan(image, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }
}
