/*
 * Holds a fan card's id, ban state, ban and membership expiry dates and holder names; names
 * default to empty, ban to false.
 */
package no.peldero.ticketco.network.responses

import java.util.Date

data class FanCard (
        var uuid: String? = null,
        var ban: Boolean? = false,
        var banExpiresAt: Date? = null,
        var firstName:String? = "",
        var lastName:String? = "",
        var membershipExpiresAt:Date? = null
)
