/*
 * Status defaults to 0 and the error message to null.
 */
package no.peldero.ticketco.network.responses

data class ServerError(
    var status: Int = 0,
    var error: String? = null
)
