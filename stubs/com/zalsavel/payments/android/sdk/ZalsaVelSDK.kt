// Stands in for com.zalsavel.payments.android.sdk.ZalsaVelSDK, entry point of the ZalsaVel card-payment SDK
// (not public). Keeps the client id and redirect URL the app registers and the SDK user; there is no card
// reader or payment service behind it (see ui.payment.CardPaymentActivity).
package com.zalsavel.payments.android.sdk

import android.content.Context

object ZalsaVelSDK {
    lateinit var clientId: String
        private set
    lateinit var redirectUrl: String
        private set

    private var currentUser: User? = null

    /** The SDK user; available once [init] has run. */
    val user: User
        get() = currentUser ?: throw IllegalStateException("ZalsaVelSDK.init was not called")

    fun init(context: Context, clientId: String, redirectUrl: String) {
        this.clientId = clientId
        this.redirectUrl = redirectUrl
        if (currentUser == null) {
            currentUser = User(context.applicationContext)
        }
    }
}
