/*
 * Four nullable fields that default to an empty string or zero.
 */
package no.peldero.ticketco.network.responses

data class Receipt(
    var createdAt: String? = "",
    var id: Int? = 0,
    var resourceId: Int? = 0,
    var resourceType: String? = ""
)
