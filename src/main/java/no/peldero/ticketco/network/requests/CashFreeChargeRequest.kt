/*
 * Request body for a charge, with the transaction id serialized under the api_transaction_id key.
 */
package no.peldero.ticketco.network.requests

import com.google.gson.annotations.SerializedName

data class CashFreeChargeRequest(
    var uuid: String?,
    var eventId: Long,
    var orderLines: List<ItemTypeRequest>?,
    @SerializedName("api_transaction_id") var transactionId: String?
)
