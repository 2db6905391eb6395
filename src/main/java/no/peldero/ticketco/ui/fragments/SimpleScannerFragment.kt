/*
 * Runs a camera scanner screen inside its own layout by filling the hooks that BaseScannerFragment
 * calls: status, sync counts, signal strength, and adding or removing the camera preview. A code
 * from the camera or from the reference field goes to handleItemByQrCode, which posts it to a view
 * model held at activity scope and then calls goBack, so another screen of the same activity can
 * observe it. In onCreate the giftCardMode navigation argument is read, and onViewCreated uses it
 * to show or hide the bottom panel. onResume calls startScanner each time the screen comes back.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProviders

import no.peldero.ticketco.R
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.utils.ClearableEditText

import timber.log.Timber

class SimpleScannerFragment : BaseScannerFragment() {
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of that activity shares this
     * instance and its scannedLiveData.
     */
    private lateinit var simpleScannerViewModel: SimpleScannerViewModel

    override fun setStatusText(text: String) {
        // The general status text goes to tvLastSync, while the sync event message goes to
        // tvStatus.
        requireView().findViewById<TextView>(R.id.tvLastSync).text = text
    }

    override fun setSyncStatusEvent(syncEvent: SyncEventBus.SyncEvent) {
        requireView().findViewById<TextView>(R.id.tvStatus).text = syncEvent.message
        requireView().findViewById<TextView>(R.id.tvTicketsCount).text = syncEvent.syncedItemsCountStr
        // INVISIBLE keeps the count's space in the layout; a syncedItemsCount of 0 hides it and 3
        // shows it.
        requireView().findViewById<TextView>(R.id.tvTicketsCount).visibility = if (syncEvent.syncedItemsCount > 0 ) View.VISIBLE else View.INVISIBLE
    }

    override fun bindCameraView() {
        Timber.v("add preview to the layout")
        // A View can have only one parent, so releaseCameraView must remove mPreview before this
        // adds it again.
        requireView().findViewById<FrameLayout>(R.id.cameraPreview).addView(mPreview)
        Timber.v("finish init camera")
    }

    override fun releaseCameraView() {
        requireView().findViewById<FrameLayout>(R.id.cameraPreview).removeView(mPreview)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.simple_scanner_fragment, container, false)

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        simpleScannerViewModel = ViewModelProviders.of(requireActivity()).get(SimpleScannerViewModel::class.java)

        // Must run here because onViewCreated reads giftCardMode to set the bottom panel.
        readArguments()
    }

    /**
     * Stays false when the fragment has no arguments bundle.
     */
    private var giftCardMode = false

    private fun readArguments() {
        // A missing bundle keeps the default, but a bundle without the key makes fromBundle throw.
        arguments?.let {
            val args = SimpleScannerFragmentArgs.fromBundle(it)
            giftCardMode = args.giftCardMode
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<ImageButton>(R.id.btFlash).setOnClickListener(clicker)

        requireView().findViewById<Button>(R.id.btSend).setOnClickListener(clicker)
        requireView().findViewById<ImageButton>(R.id.btClose).setOnClickListener(clicker)

        requireView().findViewById<RelativeLayout>(R.id.rlBottomPanel).visibility = if ( giftCardMode) View.VISIBLE else View.GONE

        simpleScannerViewModel.subscribeFragment(this)

        // this eventually provide lifecycle to the callback
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * Enabled from the start; it is registered with viewLifecycleOwner, so back presses go to
     * goBack only while this view exists.
     */
    private val onBackPressedCallback = object :OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    /**
     * One listener serves all four buttons and picks the action by the clicked view's id.
     */
    private val clicker = View.OnClickListener { view ->
        when (view.id) {
            // Hides the top panel; nothing in this class shows it again.
            R.id.btDone -> requireView().findViewById<RelativeLayout>(R.id.rlTopPanel).visibility = View.GONE
            R.id.btFlash -> switchOnOffFlash()
            R.id.btSend -> {
                val refCode = requireView().findViewById<ClearableEditText>(R.id.etRefCode).text
                // Null, empty or whitespace-only text sends nothing; "  AB12 " is trimmed to
                // "AB12" and the view model then posts "ab12".
                if (refCode.isNullOrBlank()) {
                    return@OnClickListener
                }
                handleItemByQrCode(refCode.toString().trim())
            }
            R.id.btClose -> goBack()
        }
    }

    /**
     * Camera scans and manual sends both end here, so each code leaves the screen right after it
     * is posted.
     */
    override fun handleItemByQrCode(qrCode: String) {
        simpleScannerViewModel.sendScannedData(qrCode)
        goBack()
    }

    override fun showSignalStrengthOnUi(resProlongIcon: Int, resProlongText: Int) {
        // Both parameters are resource ids; the icon is set as the top drawable and the text is
        // set from a string resource.
        requireView().findViewById<TextView>(R.id.tvSignal).setCompoundDrawablesWithIntrinsicBounds(0, resProlongIcon, 0, 0)
        requireView().findViewById<TextView>(R.id.tvSignal).setText(resProlongText)
    }

    override fun onResume() {
        super.onResume()
        startScanner()
    }
}
