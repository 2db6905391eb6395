/*
 * Pairs a response with a repeated-message response, and either may be null.
 */
package no.peldero.ticketco.pos.adyen.models

data class TransactionStatusResponse(val response: Response?, val repeatedMessageResponse: RepeatedMessageResponse?)
