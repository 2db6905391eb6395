/*
 * Writes one debug log line listing the id and op of each synced event, item or item type.
 */
package no.peldero.ticketco.helpers

import kotlin.jvm.JvmStatic

import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity

import timber.log.Timber

object SyncLogger {
    @JvmStatic
    fun writeEvents(events: List<EventEntity>) {
        Timber.d("Sync events: ${events.joinToString {"${it.id}:${it.op}"}}")
    }

    @JvmStatic
    fun writeItems(items: List<ItemEntity>) {
        Timber.d("Sync items: ${items.joinToString {"${it.id}:${it.op}"}}")
    }

    @JvmStatic
    fun writeItemTypes(itemTypes: List<ItemTypeEntity>) {
        Timber.d("Sync itemTypes: ${itemTypes.joinToString {"${it.id}:${it.op}"}}")
    }
}
