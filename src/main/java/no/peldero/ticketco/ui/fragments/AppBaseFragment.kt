/*
 * Adds title and toolbar calls on top of AppNavFragment's back navigation, for screen fragments to
 * extend.
 */
package no.peldero.ticketco.ui.fragments

import androidx.annotation.StringRes

abstract class AppBaseFragment : AppNavFragment()
{
	fun setTitle(@StringRes titleRes: Int) {
	}

	fun setTitle(title: String) {
	}

	fun hideToolbar() {
	}

	fun showToolbar() {
	}
}
