/*
 * Shows the scanner settings screen, where a radio group picks the scan mode and the choice is
 * saved and applied. onCreateView binds the view from the base class, builds the text of both
 * radio buttons, sets the title and then restores the stored choice. setupRadioButtons checks the
 * saved button before it attaches the change listener. From then on, each change writes the
 * button's position to PrefsHelper under "SCAN_MODE_INDEX" and copies it into
 * AppState.instance.scanMode. onStart and onStop show and hide the toolbar as a pair.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.databinding.ContScanFragmentBinding
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.utils.SpannableFormatter

class ConScanFragment : AppBaseFragment() {

    @Inject
    internal lateinit var mPrefsHelper: PrefsHelper

    private lateinit var binding: ContScanFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Both !! throw if the base class returns no view or the view has no data binding, so
        // binding is set before any use below.
        binding = DataBindingUtil.bind(view!!)!!

        // Each label is the title through SpannableFormatter.size with 17, a newline, then the
        // description through size with 14 and color with R.color.grey.
        val approveSS = SpannableFormatter.size(17, getString(R.string.approve_scan_results), "\n",
                SpannableFormatter.color(R.color.grey, SpannableFormatter.size(14, getString(R.string.approve_scan_descr))))
        val contScanSS = SpannableFormatter.size(17, getString(R.string.continuous_scanning), "\n",
                SpannableFormatter.color(R.color.grey, SpannableFormatter.size(14, getString(R.string.cont_scan_descr))))


        binding.rbApprove.text = approveSS
        binding.rbContScan.text = contScanSS


        setTitle(R.string.scanner_settings)

        setupRadioButtons()

        return view
    }

    override fun onStart() {
        super.onStart()
        showToolbar()
    }

    override fun onStop() {
        super.onStop()
        hideToolbar()
    }

    private fun setupRadioButtons() {
        // A missing preference falls back to 0, the first child of the group.
        val scanModeIndex = mPrefsHelper.getObject("SCAN_MODE_INDEX", Int::class.java) ?: 0
        // getChildAt gives null for an index out of range, and the safe cast gives null for a
        // child that is not a RadioButton; in both cases nothing is checked.
        val rb = binding.rgContScan.getChildAt(scanModeIndex) as? RadioButton
        rb?.isChecked = true

        // The listener is attached after the restore above, so restoring the saved button does not
        // trigger a save. The stored value is the child's position in the group, not its view id,
        // so reordering the buttons in the layout changes what a saved index selects.
        binding.rgContScan.setOnCheckedChangeListener { radioGroup, checkedId ->
            val selectedIndex = radioGroup.indexOfChild(radioGroup.findViewById(checkedId))
            mPrefsHelper.setObject("SCAN_MODE_INDEX", selectedIndex)
            AppState.instance.scanMode = selectedIndex
        }

    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.cont_scan_fragment, container, false)
    }
}
