package no.peldero.ticketco.helpers

import android.util.Patterns

object FieldsValidator {

    /**
     * Shorter passwords are refused before any request is sent ("This password is too short").
     */
    private const val MIN_PASSWORD_LENGTH = 5

    /**
     * The blank check comes first, so the matcher never sees null. Surrounding spaces are ignored
     * for the match.
     */
    @JvmStatic
    fun isEmailValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    @JvmStatic
    fun isPasswordValid(password: String?): Boolean =
        password != null && password.length >= MIN_PASSWORD_LENGTH
}
