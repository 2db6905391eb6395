/*
 * Unchecked exception type that can be built with or without a message.
 */
package no.peldero.ticketco.core

class WrongTicketTypeException : RuntimeException {

    constructor() : super()

    constructor(message: String) : super(message)
}
