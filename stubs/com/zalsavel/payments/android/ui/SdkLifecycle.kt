// Stands in for com.zalsavel.payments.android.ui.SdkLifecycle of the ZalsaVel card-payment SDK (not public):
// ties the SDK to the process lifecycle; on each return to the foreground the user's session is re-read.
package com.zalsavel.payments.android.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalsavel.payments.android.sdk.ZalsaVelSDK

class SdkLifecycle(private val sdk: ZalsaVelSDK) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        sdk.user.restore()
    }
}
