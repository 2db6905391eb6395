package no.peldero.ticketco.models.user

import com.google.gson.annotations.SerializedName

/**
 * Maps snake_case JSON keys onto the auth token and name fields through Gson annotations. Email
 * and the optional log credentials keep their own names.
 */
data class User(
    @SerializedName("auth_token") val authToken: String,
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    var email: String,
    var esLogsAws: EsLogsAws?
) {
    /**
     * Joins the names with one space, so an empty last name leaves a trailing space, as in "Ann ".
     */
    val fullName: String
        get() = "$firstName $lastName"
}
