/*
 * Holds terminal-side transaction and reconciliation identifiers, either of which may be absent.
 */
package no.peldero.ticketco.pos.adyen.models

import com.google.gson.annotations.SerializedName

data class POIData(
    @SerializedName("POITransactionID")
    val poiTransactionID: POITransactionID?,
    @SerializedName("POIReconciliationID")
    val poiReconciliationID: String?
)
