/*
 * Shows the events of one season pass in a list split into active and inactive tabs, and checks in
 * the events the user selects. The season pass comes from the fragment arguments in onCreate.
 * onCreateView then wires the list, tabs, refresh gesture and buttons, and starts observing the
 * view model. Each list the view model emits is swapped into the adapter for the selected tab. The
 * same emission syncs the tab, recomputes the check-in button and either feeds the safe spot
 * manager or hides its panel. The adapter and its data observer belong to the fragment instance,
 * not the view, and are released in onDestroy.
 */
package no.peldero.ticketco.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.consumeEach

import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.SeasonPassListAdapter
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.ui.widgets.SafeSpotManager
import no.peldero.ticketco.utils.EmptyAdapterDataObserver
import no.peldero.ticketco.utils.EmptyOnTabSelectedListener
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.viewModels.SeasonPassListViewModel

class SeasonPassListFragment : AppBaseFragment(), View.OnClickListener, SeasonPassListAdapter.ListStateListener {
    private lateinit var mAdapter: SeasonPassListAdapter

    @Inject
    internal lateinit var mCheckInOutProcessor: CheckInOutProcessor
    private lateinit var mLayoutManager: LinearLayoutManager

    // Shows the placeholder while the list is empty
    private val adapterDataObserver = EmptyAdapterDataObserver {
        // This runs on every adapter change, and the observer lives from onCreate to onDestroy.
        // A change that arrives while there is no view is ignored.
        view?.findViewById<TextView>(R.id.placeholder)?.visibility =
                if (mAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }
    /**
     * Created lazily on first access, which is readArguments during onCreate.
     */
    private val viewModel by viewModels<SeasonPassListViewModel> { viewModelFactory }
    private lateinit var safeSpotManager: SafeSpotManager

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.season_pass_list_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the adapter is built; without arguments the view model's seasonPass is left
        // untouched.
        readArguments()

        // One adapter per fragment instance, so its data survives view recreation and onCreateView
        // only reattaches it.
        mAdapter = SeasonPassListAdapter(requireContext(), this)
        mAdapter.registerAdapterDataObserver(adapterDataObserver)
        mLayoutManager = LinearLayoutManager(activity)
    }

    private fun readArguments() {
        arguments?.let {
            val args = SeasonPassListFragmentArgs.fromBundle(it)
            viewModel.seasonPass = args.item
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) ?: return null

        viewModel.subscribeFragment(this)

        root.findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        // Replaced on every view creation because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        mLayoutManager = LinearLayoutManager(activity)
        root.findViewById<RecyclerView>(R.id.rvList).layoutManager = mLayoutManager
        root.findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter

        // Stays disabled until onListChanged sees a selection after the first emitted list.
        root.findViewById<Button>(R.id.btCheckInOut).isEnabled = false
        setTitle(R.string.select_event)

        root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            viewModel.updateModel()
        }

        root.findViewById<Button>(R.id.btCheckInOut).setOnClickListener(this)
        root.findViewById<Button>(R.id.btDone).setOnClickListener(this)

        root.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener by EmptyOnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the active list and 1 the inactive one; any other position does
                // nothing.
                when (tab.position) {
                    0 -> showActive()
                    1 -> showInactive()
                }
            }
        })

        // Rebuilt per view because it holds the root view and the view lifecycle scope.
        safeSpotManager = SafeSpotManager(root as ViewGroup, viewLifecycleOwner.lifecycleScope)
        // Safe spot results reach the adapter on the main thread. Collection stops when the
        // view's lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            safeSpotManager
                    .resultsChannel
                    .consumeEach { list ->
                        mAdapter.updateSafeSpot(list)
                    }
        }
        viewModel.modelLiveData.observe(viewLifecycleOwner, Observer { list ->
            root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            mAdapter.swapData(list, viewModel.selectedTab)
            // Keeps the visible tab in step with the view model; selecting the already selected
            // tab counts as a reselection, which the empty delegate ignores.
            root.findViewById<TabLayout>(R.id.tabLayout).getTabAt(viewModel.selectedTab)?.select()
            // Recomputed here because swapData can change which item is selected.
            onListChanged(mAdapter.selectedItem != null)
            // Safe spot data applies only to the active tab; on the inactive tab its panel is
            // hidden instead.
            if (viewModel.selectedTab == 0) {
                safeSpotManager.apply(list)
            } else {
                root.findViewById<ConstraintLayout>(R.id.panelSafeSpot).hide()
            }
        })

        // Requests data on every view creation, not only on a swipe.
        viewModel.updateModel()
        return root
    }

    fun showActive() {
        viewModel.showActive()
    }

    fun showInactive() {
        viewModel.showInactive()
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.btCheckInOut -> {
                // Only checked items that can still be checked in are sent; if the adapter has no
                // data, the click does nothing.
                mAdapter.data?.filter { it.checked && it.canBeCheckedIn() }?.let { list ->
                    safeSpotManager.validate(list) {
                        list.forEach { event: ItemEntity ->
                            mCheckInOutProcessor.checkIn(event, 1)
                        }
                        goBack()
                    }
                }
            }
            R.id.btDone -> {
                goBack()
            }
        }
    }

    override fun hideProgress(tag: String) {
        super.hideProgress(tag)
        // The view may already be gone, so the spinner is reset only when it exists.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
    }

    override fun onStart() {
        super.onStart()
        hideToolbar()
    }

    // MARK: SeasonPassListAdapter.ListStateListener

    override fun onListChanged(anySelected: Boolean) {
        view?.findViewById<Button>(R.id.btCheckInOut)?.let {
            // Needs both a selection and the active tab; a selected item while the inactive tab is
            // shown leaves the button disabled.
            it.isEnabled = anySelected && view?.findViewById<TabLayout>(R.id.tabLayout)?.selectedTabPosition == 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, matching the observer's lifetime to the
        // adapter's.
        mAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }
}
