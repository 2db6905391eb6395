/*
 * Shows a safe-spot status panel inside rootView for a list of ItemEntity and gates actions on
 * that status. apply picks a passed, blocked or hidden state, or starts a check when some item has
 * not passed. The check spins a progress drawable, asks networkApi about each unresolved item,
 * sends those items on resultsChannel and then redraws the panel. validate runs a callback
 * directly or only after the user acknowledges the risk in a dialog.
 */
package no.peldero.ticketco.ui.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext
import no.peldero.ticketco.R
import no.peldero.ticketco.di.AppInjector
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.utils.dip
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show

class SafeSpotManager(
    private val rootView: ViewGroup,
    private val lifecycleScope: LifecycleCoroutineScope
) {

    @Inject
    internal lateinit var networkApi: INetworkApi

    /**
     * Uses the default rendezvous capacity, so the trySend in checkSafeSpot only delivers when a
     * receiver is already suspended in receive; otherwise that result list is dropped.
     */
    val resultsChannel = Channel<List<ItemEntity>>()

    private val context = rootView.context
    private val progress =
        ResourcesCompat.getDrawable(context.resources, R.drawable.progress_animation_small, context.theme)
    /**
     * Holds the builder rather than a dialog, so each show builds a new dialog; a positive button
     * set by validate stays on the builder for later showAlert calls.
     */
    private val alert = AlertDialog.Builder(context)
        .setTitle(R.string.STR_ACKNOWLEDGE_RISK)
        .setMessage(R.string.STR_SAFE_SPOT_NOT_PASSED_MESSAGE)
        .setNegativeButton(R.string.STR_CANCEL, null)

    init {
        AppInjector.appComponent.activityComponent().inject(this)

        // Explicit 20dp bounds are required because checkSafeSpot attaches this drawable with
        // setCompoundDrawablesRelative, which uses the drawable's own bounds.
        progress?.setBounds(0, 0, context.dip(20), context.dip(20))
    }

    fun showAlert() {
        alert.show()
    }

    fun apply(items: List<ItemEntity>) {
        // With no item reporting not passed, the panel is drawn at once; a single failing item
        // sends the whole list through the network check.
        if (items.firstOrNull { it.safeSpotNotPassed() } == null) {
            checkItems(items)
        } else {
            checkSafeSpot(items)
        }
    }

    private fun checkItems(items: List<ItemEntity>) {
        // If no item has safe spot enabled, the panel is hidden whatever the other flags say.
        if (items.firstOrNull { it.safeSpotEnabled() } != null) {
            if (items.firstOrNull { it.safeSpotNotPassed() } == null) {
                approve()
            } else {
                block()
            }
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.panelSafeSpot).hide()
        }
    }

    private fun approve() {
        rootView.findViewById<ConstraintLayout>(R.id.panelSafeSpot).show()
        rootView.findViewById<TextView>(R.id.tvMessage).setText(R.string.STR_SAFE_SPOT_PASSED)
        rootView.findViewById<TextView>(R.id.tvMessage)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_check_green_24dp, 0, 0, 0)
    }

    private fun block() {
        rootView.findViewById<ConstraintLayout>(R.id.panelSafeSpot).show()
        rootView.findViewById<TextView>(R.id.tvMessage).setText(R.string.STR_SAFE_SPOT_NOT_PASSED)
        rootView.findViewById<TextView>(R.id.tvMessage)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning_circle, 0, 0, 0)
    }

    private fun checkSafeSpot(items: List<ItemEntity>) {
        rootView.findViewById<ConstraintLayout>(R.id.panelSafeSpot).show()
        rootView.findViewById<TextView>(R.id.tvMessage).setText(R.string.STR_SAFE_SPOT_CHECKING)
        rootView.findViewById<TextView>(R.id.tvMessage).setCompoundDrawablesRelative(progress, null, null, null)
        // Drawable levels run from 0 to 10000, so this sweeps the full range once per second with
        // no end.
        ObjectAnimator.ofInt(progress, "level", 0, 10000).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }.start()

        lifecycleScope.launch {
            // Only items whose safe spot status is still unknown are queried
            val itemsToCheck = items.filter { it.safeSpotEnabled() && it.safeSpotApproved == null }

            // Calls run one after another in list order; the results are written onto the shared
            // items, so a later apply skips them.
            itemsToCheck.forEach {
                it.safeSpotApproved = networkApi.getSafeSpotCheck(it.id)
            }

            resultsChannel.trySend(itemsToCheck)

            // Redraws from the full list, so the panel ends as approved or blocked depending on
            // the fetched answers.
            withContext(Dispatchers.Main) {
                checkItems(items)
            }
        }
    }

    /**
     * Example: with one not-passed item, the callback waits for the Acknowledge button; Cancel
     * skips it.
     */
    fun validate(items: List<ItemEntity>, successCallback: () -> Unit) {
        if (items.firstOrNull { it.safeSpotNotPassed() } == null) {
            successCallback()
        } else {
            alert.setPositiveButton(R.string.STR_ACKNOWLEDGE) { _, _ -> successCallback() }
                .show()
        }
    }
}
