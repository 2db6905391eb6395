/*
 * Forwards MainNavGraphDirections' global info actions, one as a screen and one as a dialog, so
 * this screen can navigate with an array of InfoType values.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections
import no.peldero.ticketco.MainNavGraphDirections

class FiscalPrinterSetupFragmentDirections private constructor() {
  companion object {
    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections = MainNavGraphDirections.actionGlobalInfoFragment(infos)

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections = MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
  }
}
