/*
 * Base for event list screens: it builds an adapter in onCreate, passes each event list from the
 * view model through applyFilters into that adapter, and stops the pull-to-refresh spinner on
 * every update. Subclasses supply the item click listener and may override the filter or the
 * adapter.
 */
package no.peldero.ticketco.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.BaseEventsAdapter
import no.peldero.ticketco.adapters.EventsAdapter
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.viewModels.EventsViewModel

abstract class BaseEventsFragment : AppBaseFragment(),
	View.OnClickListener 
{

	protected var mAdapter: BaseEventsAdapter? = null
	protected var mLayoutManager: LinearLayoutManager? = null

	protected val viewModel: EventsViewModel by viewModels { viewModelFactory }

	abstract val listItemClickListener: View.OnClickListener

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Builds the adapter only once per instance; listItemClickListener must already be set
		// when this runs.
		if (mAdapter == null) {
			initAdapter()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.subscribeFragment(this)
		viewModel.eventsLiveData.observe(viewLifecycleOwner) { eventsLiveData ->
			mAdapter!!.swapData(applyFilters(eventsLiveData))
			view.findViewById<SwipeRefreshLayout>(R.id.fbe_refresh_layout)?.isRefreshing = false
		}
	}

	open fun applyFilters(events: List<EventEntity>): List<EventEntity> {
		return events
	}

	protected open fun initAdapter() {
		mAdapter = EventsAdapter(listItemClickListener)
	}

	override fun onClick(view: View) {
		if (view.id == R.id.be_back || view.id == R.id.btDone) {
			goBack()
		}
	}

	override fun onStart() {
		super.onStart()
		hideToolbar()
	}
}
