/*
 * Pairs a message header with optional payment, diagnosis and transaction status responses, each
 * null unless given.
 */
package no.peldero.ticketco.pos.adyen.models

data class SaleToPOIResponse(val messageHeader: MessageHeader, val paymentResponse: PaymentResponse? = null,
                             val diagnosisResponse: DiagnosisResponse? = null,
                             val transactionStatusResponse: TransactionStatusResponse? = null)
