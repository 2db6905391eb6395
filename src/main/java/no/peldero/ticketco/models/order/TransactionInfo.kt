/*
 * Holds card payment details: application, brand, reference, authorization code and optional extra
 * key-value data.
 */
package no.peldero.ticketco.models.order

data class TransactionInfo(

    var applicationName: String,

    var cardBrand: String,

    var referenceNumber: String,

    var authorizationCode: String,

    var extraInfo: Map<String, String>? = null
)
