package no.peldero.ticketco.pos.adyen.network

/**
 * Constant names are sent as MessageCategory in AdyenApi headers.
 */
enum class AdyenRequestType {
    Abort,
    Payment,
    Diagnosis,
    TransactionStatus
}
