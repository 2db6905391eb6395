/*
 * Lists the navigation actions available from the settings screen. Each of the seven fixed actions
 * wraps one action id in ActionOnlyNavDirections and takes no arguments. The two global info
 * actions forward an infos array to MainNavGraphDirections, exactly as ServersFragmentDirections
 * does.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import no.peldero.ticketco.MainNavGraphDirections
import no.peldero.ticketco.R

class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
     * destination receives no arguments.
     */
    fun actionSettingsFragmentToPosnetServiceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_posnetServiceFragment)

    fun actionSettingsFragmentToTicketPrintersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_ticketPrintersFragment)

    fun actionSettingsFragmentToFiscalPrinterSetupFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_fiscalPrinterSetupFragment)

    /**
     * This action leads to the server list that ServersFragment displays.
     */
    fun actionSettingsFragmentToServersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_serversFragment)

    fun actionSettingsFragmentToTerminalsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_terminalsFragment)

    fun actionSettingsFragmentToConScanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_conScanFragment)

    fun actionSettingsFragmentToChooseEventFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_chooseEventFragment)

    /**
     * The infos array is passed through as it is, with no copying or checking here.
     */
    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections =
        MainNavGraphDirections.actionGlobalInfoFragment(infos)

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections =
        MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
  }
}
