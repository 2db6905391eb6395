/*
 * The authorized amount is a nullable String here, not an Int as in AmountsReq.
 */
package no.peldero.ticketco.pos.adyen.models

data class AmountsResp(
    val authorizedAmount: String?,
    val currency: String?
)
