/*
 * Holds one batch of item types together with lastUpdateAt, nextBatchUuid and number. The
 * currentBatch and totalBatches values are recomputed from number on every read and are not
 * stored.
 */
package no.peldero.ticketco.network.responses

import android.text.TextUtils
import no.peldero.ticketco.models.itemType.ItemTypeEntity

class ItemTypeResponse {

    var itemTypes = mutableListOf<ItemTypeEntity>()
    var lastUpdateAt: String? = null
    var nextBatchUuid: String? = null
    var number: String? = null
    val totalBatches: String
        get() = getBatchPart(1)
    val currentBatch: String
        get() = getBatchPart(0)

    // number has the form "current/total"
    private fun getBatchPart(part: Int): String {
        // A null or empty number gives "" for both parts. Otherwise "3/7" splits into ["3","7"],
        // so currentBatch is "3" and totalBatches is "7".
        return if (TextUtils.isEmpty(number)) {
            ""
        } else number?.split("/")?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(part) ?: ""
    }

}
