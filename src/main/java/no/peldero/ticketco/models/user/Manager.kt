package no.peldero.ticketco.models.user

/**
 * Holds a manager's record: a required id plus an optional username and email.
 */
data class Manager(
    var id: Long,
    var username: String? = null,
    var email: String? = null
)
