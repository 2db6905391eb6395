/*
 * Shows an event's tickets in two tabs: active tickets in a paged list and inactive ones in a
 * plain list. The user can filter them by search text, ticket type and ticket state, swipe a row
 * to check in, check out or open details, and watch sync and signal status. The event comes from
 * navigation arguments and is passed to TicketsViewModel, whose LiveData refills the adapters.
 * Every filter change goes through applyFilter, which sends the current text, state, type and tab
 * to the view model. Rx subscriptions are added to compositeDisposable.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.tickets_fragment.*

import no.peldero.ticketco.R
import no.peldero.ticketco.VerifyNavGraphDirections
import no.peldero.ticketco.adapters.FilterTicketStatesAdapter
import no.peldero.ticketco.adapters.FilterTicketTypesAdapter
import no.peldero.ticketco.adapters.TicketsAdapter
import no.peldero.ticketco.adapters.TicketsPagedAdapter
import no.peldero.ticketco.bus.PingEventBus
import no.peldero.ticketco.bus.SyncEventBus
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.helpers.ItemAuditHelper
import no.peldero.ticketco.helpers.ItemSwipeHelper
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.ticketType.TicketType
import no.peldero.ticketco.utils.EmptyAdapterDataObserver
import no.peldero.ticketco.utils.EmptyOnTabSelectedListener
import no.peldero.ticketco.utils.goneIf
import no.peldero.ticketco.viewModels.TicketsViewModel

import timber.log.Timber

/**
 * The fragment is passed to both ticket adapters and is also the row click listener; onClick
 * expects the clicked view's tag to hold an ItemEntity.
 */
class TicketsFragment : AppBaseFragment(), View.OnClickListener {

    @Inject
    internal lateinit var itemAuditHelper: ItemAuditHelper

    /**
     * Paged list for the active tab, created in onCreate so the shared data observer can be
     * registered on it before any view exists.
     */
    private lateinit var mAdapter: TicketsPagedAdapter
    /**
     * Inactive tickets are not paged; each inactiveItemsLiveData emission replaces its contents
     * through swapData.
     */
    private val mInactiveAdapter = TicketsAdapter(this)

    private var mEvent: EventEntity? = null

    /**
     * Text of the chosen ticket type. It starts as the "all types" string, which is also given to
     * viewModel.allTicketTypes.
     */
    private var mTicketTypeFilter: String? = null

    /**
     * Stays null until the first debounced search emission; applyFilter sends null as an empty
     * string.
     */
    private var mSearchText: String? = null
    /**
     * Holds a string resource id, not a count. It starts as R.string.all_tickets and is replaced
     * by the Int tag of a row in the state filter adapter.
     */
    private var mTicketsState: Int = 0

    private var mLayoutManager: LinearLayoutManager? = null

    private var mFilterTicketTypesAdapter: FilterTicketTypesAdapter? = null
    private var mFilterTicketStatesAdapter: FilterTicketStatesAdapter? = null

    /**
     * One popup is shared by the filters; its list gets the adapter it needs just before it is
     * shown.
     */
    private var mFilterPopup: PopupWindow? = null
    private var mRvFilterList: RecyclerView? = null

    private val viewModel: TicketsViewModel by viewModels { viewModelFactory }

    @Inject
    internal lateinit var mCheckInOutProcessor: CheckInOutProcessor

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.tickets_fragment, container, false)
    }

    /**
     * Adapter observers are registered here and removed in onDestroy, so they span the whole
     * fragment life, not only the view's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter = TicketsPagedAdapter(this)
        mInactiveAdapter.registerAdapterDataObserver(adapterDataObserver)
        mAdapter.registerAdapterDataObserver(adapterDataObserver)

        mTicketTypeFilter = getString(R.string.all_types)
        mTicketsState = R.string.all_tickets

        // Must run before the next line, or the view model would get a null event.
        readArguments()
        viewModel.mEvent = mEvent
        viewModel.allTicketTypes = getString(R.string.all_types)
    }

    private fun readArguments() {
        // With no arguments mEvent stays null and the title is left empty.
        arguments?.let { mEvent = TicketsFragmentArgs.fromBundle(it).event }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressTag = "initial-load"
        viewModel.subscribeFragment(this)
        rvTickets.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(activity)
        rvTickets.layoutManager = mLayoutManager
        rvTickets.adapter = mAdapter
        tvTitle.text = mEvent?.title
        // Pull to refresh reloads the data source. The spinner stops when either items LiveData
        // emits again.
        swipeRefresh.setOnRefreshListener {
            showProgress(progressTag)
            viewModel.invalidateDataSource()
        }
        // Typed text waits one second after the last keystroke, so typing "abc" quickly gives one
        // emission, "abc". RxBinding also emits the current text on subscribe, which sets
        // mSearchText the first time. Debounce emits off the main thread, hence observeOn before
        // touching views.
        compositeDisposable.add(
            RxTextView.textChanges(tvSearch)
                .debounce(1, TimeUnit.SECONDS)
                .map { it.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchString ->
                    if (mSearchText == null || mSearchText != searchString) {
                        mSearchText = searchString
                        applyFilter()
                    }

                    // Runs even when the text did not change, so a repeated query still hides the
                    // keyboard.
                    scheduleKeyboardHiding()
                }, { e -> Timber.e(e, "can't subscribe to search text") }))

        viewModel.updateTicketTypesFilterList()
        viewModel.subscribeFragment(this)
        showProgress(progressTag)
        // Progress tagged "initial-load" is shown just before this and hidden on each list
        // emission.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer {
            mAdapter.submitList(it)
            hideProgress(progressTag)
            swipeRefresh.isRefreshing = false
        })
        viewModel.inactiveItemsLiveData.observe(viewLifecycleOwner, Observer {
            mInactiveAdapter.swapData(it)
            swipeRefresh.isRefreshing = false
        })
        viewModel.ticketTypesLiveData.observe(viewLifecycleOwner, Observer {
            // The !! relies on initPopup, called later in this method. LiveData delivers only once
            // the view lifecycle is started, which happens after onViewCreated returns.
            mFilterTicketTypesAdapter!!.swapData(it)
        })

        setupItemSwipe()

        // The search key applies the filter at once, without the one second debounce; returning
        // true consumes the action.
        tvSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applyFilter()
                hideSoftKeyboard()
                true
            } else false
        }
        // Getting focus back cancels a keyboard hide that the search stream scheduled.
        tvSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) cancelKeyboardHiding()
        }

        subscribePingEvent()
        initPopup()

        btScan.setOnClickListener { showScanFragment() }

        btBack.setOnClickListener { goBack() }

        // The dropdown spans the parent width, is at least as wide as the button, and opens just
        // below it.
        btTicketTypes.setOnClickListener {
            mRvFilterList!!.adapter = mFilterTicketTypesAdapter
            mFilterPopup!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            mFilterPopup!!.contentView.minimumWidth = btTicketTypes.width
            mFilterPopup!!.showAsDropDown(btTicketTypes, 0, 0)
        }

        // Only onTabSelected is overridden; the other callbacks are delegated to
        // EmptyOnTabSelectedListener. Position 0 is the active tab and 1 the inactive tab.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener by EmptyOnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> showActive()
                    1 -> showInactive()
                }
            }
        })
    }

    /**
     * Sets the placeholder from the current count at once, then filters again, because the tab
     * position is part of the filter.
     */
    fun showActive() {
        rvTickets.adapter = mAdapter
        hidePlaceholder(mAdapter.itemCount > 0)
        applyFilter()
    }

    fun showInactive() {
        rvTickets.adapter = mInactiveAdapter
        hidePlaceholder(mInactiveAdapter.itemCount > 0)
        applyFilter()
    }

    /**
     * Shared by both adapters. It returns early when there is no view, since the adapters outlive
     * the view. Any change to the paged adapter hides the placeholder, whatever its count.
     */
    private val adapterDataObserver = EmptyAdapterDataObserver {
        if (view == null) return@EmptyAdapterDataObserver
        if (rvTickets.adapter == mInactiveAdapter) {
            hidePlaceholder(mInactiveAdapter.itemCount > 0)
        } else {
            hidePlaceholder(true)
        }
    }

    private fun hidePlaceholder(hide: Boolean) {
        placeholder.goneIf(hide)
    }

    /**
     * When the fragment is not visible the call is dropped, and the stored values are used on the
     * next call.
     */
    private fun applyFilter() {
        if (isVisible) {
            viewModel.applyFilter(
                mSearchText.orEmpty(),
                mTicketsState,
                mTicketTypeFilter.orEmpty(),
                tabLayout.selectedTabPosition
            )
        }
    }

    /**
     * The layout is inflated without a parent because it belongs to the popup window. Type rows
     * give their type through their TextView text, and state rows give it through an Int tag.
     */
    private fun initPopup() {
        val inflater = LayoutInflater.from(context)
        val filterLayout = inflater.inflate(R.layout.filter_popup, null, false)
        mFilterPopup = PopupWindow(context)
        mFilterPopup!!.contentView = filterLayout
        mRvFilterList = filterLayout.findViewById<View>(R.id.rvFilterList) as RecyclerView
        mRvFilterList!!.setHasFixedSize(true)
        val lm = LinearLayoutManager(activity)
        mRvFilterList!!.layoutManager = lm
        mFilterTicketStatesAdapter = FilterTicketStatesAdapter(context) { v ->
            val state = v.tag as Int
            applyTicketStateFilter(state)
        }
        mFilterTicketTypesAdapter = FilterTicketTypesAdapter(context) { v ->
            val type = (v as TextView).text.toString()
            applyTicketTypeFilter(type)
        }
        mFilterPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take focus and key events while it is open.
        mFilterPopup!!.isFocusable = true
        btTicketTypes.text = mTicketTypeFilter
    }

    /**
     * Closes the popup, shows the chosen type on the button, stores it and filters again.
     */
    private fun applyTicketTypeFilter(type: String) {
        mFilterPopup!!.dismiss()
        btTicketTypes.text = type
        // Apply filter
        mTicketTypeFilter = type
        applyFilter()
    }

    private fun applyTicketStateFilter(state: Int) {
        mFilterPopup!!.dismiss()
        // Apply filter
        mTicketsState = state
        applyFilter()
    }

    /**
     * Swipes are read from rvTickets. Each view holder is cast to the paged adapter's
     * TicketViewHolder, and a holder without an item is ignored.
     */
    private fun setupItemSwipe() {
        ItemSwipeHelper(
            rvTickets,
            object : ItemSwipeHelper.SwipeListener {
                override fun onSwipeLeft(viewHolder: RecyclerView.ViewHolder) {
                    val ticketVH = viewHolder as TicketsPagedAdapter.TicketViewHolder
                    val item = ticketVH.itemEntity

                    if (item == null) return

                    // Invalid items and CASH_FREE tickets are left as they are on a left swipe.
                    if (!item.isValid() || item.ticketType === TicketType.CASH_FREE) {
                        // Don't check in or out some items
                        return
                    }

                    // Check-in needs no confirmation and counts one unit, then the list reloads.
                    // Check-out asks first and shows a red confirm button.
                    if (item.canBeCheckedIn()) {
                        mCheckInOutProcessor.checkIn(item, 1)
                        viewModel.invalidateDataSource()
                    } else if (item.canBeCheckedOut()) {
                        AlertDialog.Builder(context!!)
                            .setMessage(
                                getString(
                                    R.string.STR_WANT_TO_CHECKOUT_ANDROID
                                )
                            )
                            .setPositiveButton(R.string.yes) { _, _ ->
                                mCheckInOutProcessor.checkOut(
                                    item,
                                    1
                                )
                            }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                            .getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.red_old))
                    }
                }

                // A right swipe opens the same screen that tapping the row would open.
                override fun onSwipeRight(viewHolder: RecyclerView.ViewHolder) {
                    val ticketVH = viewHolder as TicketsPagedAdapter.TicketViewHolder
                    val item = ticketVH.itemEntity
                    if (item == null) return
                    navigateFurther(item)
                }
            })
    }

    /**
     * The order of the branches decides the screen. A time slot item with quantity 3 opens the
     * time slot screen, not the multi ticket screen. Bundles go to their group by groupUuid, and
     * subscription or season items use a global action. An audit entry is written only for the
     * time slot, multi ticket and single ticket screens.
     */
    private fun navigateFurther(item: ItemEntity) {
        val directions = when {
            item.isTimeSlot -> {
                itemAuditHelper.writeEntry(item, "Manual show time slot")
                TicketsFragmentDirections.actionTicketsFragmentToTicketTimeSlotDetailsFragment(
                    arrayOf(item)
                )
            }
            arrayOf(TicketType.CLOSED_BUNDLE, TicketType.OPEN_BUNDLE).contains(item.ticketType) -> {
                TicketsFragmentDirections.actionTicketsFragmentToGroupItemsFragment(null, item.groupUuid)
            }
            arrayOf(TicketType.SUBSCRIPTION, TicketType.SEASON).contains(item.ticketType) -> {
                VerifyNavGraphDirections.actionGlobalSeasonPassListFragment(item)
            }
            item.quantity > 1L -> {
                itemAuditHelper.writeEntry(item, "Manual show multi ticket screen")
                TicketsFragmentDirections.actionTicketsFragmentToMultiTicketDetailsFragment(item)
            }
            else -> {
                itemAuditHelper.writeEntry(item, "Manual show tickets detail")
                TicketsFragmentDirections.actionTicketsFragmentToTicketDetailsFragment(item)
            }
        }
        findNavController().navigate(directions)
    }

    override fun onClick(view: View) {
        val item = view.tag as ItemEntity
        navigateFurther(item)
    }

    /**
     * Pops back to the scanner and keeps it on the stack. If the scanner is not on the back stack,
     * nothing is popped.
     */
    private fun showScanFragment() {
        findNavController().popBackStack(R.id.scannerFragment, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the last sync time is read again each time the screen returns.
        initStatusPanel()
    }

    //------------------------------------------------------------------------------------------------------------------
    // status panel

    private fun initStatusPanel() {

        // The time is added on a new line as hours, minutes and seconds, for example 14:05:09.
        var lastSync = getString(R.string.STR_LAST_SYNC)
        lastSync += String.format(
            "\n %1\$TH:%1\$TM:%1\$TS",
            AppState.getInstance().lastSyncDate
        )

        // last sync
        statusPanel.findViewById<TextView>(R.id.tvLastSync).text = lastSync

        // status of last sync
        compositeDisposable.add(
            SyncEventBus.getInstance().busObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { evt -> statusPanel.findViewById<TextView>(R.id.tvStatus).text = evt.message },
                    { it.printStackTrace() }
                )
        )
    }

    // ping
    private fun subscribePingEvent() {
        // The signal label starts black; later ping events only change its icon and text.
        statusPanel.findViewById<TextView>(R.id.tvSignal).setTextColor(getColor(R.color.black))

        compositeDisposable.add(
            PingEventBus.getInstance().busObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loss ->

                    showSignalStrength(loss)

                }, { error -> showToast(error) }))
    }

    /**
     * The loss value picks the icon in bands: 20–39 gives ic_signal_1 and poor, 40–59 gives
     * ic_signal_2 and weak, 60–79 gives ic_signal_3 and 80–100 gives ic_signal_4. For example, 45
     * gives ic_signal_2 with "weak". Null, under 20 or over 100 keeps ic_signal_0 with "offline".
     */
    private fun showSignalStrength(loss: Int?) {

        var resLabel = R.string.offline
        var resImage = R.drawable.ic_signal_0

        if (loss != null && loss in 20..39) {

            resImage = R.drawable.ic_signal_1
            resLabel = R.string.poor

        } else if (loss != null && loss in 40..59) {

            resImage = R.drawable.ic_signal_2
            resLabel = R.string.weak

        } else if (loss != null && loss in 60..79) {

            resImage = R.drawable.ic_signal_3

        } else if (loss != null && loss in 80..100) {

            resImage = R.drawable.ic_signal_4

        }

        // signal
        statusPanel.findViewById<TextView>(R.id.tvSignal).setCompoundDrawablesWithIntrinsicBounds(0, resImage, 0, 0)
        statusPanel.findViewById<TextView>(R.id.tvSignal).setText(resLabel)
    }

    override fun onStart() {
        super.onStart()
        hideToolbar()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the box sends an empty string through the debounced search stream, so the query
        // does not carry over.
        tvSearch.setText("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registrations in onCreate.
        mInactiveAdapter.unregisterAdapterDataObserver(adapterDataObserver)
        mAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }
}
