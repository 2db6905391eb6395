/*
 * Shows the reports menu, which has buttons for POS reports and the receipt list. Whether each
 * button appears depends on the posCompliance part of the territory settings in AppState. Each
 * button navigates through ReportsListFragmentDirections, and the done button goes back.
 */
package no.peldero.ticketco.modules.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.ui.fragments.AppBaseFragment
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show
import no.peldero.ticketco.network.INetworkApi
import javax.inject.Inject

class ReportsListFragment : AppBaseFragment() {

  @Inject
  internal lateinit var networkApi: INetworkApi


  override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
    val view = layoutInflater.inflate(R.layout.reports_list_fragment, container, false)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener {
      goBack()
    }

    requireView().findViewById<MaterialButton>(R.id.btPosReports).setOnClickListener {
      showPostReports()
    }

    requireView().findViewById<MaterialButton>(R.id.btReceiptList).setOnClickListener {
      showReceiptList()
    }

    // Runs after the listeners are attached and again on each view creation, so button visibility
    // follows the territory settings in effect at that moment.
    checkPosCompliance()
  }

  private fun showReceiptList() {
    findNavController().navigate(
      ReportsListFragmentDirections.actionReportsListFragmentToReceiptListFragment()
    )
  }

  /**
   * Both buttons are hidden first and shown only when the conditions hold. Enabled with territory
   * "se" shows both buttons, enabled with any other territory shows only POS reports, and disabled
   * or missing settings show neither.
   */
  private fun checkPosCompliance() {
    requireView().findViewById<MaterialButton>(R.id.btPosReports).visibility = View.GONE
    if (AppState.instance.getTerritorySettings()?.posCompliance?.enabled == true) {
      requireView().findViewById<MaterialButton>(R.id.btPosReports).visibility = View.VISIBLE
    }

    requireView().findViewById<View>(R.id.btReceiptList).hide()
    if (AppState.instance.getTerritorySettings()?.posCompliance?.enabled == true) {
      // The territory is compared exactly to "se", so a different case or extra spaces will not
      // match.
      if (AppState.instance.getTerritorySettings()?.posCompliance?.territory == "se") {
        requireView().findViewById<View>(R.id.btReceiptList).show()
      }
    }
  }

  private fun showPostReports() {
    findNavController().navigate(
      ReportsListFragmentDirections.actionReportsListFragmentToPosReportsListFragment()
    )
  }
}
