/*
 * Holds a timestamp and a transaction ID, both as nullable strings.
 */
package no.peldero.ticketco.pos.adyen.models

data class AcquirerTransactionID(
    val timeStamp: String?,
    val transactionID: String?
)
