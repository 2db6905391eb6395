/*
 * Refers to an earlier message by its category, sale and service IDs.
 */
package no.peldero.ticketco.pos.adyen.models

data class MessageReference(
    val messageCategory: String,
    val saleID: String,
    val serviceID: String
)
