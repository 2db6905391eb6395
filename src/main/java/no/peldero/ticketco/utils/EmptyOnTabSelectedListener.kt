package no.peldero.ticketco.utils

import com.google.android.material.tabs.TabLayout

/**
 * Tab listener that does nothing; used as a delegate so a listener only overrides the callback it
 * needs.
 */
class EmptyOnTabSelectedListener : TabLayout.OnTabSelectedListener {
    /**
     * Left empty on purpose: delegates using `by` get these no-ops for every callback they do not
     * override.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
