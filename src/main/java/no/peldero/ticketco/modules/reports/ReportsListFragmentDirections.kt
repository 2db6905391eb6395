/*
 * Provides argument-free actions from the reports menu to the POS reports list and to the receipt
 * list. ActionOnlyNavDirections carries only the action id and an empty argument bundle.
 */
package no.peldero.ticketco.modules.reports

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import no.peldero.ticketco.R

class ReportsListFragmentDirections private constructor() {
  companion object {
    fun actionReportsListFragmentToPosReportsListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportsListFragment_to_posReportsListFragment)

    fun actionReportsListFragmentToReceiptListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportsListFragment_to_receiptListFragment)
  }
}
