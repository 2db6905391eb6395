/*
 * A screen that lists events for ticket validation. It inflates its own layout and binds the base
 * class's adapter to a list. It asks the view model for events of the allowed types, once on
 * creation and again on each swipe-to-refresh. Search text goes to the view model's filter, and
 * applyFilters keeps only events whose end time is set and not yet past. A row tap opens the
 * tickets screen for that event, the scan button pops the back stack, and onStop clears the search
 * field.
 */
package no.peldero.ticketco.modules.validation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.validation_events_fragment.view.*
import no.peldero.ticketco.R
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.ui.fragments.BaseEventsFragment
import no.peldero.ticketco.utils.EmptyTextWatcher
import java.util.Date

class ValidationEventsFragment : BaseEventsFragment() {
    /**
     * Passed to updateModel both on creation and on refresh, so both loads ask for the same set of
     * event types.
     */
    private val allowedEventTypes: List<String> = listOf(
        "SeasonPassEvent",
        "Event",
        "TimeSlotEvent",
        "DailyTimeSlotEvent",
        "SubscriptionEvent"
    )

    override val listItemClickListener: View.OnClickListener
        get() = View.OnClickListener { view ->
            val event = view?.tag as EventEntity?
            val action =
                ValidationEventsFragmentDirections.actionValidationEventsFragmentToTicketsFragment(
                    event
                )
            findNavController().navigate(action)
        }

    override fun inflateLayout(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View =
        layoutInflater.inflate(R.layout.validation_events_fragment, viewGroup, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the base class produces no view, none of the wiring below runs.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null

        view.rvEvents.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(activity)
        view.rvEvents.layoutManager = mLayoutManager
        view.rvEvents.adapter = mAdapter

        setTitle(R.string.events)

        view.etSearch.addTextChangedListener(object : TextWatcher by EmptyTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                viewModel.applyFilter(editable.toString())
                // Each edit schedules the keyboard to hide, and focusing the field again cancels
                // that (see the focus listener).
                scheduleKeyboardHiding()
            }
        })

        view.swipeRefresh.setOnRefreshListener { viewModel.updateModel(allowedEventTypes) }

        view.etSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.applyFilter(textView.text.toString())
                hideSoftKeyboard()
                return@setOnEditorActionListener true
            }
            // Returning false for any other editor action leaves it to the default handling.
            false
        }

        view.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                cancelKeyboardHiding()
            }
        }

        view.btDone.setOnClickListener(this)
        view.btScan.setOnClickListener(this)

        viewModel.updateModel(allowedEventTypes)

        return view
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The scan button returns early so the base class never sees it; btDone and every
            // other id fall through to super.onClick.
            R.id.btScan -> { showScanFragment(); return }
        }

        super.onClick(view)
    }

    private fun showScanFragment() {
        findNavController().popBackStack()
    }

    override fun applyFilters(events: List<EventEntity>): List<EventEntity> =
        events.filterTo(ArrayList()) {
            val endAt = it.endAt
            // An event that ended an hour ago is dropped, while one ending now or later is kept;
            // an event with no end time is always dropped.
            endAt != null && !endAt.before(Date())
        }

    override fun hideProgress(tag: String) {
        super.hideProgress(tag)
        view?.swipeRefresh?.isRefreshing = false
    }

    override fun onStop() {
        super.onStop()
        // Setting the text fires afterTextChanged, so the view model's filter is also reset to an
        // empty query.
        view?.etSearch?.setText("")
    }
}
