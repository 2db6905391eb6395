/*
 * Pairs a currency string with a requested amount stored as an Int.
 */
package no.peldero.ticketco.pos.adyen.models

data class AmountsReq(
    val currency: String,
    val requestedAmount: Int
)
