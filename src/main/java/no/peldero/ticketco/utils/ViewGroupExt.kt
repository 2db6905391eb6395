/*
 * Inflates a layout against this group so its layout params apply, attaching it only when asked.
 */
package no.peldero.ticketco.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
