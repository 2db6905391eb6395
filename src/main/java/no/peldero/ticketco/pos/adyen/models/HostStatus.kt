/*
 * Reports whether the host for one acquirer ID is reachable.
 */
package no.peldero.ticketco.pos.adyen.models

data class HostStatus(
    val acquirerID: String,
    val isReachableFlag: Boolean
)
