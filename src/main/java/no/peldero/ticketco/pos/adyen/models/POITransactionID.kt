/*
 * Pairs a nullable timestamp string with a nullable transaction ID string.
 */
package no.peldero.ticketco.pos.adyen.models

data class POITransactionID(
        val timeStamp: String?,
        val transactionID: String?
)
