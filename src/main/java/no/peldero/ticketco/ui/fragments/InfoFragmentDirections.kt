/*
 * Provides InfoFragment's two navigation actions, and each one delegates to MainNavGraphDirections
 * with the same info array. The private constructor means the class is used only through its
 * companion.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections

import no.peldero.ticketco.MainNavGraphDirections

class InfoFragmentDirections private constructor() {
  companion object {
    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections {
      return MainNavGraphDirections.actionGlobalInfoFragment(infos)
    }

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections {
      return MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
    }
  }
}
