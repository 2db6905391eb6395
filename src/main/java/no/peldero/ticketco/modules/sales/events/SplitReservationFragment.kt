/*
 * Shows the items of one reservation in a grid, lets the user pick some, then splits the picked
 * items off and opens the details screen for the result. The reservation comes from the navigation
 * arguments. Its items are loaded when the view is created and again on each swipe-to-refresh. The
 * adapter keeps track of which items are picked. One shared click listener handles the action
 * button, the done/back buttons and item taps, and each progress indicator is shown and hidden
 * under the same string key.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import no.peldero.ticketco.R
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.modules.sales.reservations.SplitReservationItemsAdapter
import no.peldero.ticketco.modules.sales.reservations.SplitReservationViewModel
import no.peldero.ticketco.modules.timeslots.GridSpacingItemDecoration
import no.peldero.ticketco.ui.fragments.AppNavFragment

class SplitReservationFragment : AppNavFragment() {
    private val args: SplitReservationFragmentArgs by navArgs()
    private val splitReservationViewModel: SplitReservationViewModel by viewModels { viewModelFactory }

    private var adapter: SplitReservationItemsAdapter? = null

    /**
     * Item taps cast the view's tag to ItemEntity, so views with id content or btEdit must carry
     * their item as the tag.
     */
    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btAction -> navigateToDetailsScreen()
            R.id.btBack, R.id.btDone -> goBack()
            R.id.content, R.id.btEdit -> adapter?.selectItem(it.tag as ItemEntity)
        }
    }

    private fun navigateToDetailsScreen() {
        // Nothing happens if there is no adapter or nothing is selected. The selection is copied
        // into a new list before the coroutine starts, so taps made while the split runs don't
        // change what is sent.
        adapter?.selectedItems?.toList()?.takeIf { it.isNotEmpty() }?.let { items ->
            //call split and navigate
            showProgress("split-reservation")
            lifecycleScope.launch {
                val splitReservation =
                    splitReservationViewModel.splitReservation(args.reservation.uuid.orEmpty(), items)
                // The key must match the one given to showProgress, or the indicator stays up.
                withContext(Dispatchers.Main) { hideProgress("split-reservation") }
                // Navigation goes ahead even when the split returns null; then the details screen
                // gets an empty uuid and order id 0.
                val uuid = splitReservation?.uuid.orEmpty()
                val orderId = splitReservation?.orderId ?: 0L
                findNavController().navigate(
                    SplitReservationFragmentDirections.actionSplitReservationFragmentToAddReservationDetailsFragment(
                        uuid,
                        orderId
                    )
                )
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The view is not attached to the container here; the caller adds it.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View =
        layoutInflater.inflate(R.layout.split_reservation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initAdapter()
        // Only btAction and btDone get the shared listener in this fragment; item views get it
        // through the adapter.
        requireView().findViewById<MaterialButton>(R.id.btAction).setOnClickListener(clicker)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener {
                refreshItems()
            }
    }

    private fun initToolbar() {
        // The title falls back to the reservation's uuid when it has no name.
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            args.reservation.reservationName ?: args.reservation.uuid
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
    }

    private fun refreshItems() {
        showProgress("get-reservation")
        lifecycleScope.launch {
            // An empty uuid is passed on as is when the reservation has none.
            val list = splitReservationViewModel.getReservation(args.reservation.uuid.orEmpty())
            withContext(Dispatchers.Main) { hideProgress("get-reservation") }
            adapter?.swapData(list)
            // The spinner is turned off after every load, including the first one, which no swipe
            // started.
            withContext(Dispatchers.Main) {
                // The view may be gone by the time the load finishes, so it is read with safe
                // calls.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
                    ?.isRefreshing = false
            }
        }
    }

    private fun initAdapter() {
        adapter = SplitReservationItemsAdapter(clicker)
        requireView().findViewById<RecyclerView>(R.id.rvItemsList).adapter = adapter
        // The first load starts as soon as the adapter is attached, before the layout manager is
        // set.
        refreshItems()

        val columnCount = resources.getInteger(R.integer.sale_column_count)
        val layoutManager = GridLayoutManager(activity, columnCount)
        requireView().findViewById<RecyclerView>(R.id.rvItemsList).layoutManager = layoutManager
        // Spacing between cells is added only when there is more than one column.
        if (columnCount > 1) {
            requireView().findViewById<RecyclerView>(R.id.rvItemsList)
                .addItemDecoration(
                    GridSpacingItemDecoration(
                        columnCount,
                        false, //includeEdge
                        resources.getDimensionPixelSize(R.dimen.dimen8dp)
                    )
                )
        }
    }
}
