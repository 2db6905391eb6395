/*
 * Carries a card's expiry date as a nullable string.
 */
package no.peldero.ticketco.pos.adyen.models

data class SensitiveCardData(val expiryDate: String?)
