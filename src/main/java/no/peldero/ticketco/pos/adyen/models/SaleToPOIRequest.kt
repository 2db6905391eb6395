/*
 * Pairs a message header with optional payment, diagnosis and abort requests, each null unless
 * given.
 */
package no.peldero.ticketco.pos.adyen.models

data class SaleToPOIRequest(val messageHeader: MessageHeader, val paymentRequest: PaymentRequest? = null,
                            val diagnosisRequest: DiagnosisRequest? = null,
                            val abortRequest: AbortRequest? = null)
