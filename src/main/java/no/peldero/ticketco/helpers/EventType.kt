/*
 * Names event kinds as constants; toString returns the constant's name upper-cased, which leaves
 * these all-capital names unchanged.
 */
package no.peldero.ticketco.helpers

enum class EventType {
    NOT_A_TICKETCO_TICKET,
    SEASON_PASS_IS_ALREADY_COUPONIZED,
    VALIDATION_FAILURE,
    NOT_FOUND_IN_DATABASE,
    CASH_FREE_NOT_FOUND_IN_DATABASE,
    CASH_FREE_NOT_FOUND_ON_SERVER,
    NOT_FOUND_ON_SERVER;

    override fun toString(): String {
        return super.toString().toUpperCase()
    }
}
