/*
 * Defines three list section kinds. Each one resolves to a localized heading string from resources
 * through the Context that is passed in.
 */
package no.peldero.ticketco.models.ui

import android.content.Context
import no.peldero.ticketco.R

enum class ViewItemType {
    ACTIVE,
    USED,
    UNAVAILABLE;

    fun getTranslatedTitle(context: Context): String {
        return when (this) {
            ACTIVE -> context.getString(R.string.STR_ACTIVE_ITEMS)
            USED -> context.getString(R.string.STR_USED_ITEMS)
            UNAVAILABLE -> context.getString(R.string.STR_UNAVAILABLE_ITEMS)
        }
    }
}
