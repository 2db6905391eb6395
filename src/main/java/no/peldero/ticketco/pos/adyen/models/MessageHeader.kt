/*
 * Carries header fields identifying a message's category, class, type, terminal, sale and service.
 */
package no.peldero.ticketco.pos.adyen.models

import com.google.gson.annotations.SerializedName

data class MessageHeader(
    val messageCategory: String,
    val messageClass: String,
    val messageType: String,
    @SerializedName("POIID")
    val poiID: String,
    val protocolVersion: String,
    val saleID: String,
    val serviceID: String
)
