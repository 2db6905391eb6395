/*
 * Shows the details of one ticket item and lets the user check it in or out, or open the
 * season-pass list for a season ticket. The item comes from the navigation arguments in onCreate.
 * onViewCreated then builds the SafeSpotManager, starts the validation and question loads, and
 * fills the views through setFields. While the fragment is resumed it listens on the sync event
 * bus. When a synced batch holds this item's id, it reloads the item from the database and redraws
 * the fields.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.ticket_details_fragment.*
import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.item.ItemValidation
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.ui.loadImage
import no.peldero.ticketco.ui.widgets.SafeSpotManager
import no.peldero.ticketco.utils.FormatUtil
import no.peldero.ticketco.utils.goneIf

class TicketDetailsFragment : AppBaseFragment(), View.OnClickListener {
    /**
     * Layout id read by inflateLayout; it is assigned just before the base onCreateView call so it
     * is set by the time inflation happens.
     */
    private var mLayout = 0
    private lateinit var mItem: ItemEntity

    /**
     * Built when the fragment is constructed, so the bus subscription exists before the first
     * onResume; onResume only rebuilds it once it has been disposed.
     */
    private var eventSubscription: Disposable = createEventSubscription()

    /**
     * Events are moved to the main thread because the handler ends in setFields, which writes to
     * views; an error without a message is shown as a fixed fallback text.
     */
    private fun createEventSubscription(): Disposable = SyncEventBus.getInstance().busObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ event -> checkIfOurTicketChanged(event.ticketsSynced) }
        ) { e -> showError(e.message ?: "empty message") }

    @Inject internal lateinit var mCheckInOutProcessor : CheckInOutProcessor
    @Inject internal lateinit var mNetworkApi: INetworkApi
    @Inject internal lateinit var mItemProcessor: ItemProcessor

    private lateinit var safeSpotManager: SafeSpotManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    /**
     * If there are no arguments, mItem stays uninitialised and the first read in onViewCreated
     * throws.
     */
    private fun readArguments() {
        arguments?.let {
            mItem = TicketDetailsFragmentArgs.fromBundle(it).item
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mLayout = R.layout.ticket_details_fragment
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitle(R.string.STR_INFO)
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created before setFields and before any click, since both call into
        // safeSpotManager.
        safeSpotManager = SafeSpotManager(view as ViewGroup, lifecycleScope)
        loadItemValidation()
        loadItemQuestions()
        // The action button starts disabled for an invalid item or one unavailable for check-in;
        // the safe call skips this if the view is absent.
        if (!mItem.isValid() || mItem.unavailableForCheckIn()) view.findViewById<View>(R.id.btAction)?.isEnabled = false
        btClose.setOnClickListener(this)
        btAction.setOnClickListener(this)
        setFields(mItem)
    }

    private fun loadItemValidation() {
        mItemProcessor.loadItemValidation(mItem) { setValidation(it) }
    }

    override fun onResume() {
        super.onResume()
        subscribeTicketsChangedEvens()
    }

    override fun onPause() {
        super.onPause()
        unsubscribeTicketsChangedEvens()
    }

    private fun loadItemQuestions() {
        mItemProcessor.loadItemQuestions(mItem) { sequence ->
            tvQuestions.visibility = View.VISIBLE
            tvQuestions.text = sequence
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tickets_info_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_close) {
            requireActivity().onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(mLayout, container, false)

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btAction -> {
                if (mItem.ticketType == TicketType.SEASON) {
                    val action = VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(mItem)
                    findNavController().navigate(action)
                } else {
                    // Check-in runs only after safeSpotManager.validate calls back for this item;
                    // check-out skips that step. Both use a count of 1.
                    if (mItem.canBeCheckedIn()) {
                        safeSpotManager.validate(listOf(mItem)) {
                            mCheckInOutProcessor.checkIn(mItem, 1)
                        }
                    } else {
                        mCheckInOutProcessor.checkOut(mItem, 1)
                    }
                }
            }
            R.id.btClose,
            R.id.layoutBtClose -> goBack()
        }
    }

    private fun subscribeTicketsChangedEvens() {
        // A disposed Disposable cannot be resumed, so after a pause a fresh subscription is
        // created before it is added again.
        if (eventSubscription.isDisposed) eventSubscription = createEventSubscription()
        compositeDisposable.add(eventSubscription)
    }

    private fun unsubscribeTicketsChangedEvens() {
        // CompositeDisposable.remove also disposes the subscription, which is why the next
        // onResume sees isDisposed and rebuilds it.
        compositeDisposable.remove(eventSubscription)
    }

    private fun checkIfOurTicketChanged(items: List<ItemEntity>) {
        // Matches the synced batch by id, then reloads by uuid. firstElement takes only the first
        // emission, so each sync that matches does one lookup.
        items.find { it.id == mItem.id }?.let {
            mItemProcessor.observeItemFromDatabase(it.uuid ?: "", ItemProcessor.FieldType.UUID).firstElement()
                .subscribe(
                    {
                        // Replacing mItem makes later clicks and canBeCheckedIn checks act on the
                        // refreshed record.
                        mItem = it.first()
                        setFields(it.first())
                    }) { e ->  showError(e.message ?: "empty message")}
        }
    }

    override fun onStart() {
        super.onStart()
        hideToolbar()
    }

    private fun setFields(item: ItemEntity?) {
        // A null item leaves every view as it was.
        item ?: return

        loadImage(ivTicketType, item, R.color.green2, R.color.darkGrey)
        tvEventName.text = item.eventName
        tvUserName.text = item.name
        tvItemType.text = item.itemTypeTitle
        tvPeriod.text = item.period
        tvPeriod.goneIf(item.period.isEmpty())
        lPeriod.goneIf(item.period.isEmpty())
        tvRefNum.text = item.refNumber
        val sectionName = item.sectionName
        setLabelValuePair(sectionName, tvSectionLabel, tvSectionName)
        setLabelValuePair(item.seat, tvSeatLabel, tvSeat)
        setLabelValuePair(item.row, tvRowLabel, tvRow)
        // setValidation also toggles these four views by its own null checks, so whichever of the
        // two runs last decides their visibility.
        tvScanLabel.goneIf(item.ticketType == TicketType.SEASON)
        tvScan.goneIf(item.ticketType == TicketType.SEASON)
        tvUserValidatedTicketLabel.goneIf(item.ticketType == TicketType.SEASON)
        tvUserValidatedTicket.goneIf(item.ticketType == TicketType.SEASON)
        btAction.tag = item
        // Colour and label are both chosen from canBeCheckedIn, the same test onClick uses to pick
        // check-in or check-out.
        btAction.background = ContextCompat.getDrawable(requireContext(),
            if (item.canBeCheckedIn()) R.drawable.green_btn_bkg else R.drawable.red_btn_bkg
        )
        btAction.setText(if (item.canBeCheckedIn()) R.string.check_in else R.string.check_out)
        safeSpotManager.apply(listOf(item))
    }

    private fun setValidation(itemValidation: ItemValidation) {
        // Formats as day-month-year with 24-hour time; the row and its label are hidden when
        // createdAt is null.
        tvScan.text = FormatUtil.dateToStr(itemValidation.createdAt, "dd-MM-yyyy HH:mm")
        tvScan.goneIf(itemValidation.createdAt == null)
        tvScanLabel.goneIf(itemValidation.createdAt == null)
        tvUserValidatedTicket.text = itemValidation.validator
        tvUserValidatedTicket.goneIf(itemValidation.validator == null)
        tvUserValidatedTicketLabel.goneIf(itemValidation.validator == null)
    }

    private fun setLabelValuePair(value: String?, labelView: TextView, valueView: TextView) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the label and the
        // value together; the text is still assigned.
        labelView.goneIf(TextUtils.isEmpty(value))
        valueView.goneIf(TextUtils.isEmpty(value))
        valueView.text = value
    }
}
