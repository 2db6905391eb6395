/*
 * Body sent by putItemsSync: a map from String key to quantity, use time and optional attachment.
 */
package no.peldero.ticketco.network.requests

import java.util.Date

class ItemSyncRequest {
    var items: MutableMap<String, ItemQuantity> = HashMap()
    data class ItemQuantity(var quantity: Long, var usedAt: Date, var attachment: String? = null) {
        constructor(quantity: Int, usedAt: Date) : this(quantity.toLong(), usedAt)
    }
}
