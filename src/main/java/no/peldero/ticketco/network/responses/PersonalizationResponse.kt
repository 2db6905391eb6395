/*
 * States whether the personalization for orderId is valid. It also carries optional per-key lists
 * of error messages or FieldError entries.
 */
package no.peldero.ticketco.network.responses

data class PersonalizationResponse(
        val valid: Boolean,
        val orderId: Long,
        val errorFields: Map<String, List<String>>? = null,
        val items: Map<String, List<FieldError>>? = null
)
