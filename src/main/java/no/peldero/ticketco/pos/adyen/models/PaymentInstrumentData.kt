/*
 * Pairs nullable card data with a nullable payment instrument type string.
 */
package no.peldero.ticketco.pos.adyen.models

data class PaymentInstrumentData(
        val cardData: CardData?,
        val paymentInstrumentType: String?
)
