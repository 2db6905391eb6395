/*
 * Timber tree that prints tag and message to standard output.
 */
package no.peldero.ticketco.pos.boca

import timber.log.Timber

class UnitTestTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        println("$tag - $message")
    }
}
