/*
 * Exposes the main graph's two global info-screen actions under this fragment's name and passes
 * the InfoType array through unchanged.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.NavDirections

import no.peldero.ticketco.MainNavGraphDirections

class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections = MainNavGraphDirections.actionGlobalInfoFragment(infos)
        fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections = MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
    }
}
