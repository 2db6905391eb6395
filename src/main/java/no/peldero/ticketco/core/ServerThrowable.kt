package no.peldero.ticketco.core

/**
 * Extends Throwable directly, so catch blocks for Exception do not catch it.
 */
class ServerThrowable(private var serverError:String): Throwable() {
    override val message: String
        get() {
            return serverError
        }
}
