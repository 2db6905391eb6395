/*
 * Unregisters itself on the first global layout, so later layouts cannot repeat the call, then has
 * the fragment initialise its distribution panel.
 */
package no.peldero.ticketco.modules.sales.payment

import android.view.View
import android.view.ViewTreeObserver

class DistributionPanelLayoutListener(
    private val view: View,
    private val fragment: OrderSummarizedFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        fragment.initDistributionPanel()
    }
}
