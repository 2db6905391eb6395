/*
 * Gives this fragment the main graph's two global info actions, passing the same infos array
 * unchanged to MainNavGraphDirections for the info fragment and its dialog variant.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections
import no.peldero.ticketco.MainNavGraphDirections

class ServersFragmentDirections private constructor() {
  companion object {
    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections =
        MainNavGraphDirections.actionGlobalInfoFragment(infos)

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections =
        MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
  }
}
