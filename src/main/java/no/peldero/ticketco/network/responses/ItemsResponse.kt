/*
 * Holds one batch of items with lastUpdateAt, nextBatchUuid and number. Both batch getters parse
 * number lazily, so changing number changes their results straight away.
 */
package no.peldero.ticketco.network.responses

import android.text.TextUtils
import no.peldero.ticketco.models.item.ItemEntity

class ItemsResponse {

    var items = mutableListOf<ItemEntity>()
    var lastUpdateAt: String? = null
    var nextBatchUuid: String? = null
    var number: String? = null

    val totalBatches: String
        get() = getBatchPart(1)
    val currentBatch: String
        get() = getBatchPart(0)

    // number has the form "current/total"
    private fun getBatchPart(part: Int): String {
        // When number is null or empty, the result is "". For "1/4", index 0 gives currentBatch
        // "1" and index 1 gives totalBatches "4"; trailing empty pieces are dropped before
        // indexing.
        return if (TextUtils.isEmpty(number)) {
            ""
        } else number?.split("/")
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()
                ?.get(part) ?: ""
    }
}
