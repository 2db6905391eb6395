/*
 * Shows the events that can be sold, split into tabs where each tab passes a list of event model
 * type names to the inherited viewModel and the result is narrowed by applyFilters. Tapping a row
 * picks a destination from the event's type and seating data, and for single-section events it
 * waits for the section to load before navigating. The search field filters as the user types and
 * hides the keyboard on a timer, and focusing the field cancels that timer. The other buttons open
 * the cart, sales history, reservation lookup and season pass printing, and a badge tracks the
 * cart item count.
 */
package no.peldero.ticketco.modules.sales.events

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import java.util.Date
import kotlinx.android.synthetic.main.sale_events_fragment.*
import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.reservation.ReservationEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.ShoppingCardViewModel
import no.peldero.ticketco.modules.sales.showInputTextAlert
import no.peldero.ticketco.ui.NavigationViewModel
import no.peldero.ticketco.ui.fragments.BaseEventsFragment
import no.peldero.ticketco.utils.EmptyTextWatcher
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.utils.show

class SaleEventsFragment : BaseEventsFragment() {
    private val shoppingCardViewModel by viewModels<ShoppingCardViewModel> { viewModelFactory }
    private val orderViewModel by viewModels<OrderViewModel> { viewModelFactory }
    private val seatingArrangementsMapViewModel by viewModels<SeatingArrangementsMapViewModel> { viewModelFactory }

    /**
     * Taken from the activity's ViewModel store in onCreate, so the instance is shared with any
     * other fragment that asks the activity for it; showShoppingCardFragment writes to it.
     */
    private lateinit var navigationViewModel: NavigationViewModel

    /**
     * Kept on the fragment rather than the view, so the chosen tab is restored when onViewCreated
     * runs again after returning from another screen.
     */
    private var lastSelectedTab = 0

    /**
     * A new listener is built on each read of this property, and the clicked event comes from the
     * row view's tag. Branch order matters: the two time-slot types win over any seating data, and
     * an event with seatingArrangementId 0, or no event at all, goes straight to item types.
     */
    override val listItemClickListener: View.OnClickListener
        get() = View.OnClickListener { v ->
            var direction: NavDirections? = null
            val event = v?.tag as EventEntity?
            direction = when {
                event != null && event.eventType == "DailyTimeSlotEvent" ->
                    SaleEventsFragmentDirections.actionSaleEventsFragmentToTimeSlotScheduleFragment(event.id)
                event != null && event.eventType == "TimeSlotEvent" -> {
                    SaleEventsFragmentDirections.actionSaleEventsFragmentToTimeSlotsDatesFragment(event)
                }
                event == null || event.seatingArrangementId == 0 -> {
                    SaleEventsFragmentDirections.actionSaleEventsFragmentToSaleItemTypesFragment(event, null)
                }
                // If sections is null the size check is null rather than 1, so such an event falls
                // through to the seating map. With exactly one section, for example a list holding
                // 42, the map is skipped.
                event.sections?.size == 1 -> {
                    // A single section skips the map and opens item selection once the section is loaded
                    val eventId = event.id
                    val sectionId = event.sections?.first() ?: 0
                    // Navigation happens later in the callback, and only when a non-null section
                    // comes back; a null section leaves the user on this screen.
                    seatingArrangementsMapViewModel.loadSectionMap(
                        eventId,
                        sectionId.toLong()
                    ) { section: Section? ->
                        section?.let { s ->
                            findNavController().navigate(
                                SaleEventsFragmentDirections.actionSaleEventsFragmentToItemsSelectionFragment(
                                    event,
                                    s
                                )
                            )
                        }
                    }
                    // Returning null stops the navigate call below from firing, because this
                    // branch navigates on its own.
                    null
                }
                else -> {
                    SaleEventsFragmentDirections.actionSaleEventsFragmentToSeatingArrangementsMapFragment(event)
                }
            }
            direction?.let { findNavController().navigate(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationViewModel =
            ViewModelProviders.of(requireActivity()).get(NavigationViewModel::class.java)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seatingArrangementsMapViewModel.subscribeFragment(this)

        rvEvents.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(activity)
        rvEvents.layoutManager = mLayoutManager
        rvEvents.adapter = mAdapter
        setTitle(R.string.events)
        // Every other TextWatcher method is delegated to EmptyTextWatcher. Each edit reapplies the
        // filter and schedules the keyboard to hide.
        etSearch.addTextChangedListener(object : TextWatcher by EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.applyFilter(s.toString())
                scheduleKeyboardHiding()
            }
        })
        // Reloads the current tab; hideProgress later clears the refresh spinner.
        swipeRefresh.setOnRefreshListener {
            loadEvents(tabLayout.selectedTabPosition)
        }
        // Returning true consumes the search action; any other IME action returns false and is
        // left to the default handling.
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.applyFilter(v.text.toString())
                hideSoftKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        // Gaining focus cancels any pending hide, so a keyboard the user just opened is not closed
        // by a timer left over from earlier typing.
        etSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                cancelKeyboardHiding()
        }

        // All five buttons share this fragment's onClick. btDone is not handled there, so it falls
        // through to the base class.
        btDone.setOnClickListener(this)
        btHistory.setOnClickListener(this)
        btShoppingCard.setOnClickListener(this)
        btReservation.setOnClickListener(this)
        btPrintSeasonPassCoupons.setOnClickListener(this)

        // A count of zero hides the badge; a null value leaves it unchanged.
        shoppingCardViewModel.cardItemsCountLiveData.observe(viewLifecycleOwner, {
            it?.let { count ->
                if (count == 0L) {
                    tvShoppingCardQty.visibility = View.GONE
                } else {
                    tvShoppingCardQty.visibility = View.VISIBLE
                    tvShoppingCardQty.text = count.toString()
                }
            }
        })

        // The listener is registered before the initial load below, so selecting a tab there also
        // loads its events.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                lastSelectedTab = tab?.position ?: 0
                loadEvents(lastSelectedTab)
            }
        })

        // The order is cleared every time the view is created, including when the user comes back
        // to this screen.
        orderViewModel.clearOrder()

        // Selecting a tab that is already selected fires onTabReselected, which does nothing. So
        // when the tab already matches, the load is called directly; otherwise select() triggers
        // onTabSelected, which loads.
        if (tabLayout.selectedTabPosition == lastSelectedTab) {
            loadEvents(lastSelectedTab)
        } else {
            tabLayout.getTabAt(lastSelectedTab)?.select()
        }
    }

    /**
     * Keeps events with no end date or an end after now, and whose availableFor contains "sales".
     * For example, an event that ended yesterday is dropped, and so is one whose availableFor is
     * null.
     */
    override fun applyFilters(events: List<EventEntity>): List<EventEntity> {
        return events.filter {
            (it.endAt?.after(Date()) != false
                    && it.availableFor?.contains("sales") == true)
        }
    }

    /**
     * Maps tab positions 0 to 3 to lists of model type names, and any other position does nothing.
     * Tab 0 adds DailyTimeSlotEvent or TimeSlotEvent depending on the AppState flag. The print
     * button is shown only on tab 1.
     */
    private fun loadEvents(tabsPosition: Int) {
        when (tabsPosition) {
            0 -> {
                val models = listOf(
                    "Event",
                    if (AppState.instance.showDailyTimeSlots) "DailyTimeSlotEvent" else "TimeSlotEvent"
                )
                viewModel.updateModel(models)
                btPrintSeasonPassCoupons?.let { it.hide() }
            }
            1 -> {
                viewModel.updateModel(listOf("SeasonPassEvent"))
                btPrintSeasonPassCoupons?.let { it.show() }
            }
            2 -> {
                viewModel.updateModel(listOf("GiftCardEvent", "ClickCardEvent"))
                btPrintSeasonPassCoupons?.let { it.hide() }
            }
            3 -> {
                viewModel.updateModel(listOf("MembershipEvent"))
                btPrintSeasonPassCoupons?.let { it.hide() }
            }
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.sale_events_fragment, container, false)
    }

    /**
     * Also stops the pull-to-refresh spinner started by the refresh listener.
     */
    override fun hideProgress(tag: String) {
        super.hideProgress(tag)
        swipeRefresh?.isRefreshing = false
    }

    /**
     * Clearing the text fires afterTextChanged, so the filter is reset to the empty string and a
     * keyboard hide is scheduled.
     */
    override fun onStop() {
        super.onStop()
        etSearch?.setText("")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btShoppingCard -> showShoppingCardFragment()
            R.id.btHistory -> showHistoryFragment()
            R.id.btReservation -> showReservationChoice()
            R.id.btPrintSeasonPassCoupons -> showSeasonPassList()
            else -> super.onClick(v)
        }
    }

    private fun showSeasonPassList() {
        val direction = SaleEventsFragmentDirections.actionSaleEventsFragmentToSeasonPassPrintFragment()
        findNavController().navigate(direction)
    }

    /**
     * The dialog's which index follows the order of choices. Index 0 searches by user ID, index 1
     * builds a reservation holding only the entered code as uuid, and index 2 opens the full list
     * with a null filter.
     */
    private fun showReservationChoice() {
        val choices = arrayOf(
            getString(R.string.STR_SEARCH_BY_ID),
            getString(R.string.STR_REDEEM_CODE),
            getString(R.string.STR_RESERVATIONS_LIST)
        )
        AlertDialog.Builder(context, R.style.AlertDialogV2)
            .setTitle(R.string.STR_REDEEM_RESERVATION)
            .setItems(choices) { _, which ->
                when (which) {
                    0 -> {
                        showInputTextAlert(context, R.string.STR_USER_ID) { text ->
                            val direction = SaleEventsFragmentDirections.actionSaleEventsFragmentToReservationsFragment(text)
                            findNavController().navigate(direction)
                        }
                    }
                    1 -> {
                        showInputTextAlert(context, R.string.STR_ENTER_RESERVATION_CODE) { text ->
                            val reservation = ReservationEntity(uuid = text)
                            val direction = SaleEventsFragmentDirections.actionSaleEventsFragmentToReservationFragment(reservation)
                            findNavController().navigate(direction)
                        }
                    }
                    2 -> {
                        val direction = SaleEventsFragmentDirections.actionSaleEventsFragmentToReservationsFragment(null)
                        findNavController().navigate(direction)
                    }
                }
            }
            .setNegativeButton(R.string.STR_CANCEL, null)
            .show()
    }

    private fun showShoppingCardFragment() {
        // The return target is set before navigating, so the shared navigation state is in place
        // when the cart screen opens.
        navigationViewModel.successReturnTarget = R.id.shoppingCardFragment
        // Uses the global action generated for ItemsSelectionFragment, which can be reached from
        // this screen too.
        val direction = ItemsSelectionFragmentDirections.actionGlobalShoppingCardFragment()
        findNavController().navigate(direction)
    }

    private fun showHistoryFragment() {
        val direction = SaleEventsFragmentDirections.actionSaleEventsFragmentToSalesHistoryFragment()
        findNavController().navigate(direction)
    }
}

const val SaleEventsFragmentKey = "sale_events"
