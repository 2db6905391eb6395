/*
 * Activity that only sets the terminals_activity layout as its content view.
 */
package no.peldero.ticketco.ui.activity

import no.peldero.ticketco.R

class TerminalsActivity : AppBaseActivity() {
	override fun inflateLayout() {
		setContentView(R.layout.terminals_activity)
	}
}
