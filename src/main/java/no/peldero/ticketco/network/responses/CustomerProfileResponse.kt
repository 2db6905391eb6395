/*
 * Carries a customer profile and an error message, both null unless set.
 */
package no.peldero.ticketco.network.responses

import no.peldero.ticketco.models.customer.Customer

data class CustomerProfileResponse(
    var customer: Customer? = null,
    var error: String? = null
)
