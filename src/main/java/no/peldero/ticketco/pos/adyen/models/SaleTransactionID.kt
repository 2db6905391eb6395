/*
 * Holds a sale transaction's timestamp and ID, both as nullable strings.
 */
package no.peldero.ticketco.pos.adyen.models

data class SaleTransactionID(val timeStamp: String?, val transactionID: String?)
