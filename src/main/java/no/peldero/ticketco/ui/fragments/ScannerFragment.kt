/*
 * Scans entry passes from the camera, from typed reference codes and from NFC fan cards, and shows
 * the result on a fast panel or in a grid of time-slot tickets. QR and reference codes go to
 * mItemProcessor together with mItemHandler, which is built around this fragment. Ordinary
 * tickets, memberships and season passes are handed to mFastPanelFacade. Time-slot tickets stop
 * the scanner and fill the adapter, and checking in uses either the single item stored in
 * btAction's tag or the adapter's selection. Message 0 on handler always leads back to scanning.
 * onCreateView must bind the layout and create the facade before onViewCreated's observers and
 * adapter are used.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.android.synthetic.main.capture_fragment.*
import no.peldero.ticketco.R
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.databinding.CaptureFragmentBinding
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.itemType.TimeSlotValidationResult
import no.peldero.ticketco.modules.timeslots.TimeSlotTicketDetailsAdapter
import no.peldero.ticketco.network.responses.FanCard
import no.peldero.ticketco.ui.helpers.CommonItemHandler
import no.peldero.ticketco.ui.helpers.FastPanelFacade
import no.peldero.ticketco.utils.FormatUtil
import no.peldero.ticketco.utils.goneIf
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show
import no.peldero.ticketco.utils.nfc.NfcViewModel
import timber.log.Timber
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ScannerFragment : ItemScannerFragment() {

    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: CaptureFragmentBinding
    /**
     * Passed with every processor call so that results of a lookup come back to this fragment.
     */
    private lateinit var mItemHandler: ItemProcessor.ItemHandler
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with anything else scoped to
     * the same activity; it is fetched in onCreate, before any view exists.
     */
    private lateinit var nfcViewModel: NfcViewModel

    @Inject
    internal lateinit var mItemProcessor: ItemProcessor

    @Inject
    internal lateinit var checkInOutProcessor: CheckInOutProcessor

    /**
     * Built in onViewCreated with an empty list; fastHandleTimeSlotTicket, useItems and the span
     * lookup all read it afterwards.
     */
    lateinit var adapter: TimeSlotTicketDetailsAdapter

    // Closes the time slot details and goes back to scanning
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs for any message, but only message 0 is ever sent here, either right away from
        // rlReset or 2000 ms after an automatic time-slot result.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            startScanner()
            fastTimeSlotDetails.visibility = GONE
            timeSlotControls.visibility = GONE
        }
    }

    /**
     * Keeps the action button and the check-all toggle in step with the adapter's selection. For
     * example, 3 selected items enable the button, set its text to the check_in string followed by
     * " (3)", and turn the toggle to STR_UNCHECK_ALL, so the next press clears the selection.
     */
    private val selectionListener: TimeSlotTicketDetailsAdapter.SelectionChangeListener =
        object : TimeSlotTicketDetailsAdapter.SelectionChangeListener {
            override fun onSelectedItemsCountChanged(count: Int) {
                if (count == 0) {
                    btAction.isEnabled = false
                    btAction.setText(R.string.STR_CHECK_IN)
                    switchCheckUnCheckButton(R.string.STR_CHECK_ALL)
                } else {
                    btAction.isEnabled = true
                    btAction.text = "${getText(R.string.check_in)} ($count)"
                    switchCheckUnCheckButton(R.string.STR_UNCHECK_ALL)
                }
            }
        }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.capture_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nfcViewModel = ViewModelProvider(requireActivity()).get(NfcViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The inflated layout must be a data-binding layout; a null binding fails here with a
        // NullPointerException.
        mBinding = DataBindingUtil.bind(view!!)!!
        // Must run after binding because the facade needs mBinding.fastPanel.
        initFastPanel()

        mBinding.clicker = this

        initItemHandler()

        // hideHint is set to true on the first QR scan, so while the flag keeps its value, later
        // views start with the top panel hidden.
        mBinding.rlTopPanel.visibility = if (hideHint) GONE else View.VISIBLE

        // Only IME_ACTION_SEND submits, and it passes the raw text, while handleItemByRefCodeInt
        // trims it and skips blank input. Returning true consumes every editor action.
        mBinding.etRefCode.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                handleItemByRefCode(mBinding.etRefCode.text.toString())
            }
            true
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nfcViewModel.subscribeFragment(this)
        // Posting null clears any error left over from an earlier view.
        nfcViewModel.fanCardErrorLiveData.postValue(null)

        // Null values are skipped, and a handled card is reset to null so that it is not handled
        // again when a new observer attaches.
        nfcViewModel.fanCardLiveData.observe(viewLifecycleOwner) { fanCard: FanCard? ->
            if (fanCard != null) {
                handleFanCard(fanCard)
                nfcViewModel.fanCardLiveData.postValue(null)
            }
        }

        nfcViewModel.fanCardErrorLiveData.observe(viewLifecycleOwner) { value: String? ->
            if (value != null) {
                mFastPanelFacade?.showErrorPanel(value)
                nfcViewModel.fanCardErrorLiveData.postValue(null)
            }
        }

        adapter =
            TimeSlotTicketDetailsAdapter(requireContext(), mutableListOf(), selectionListener)
        fastTimeSlotDetails.adapter = adapter

        // Three spans per row: full-width items take all 3, and other items take 1, so three
        // normal tickets share a row.
        val layoutManager: GridLayoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isItemFullWidth(position)) {
                    3
                } else 1
            }
        }
        fastTimeSlotDetails.layoutManager = layoutManager

        btAction.setOnClickListener(this)
        btUncheckAll.setOnClickListener(this)
        btCancel.setOnClickListener(this)
    }

    private fun handleFanCard(fanCard: FanCard) {
        // A card marked as a local mifare ID goes through the same checks; the success panel shows
        // it without a name.
        var alertMessage: String? = null
        // A ban applies when the flag is true or the ban end lies in the future. For example,
        // ban=false with banExpiresAt tomorrow still gives the ban message.
        if (fanCard.ban == true || fanCard.banExpiresAt?.after(Date()) == true) {
            alertMessage = "User ${fanCard.firstName ?: ""} ${
                (fanCard.lastName ?: "")
            } banned, expires at: ${FormatUtil.dateToStr(fanCard.banExpiresAt, "dd-MM-yyyy")}"
        }
        // Checked only when no ban message exists, so a ban takes precedence; a null expiry date
        // counts as not expired.
        if (fanCard.membershipExpiresAt
                ?.before(Date()) == true && alertMessage == null
        ) {
            alertMessage = "${fanCard.firstName ?: ""} ${fanCard.lastName ?: ""} user's membership expired at: ${
                FormatUtil.dateToStr(
                    fanCard.membershipExpiresAt,
                    "dd-MM-yyyy"
                )
            }"
        }

        // Exactly one panel is shown: success when there is no alert, otherwise the alert text.
        if (alertMessage == null) {
            mFastPanelFacade?.showSuccessPanel(fanCard)
        } else {
            mFastPanelFacade?.showErrorPanel(alertMessage)
        }
    }

    override fun showSignalStrengthOnUi(levelRes: Int, textRes: Int) {
        // The level drawable goes in the top position, above the signal text.
        mBinding.statusPanel.tvSignal.setCompoundDrawablesWithIntrinsicBounds(
            0,
            levelRes,
            0,
            0
        )
        mBinding.statusPanel.tvSignal.setText(textRes)
    }

    override fun bindCameraView() {
        Timber.v("add preview to the layout")
        mBinding.cameraPreview.addView(mPreview)
        Timber.v("finish init camera")
    }

    override fun setSyncStatusEvent(syncEvent: SyncEventBus.SyncEvent) {
        mBinding.statusPanel?.setSyncEvent(syncEvent)
    }

    override fun setStatusText(s: String) {
        mBinding.statusPanel.tvLastSync?.text = s
    }

    override fun releaseCameraView() {
        mBinding.cameraPreview.removeView(mPreview)
    }

    override fun handleItemByRefCodeInt() {
        // Null or blank input does nothing.
        if (mBinding.etRefCode.text == null || mBinding.etRefCode.text!!.isBlank()) return

        handleItemByRefCode(mBinding.etRefCode.text.toString().trim())
    }

    private fun initItemHandler() {
        mItemHandler = CommonItemHandler(this)
    }

    private fun handleItemByRefCode(refCode: String) {
        itemAuditHelper.writeEntry(null, refCode, "Ref code entered")
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale, for
        // example a Turkish locale's dotless i.
        mItemProcessor.handleItemByQrCode(refCode.lowercase(Locale.ROOT), mItemHandler)
    }

    override fun onStop() {
        super.onStop()
        mBinding.etRefCode.setText("")
    }

    override fun onDestroyView() {
        // Removes any pending delayed close so that handleMessage cannot touch views after they
        // are destroyed.
        handler.removeMessages(0)
        super.onDestroyView()
    }

    fun fastHandleOrdinaryTicket(item: ItemEntity) {
        mFastPanelFacade!!.fastHandleOrdinaryTicket(item)
    }

    fun fastHandleMembership(item: ItemEntity) {
        mFastPanelFacade!!.fastHandleMembership(item)
    }

    /**
     * With one valid item, it is checked in if allowed and the scanner returns after 2000 ms. With
     * one invalid item that can still be checked in, the controls appear and the item is stored in
     * the button tag for useItems. Any other single item returns automatically. With several
     * items, the button stays disabled until a selection exists. An empty list leaves the scanner
     * stopped until goBack or rlReset.
     */
    fun fastHandleTimeSlotTicket(items: List<ItemEntity>) {
        stopScanner()
        fastTimeSlotDetails.visibility = View.VISIBLE
        adapter.setItems(items)

        btAction.setText(R.string.STR_CHECK_IN)
        if (items.isNotEmpty()) {
            // Clears any tagged item from an earlier scan so that useItems does not reuse it.
            btAction.setTag(R.string.item_tag, null)
            // The check-all toggle only makes sense for several items.
            btUncheckAll.goneIf(items.size == 1)

            if (items.size == 1) {
                if (items.first().validateTimeSlot() == TimeSlotValidationResult.VALID) {
                    if (items.first().canBeCheckedIn()) {
                        checkInOutProcessor.checkIn(items.first(), 1)
                    }

                    timeSlotControls.hide()
                    handler.sendEmptyMessageDelayed(0, 2000)
                } else if (items.first().canBeCheckedIn()) {
                    timeSlotControls.show()
                    btAction.isEnabled = true
                    btAction.setTag(R.string.item_tag, items.first())
                } else {
                    timeSlotControls.hide()
                    handler.sendEmptyMessageDelayed(0, 2000)
                }
            } else {
                btAction.isEnabled = false
                timeSlotControls.show()
                switchCheckUnCheckButton(R.string.STR_CHECK_ALL)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startScanner()
    }

    override fun goBack() {
        // While the details are open, back closes them and restarts scanning instead of leaving
        // the screen.
        if (fastTimeSlotDetails.visibility == View.VISIBLE) {
            fastTimeSlotDetails.visibility = GONE
            timeSlotControls.visibility = View.GONE
            startScanner()
        } else {
            super.goBack()
        }
    }

    fun fastHandleSeasonPass(item: ItemEntity) {
        mFastPanelFacade!!.fastHandleSeasonPass(item) {
            // A null organizer makes the template insert the text "null" after the message.
            showAlert("${requireContext().getString(R.string.STR_NO_ACTIVE_ITEMS_SEASON_PASS)} ${AppState.getInstance().currentOrganizer?.publicName}")
        }
    }

    override fun handleItemByQrCode(qrCode: String) {
        itemAuditHelper.writeEntry(qrCode, null, "QrCode scanned")

        mBinding.rlTopPanel.visibility = GONE
        hideHint = true

        // Only the part before the first "|" is looked up, so "abc|123" becomes "abc". Unlike
        // reference codes, it is not lowercased. An invalid code is logged and scanning restarts.
        if (FormatUtil.isCorrectQrCode(qrCode)) {
            mItemProcessor.handleItemByQrCode(qrCode.split("|")[0], mItemHandler)
        } else {
            itemAuditHelper.writeEntry(qrCode, null, "Wrong QrCode")
            startScanner()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rlAddTicket -> {
                goBack()
            }

            R.id.rlReset -> {
                // Takes the same path as the timed close, but immediately.
                handler.sendEmptyMessage(0)
            }

            R.id.ibCloseNote -> {
                mBinding.rlTopPanel.visibility = GONE
            }

            R.id.btManual -> {
                findNavController().navigate(R.id.validationEventsFragment)
            }

            R.id.rlLetsGo -> {
                // Checks in first, then goBack closes the details and restarts the scanner.
                useItems()
                goBack()
            }

            R.id.btUncheckAll -> {
                handleCheckUncheckAllItems()
            }

            else -> {
                super.onClick(view)
            }
        }
    }

    private fun useItems() {
        // A tag exists only in the single-item case. Otherwise every selected item is checked in
        // without a canBeCheckedIn test.
        val timeSlotItem = btAction.getTag(R.string.item_tag) as? ItemEntity
        if (timeSlotItem != null) {
            if (timeSlotItem.canBeCheckedIn()) {
                checkInOutProcessor.checkIn(timeSlotItem, 1)
            }
        } else {
            for (item in adapter.selectedItems) {
                checkInOutProcessor.checkIn(item, 1)
            }
        }
    }

    private fun handleCheckUncheckAllItems() {
        // The tag holds the resource id of the label currently shown, compared by boxed equality.
        // A null tag falls to the else branch and unselects all items.
        if (btUncheckAll.getTag() == R.string.STR_CHECK_ALL) {
            switchCheckUnCheckButton(R.string.STR_UNCHECK_ALL)
            adapter.selectAllItems()
        } else {
            switchCheckUnCheckButton(R.string.STR_CHECK_ALL)
            adapter.unselectAllItems()
        }
    }

    /**
     * Tag and text are always set together so that the tag tells which action the next press
     * performs.
     */
    private fun switchCheckUnCheckButton(textRes: Int) {
        btUncheckAll.setTag(textRes)
        btUncheckAll.setText(textRes)
    }

    override fun initFastPanel() {
        // Binds the facade to this fragment and the fast panel's binding; it is called from
        // onCreateView right after binding.
        mFastPanelFacade = FastPanelFacade(this, mBinding.fastPanel)
    }
}
