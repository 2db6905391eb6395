/*
 * Pairs a field name with its message; both are required non-null strings.
 */
package no.peldero.ticketco.network.responses

data class FieldError(val field: String, val message: String)
