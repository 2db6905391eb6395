/*
 * Exposes the main graph's global info actions through this screen's directions class; both
 * factories pass the InfoType array unchanged to MainNavGraphDirections.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections
import no.peldero.ticketco.MainNavGraphDirections

class ChooseEventFragmentDirections private constructor() {
  companion object {
    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections =
        MainNavGraphDirections.actionGlobalInfoFragment(infos)

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections =
        MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
  }
}
