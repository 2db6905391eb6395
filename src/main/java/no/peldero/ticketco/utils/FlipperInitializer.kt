package no.peldero.ticketco.utils

import android.app.Application
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Hook for the Flipper debugging tool. The tool is not part of this build, so nothing is
 * installed: init only logs, and addNetworkInterceptor leaves the client builder as it is.
 */
object FlipperInitializer {

    fun init(app: Application) {
        Timber.d("Flipper is not part of this build (%s)", app.packageName)
    }

    /**
     * The same builder is returned unchanged, so callers can chain it into client setup.
     */
    fun addNetworkInterceptor(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
