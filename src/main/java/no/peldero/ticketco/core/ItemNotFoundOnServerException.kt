/*
 * Unchecked exception carrying only the message given at construction.
 */
package no.peldero.ticketco.core

class ItemNotFoundOnServerException(message: String): RuntimeException(message)
