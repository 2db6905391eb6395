package no.peldero.ticketco.models.item

/**
 * Number of days before expiry at which a warning applies.
 */
const val EXPIRATION_WARNING_DAYS = 3
