/*
 * View helpers for visibility toggles, loading divider drawables and converting dp to pixels. The
 * largest part resizes a TextView's compound drawables so each one keeps its aspect ratio, centred
 * in a square whose side comes from a dimension resource.
 */
package no.peldero.ticketco.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Sets nothing when context is null.
 */
fun DividerItemDecoration.setDrawable(context: Context?, resId: Int) {
    context?.getDrawable(resId)?.let {
        setDrawable(it)
    }
}

/**
 * goneIf removes the view from layout, while invisibleIf keeps its space.
 */
fun View.goneIf(b: Boolean) {
    visibility = if (b) View.GONE else View.VISIBLE
}
fun View.invisibleIf(b: Boolean) {
    visibility = if (b) View.INVISIBLE else View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

private fun applyResize(view: TextView, dimenRes: Int, d: Drawable?): Drawable? {
    d ?: return null

    // set bounds, centering the drawable inside a square of the given size
    var width = view.resources.getDimensionPixelOffset(dimenRes)
    // A zero or negative intrinsic height is treated as square, which avoids dividing by zero.
    val aspectRatio = when {
        d.intrinsicHeight <= 0 -> 1f
        else -> d.intrinsicWidth.toFloat() / d.intrinsicHeight
    }

    var left = 0
    val top: Int
    val bottom: Int

    // setBounds takes right, not width. With side 48 and ratio 2, height 24 and offset 12 give
    // (0,12,48,36). With ratio 0.5, scaled width 24 and offset 12 give (12,0,36,48).
    when {
        (aspectRatio > 1f) -> {
            val height = width / aspectRatio
            val offset = (width - height) / 2
            top = offset.toInt()
            bottom = (height + offset).toInt()
        }
        (aspectRatio < 1f) -> {
            val scaledWidth = aspectRatio * width
            val offset = (width - scaledWidth) / 2
            left = offset.toInt()
            top = 0
            bottom = width
            width = (scaledWidth + offset).toInt()
        }
        else -> {
            bottom = width
            top = 0
        }
    }

    d.setBounds(left, top, width, bottom)

    return d
}

/**
 * Resizes all four drawables in place; missing ones stay null.
 */
fun TextView.resizeDrawables(@DimenRes res: Int) {
    setCompoundDrawables(
        applyResize(this, res, compoundDrawablesRelative[0]),
        applyResize(this, res, compoundDrawablesRelative[1]),
        applyResize(this, res, compoundDrawablesRelative[2]),
        applyResize(this, res, compoundDrawablesRelative[3])
    )
}

/**
 * Truncates toward zero: 3dp at density 2.625 gives 7, not 7.875.
 */
fun Context.dip(dp: Int): Int = (dp * this.resources.displayMetrics.density).toInt()
