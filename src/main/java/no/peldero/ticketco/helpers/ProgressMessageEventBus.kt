package no.peldero.ticketco.helpers

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

import no.peldero.ticketco.bus.ProgressEventBus
import no.peldero.ticketco.models.ProgressPayload

/**
 * Bridges progress requests to the shared ProgressEventBus; AppBaseActivity subscribes to it and
 * shows or hides its progress panel per tag on the main thread.
 */
@Singleton
class ProgressMessageEventBus @Inject constructor(private val context: Context) : ProgressMessageBridge {

    override fun showProgress(message: String, tag: String) {
        ProgressEventBus.getInstance().post(ProgressPayload(true, message, tag))
    }

    override fun showProgress(messageRes: Int, tag: String) {
        // The text is resolved through the injected context at call time, so it follows that
        // context's current resources.
        showProgress(context.getString(messageRes), tag)
    }

    override fun hideProgress(tag: String) {
        // The hide carries only the tag, which must equal the tag of the matching show, or that
        // panel stays visible.
        ProgressEventBus.getInstance().post(ProgressPayload(false, tag = tag))
    }
}
