// Stands in for com.zalsavel.payments.android.ui.readers.CardReadersActivity of the ZalsaVel card-payment SDK
// (not public): the SDK's card-reader list. The stand-in has no Bluetooth readers, so it shows the SDK
// session and that no reader is paired. Needs a manifest entry.
package com.zalsavel.payments.android.ui.readers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.zalsavel.payments.android.sdk.ZalsaVelSDK

class CardReadersActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Card readers"
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            text = if (ZalsaVelSDK.user.isLoggedIn) {
                "No card reader is paired with this device."
            } else {
                "Log in to manage card readers."
            }
        })
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, CardReadersActivity::class.java)
    }
}
