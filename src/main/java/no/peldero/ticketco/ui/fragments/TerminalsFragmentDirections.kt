/*
 * Exposes this fragment's navigation actions, each forwarding its InfoType array to the matching
 * global action in MainNavGraphDirections. The private constructor leaves only the companion
 * functions usable.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections
import no.peldero.ticketco.MainNavGraphDirections

class TerminalsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections =
        MainNavGraphDirections.actionGlobalInfoFragment(infos)

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections =
        MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
  }
}
