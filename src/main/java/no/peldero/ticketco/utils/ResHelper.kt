/*
 * Looks up colors and drawables, using the theme-aware overloads on API 23 (M) and later and the
 * deprecated overloads before that.
 */
package no.peldero.ticketco.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.DrawableRes

object ResHelper {
    /**
     * Returns null when context is null instead of throwing.
     */
    fun getColor(
        context: Context?,
        colorRes: Int
    ): Int? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context?.resources?.getColor(colorRes, context.theme)
        } else {
            @Suppress("DEPRECATION")
            context?.resources?.getColor(colorRes)
        }
    }

    /**
     * Unlike getColor, this needs a non-null context.
     */
    fun getDrawable(
        @DrawableRes drawableRes: Int,
        context: Context
    ): Drawable {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            context.resources.getDrawable(drawableRes)
        } else
            context.resources.getDrawable(drawableRes, context.theme)
    }
}
