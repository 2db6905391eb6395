// Stands in for com.zalsavel.payments.android.sdk.User of the ZalsaVel card-payment SDK (not public).
// The SDK session: login/logout switch the auth state at once (the stand-in has no OAuth service to visit)
// and the state is kept in the SDK's own preferences, so a login survives a restart.
package com.zalsavel.payments.android.sdk

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorInt
import com.zalsavel.android.commons.state.ObservableState

class User internal constructor(context: Context) {

    sealed class AuthState {
        object LoggedIn : AuthState()
        object LoggedOut : AuthState()
    }

    private val prefs = context.getSharedPreferences("zalsavel_sdk_user", Context.MODE_PRIVATE)

    val state = ObservableState(storedState())

    val isLoggedIn: Boolean
        get() = state.value == AuthState.LoggedIn

    /** The color would tint the login screen; the stand-in logs in without one. */
    fun login(activity: Activity, @ColorInt color: Int) {
        prefs.edit().putBoolean(KEY_LOGGED_IN, true).apply()
        state.set(AuthState.LoggedIn)
    }

    fun logout() {
        prefs.edit().putBoolean(KEY_LOGGED_IN, false).apply()
        state.set(AuthState.LoggedOut)
    }

    /** Re-reads the stored session, e.g. when the app comes to the foreground. */
    internal fun restore() {
        state.set(storedState())
    }

    private fun storedState(): AuthState =
        if (prefs.getBoolean(KEY_LOGGED_IN, false)) AuthState.LoggedIn else AuthState.LoggedOut

    private companion object {
        const val KEY_LOGGED_IN = "logged_in"
    }
}
