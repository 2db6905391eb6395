/*
 * Holds card details, and every field is nullable, including the list of entry modes.
 */
package no.peldero.ticketco.pos.adyen.models

data class CardData(
    val entryMode: List<String>?,
    val maskedPan: String?,
    val paymentBrand: String?,
    val sensitiveCardData: SensitiveCardData?
)
