/*
 * Describes a template with a body, title and version number.
 */
package no.peldero.ticketco.network.responses

data class BocaTemplate(
        var body: String? = null,
        var id: Int? = 0,
        var title: String? = "",
        var version: Int? = 1
)
