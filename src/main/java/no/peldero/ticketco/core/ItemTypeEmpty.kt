/*
 * Declares an unchecked exception with no message or cause.
 */
package no.peldero.ticketco.core

class ItemTypeEmpty: RuntimeException()
