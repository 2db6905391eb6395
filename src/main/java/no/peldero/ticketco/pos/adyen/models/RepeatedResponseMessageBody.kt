/*
 * Carries the payment response held inside a repeated response message body.
 */
package no.peldero.ticketco.pos.adyen.models

data class RepeatedResponseMessageBody(val paymentResponse: PaymentResponse)
