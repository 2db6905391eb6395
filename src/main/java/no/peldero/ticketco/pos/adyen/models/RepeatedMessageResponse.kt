/*
 * Wraps the body of a repeated response message as one immutable value.
 */
package no.peldero.ticketco.pos.adyen.models

data class RepeatedMessageResponse(val repeatedResponseMessageBody: RepeatedResponseMessageBody)
