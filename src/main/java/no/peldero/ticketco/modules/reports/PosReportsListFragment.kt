/*
 * Offers a choice between the X and Z report histories. Each button opens the same history screen
 * and passes the chosen type through the generated directions. The done button returns to the
 * previous screen.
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
import no.peldero.ticketco.ui.fragments.AppBaseFragment

class PosReportsListFragment : AppBaseFragment() {

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.pos_reports_list_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listeners are attached on every view creation, after the base class has set up the
        // view.
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener {
            goBack()
        }

        // The X and Z buttons differ only in the Type they pass. The directions class puts that
        // Type into the argument bundle under the key "reportType", and the history screen reads
        // it from there.
        requireView().findViewById<MaterialButton>(R.id.btXReports).setOnClickListener {
            findNavController().navigate(
                PosReportsListFragmentDirections.actionPosReportsListFragmentToPosReportsHistoryFragment(
                    PosReportsHistoryFragment.Type.X
                )
            )
        }
        requireView().findViewById<MaterialButton>(R.id.btZReports).setOnClickListener {
            findNavController().navigate(
                PosReportsListFragmentDirections.actionPosReportsListFragmentToPosReportsHistoryFragment(
                    PosReportsHistoryFragment.Type.Z
                )
            )
        }
    }
}
