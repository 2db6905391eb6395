/*
 * Gives this fragment its navigation actions: two global info-screen actions that pass an InfoType
 * array on to MainNavGraphDirections. The private constructor leaves only the companion functions.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections
import no.peldero.ticketco.MainNavGraphDirections

class ConScanFragmentDirections private constructor() {
  companion object {
    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections =
            MainNavGraphDirections.actionGlobalInfoFragment(infos)

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections =
            MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
  }
}
