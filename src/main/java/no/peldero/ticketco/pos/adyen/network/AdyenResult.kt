package no.peldero.ticketco.pos.adyen.network

/**
 * Three result values: Failure, Success and Partial, with no further data.
 */
enum class AdyenResult {
    Failure,
    Success,
    Partial
}
