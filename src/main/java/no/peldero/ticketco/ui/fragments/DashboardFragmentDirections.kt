/*
 * Supplies the NavDirections the dashboard uses to move to its destinations. Most functions wrap a
 * fixed action id in ActionOnlyNavDirections, which carries no arguments, so the navigation graph
 * alone decides where each one leads. The last two forward an InfoType array to
 * MainNavGraphDirections, so those global actions are defined in one place. The private
 * constructor means callers use only the companion functions.
 */
package no.peldero.ticketco.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import no.peldero.ticketco.MainNavGraphDirections
import no.peldero.ticketco.R

class DashboardFragmentDirections private constructor() {
  companion object {
    fun actionDashboardFragmentToOpenShiftFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_openShiftFragment)

    fun actionDashboardFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_settingsFragment)

    fun actionDashboardFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_profileFragment)

    /**
     * The sale, reports and verify actions lead into nested graphs rather than single fragments.
     */
    fun actionDashboardFragmentToSaleNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_sale_nav_graph)

    fun actionDashboardFragmentToReportsNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_reports_nav_graph)

    fun actionDashboardFragmentToVerifyNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_verify_nav_graph)

    /**
     * This is a second verify entry, separate from the verify graph above; the caller picks which
     * one to use.
     */
    fun actionDashboardFragmentToVerifyCashfreeNavGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_verify_cashfree_nav_graph)

    fun actionGlobalInfoFragment(infos: Array<InfoType>): NavDirections =
            MainNavGraphDirections.actionGlobalInfoFragment(infos)

    fun actionGlobalInfoFragmentDialog(infos: Array<InfoType>): NavDirections =
            MainNavGraphDirections.actionGlobalInfoFragmentDialog(infos)
  }
}
