/*
 * Contract for showing and hiding a progress message, matched by tag.
 */
package no.peldero.ticketco.helpers

interface ProgressMessageBridge {
    fun showProgress(message: kotlin.String, tag: kotlin.String)
    fun showProgress(messageRes: Int, tag: kotlin.String)
    fun hideProgress(tag: kotlin.String)
}
