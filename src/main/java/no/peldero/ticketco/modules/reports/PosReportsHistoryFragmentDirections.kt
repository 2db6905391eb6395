/*
 * Supplies the navigation action from the reports history screen to the open-shift screen; the
 * action carries no arguments, and the private constructor leaves the companion as the only entry
 * point.
 */
package no.peldero.ticketco.modules.reports

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import no.peldero.ticketco.R

class PosReportsHistoryFragmentDirections private constructor() {
    companion object {
        fun actionPosReportsHistoryFragmentToOpenShiftFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_posReportsHistoryFragment_to_openShiftFragment)
    }
}
