/*
 * Kotlin extensions on Context that read color and color-state-list resources through
 * ContextCompat, so one call works on every API level the app supports.
 */
package no.peldero.ticketco.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Returns the resolved ARGB value, not the resource id, so it can go straight to setters that take
 * a color.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * ContextCompat declares a nullable result here, so callers must handle null.
 */
fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? =
    ContextCompat.getColorStateList(this, colorRes)

/**
 * Throws Resources.NotFoundException for an unknown id, so the result is never null.
 */
fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable =
    ContextCompat.getDrawable(this, drawableRes)
        ?: throw android.content.res.Resources.NotFoundException("Drawable $drawableRes")
