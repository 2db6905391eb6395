/*
 * Shows the ticket items of a time slot and lets the operator check them in, or check a single
 * item out. The items come from the navigation arguments in onCreate, go to SafeSpotManager and
 * are shown by TimeSlotTicketDetailsAdapter in a three-column grid. With one item, the action
 * button is set up once from that item's state. With several items, the adapter's selection count
 * drives the action button through a listener, and a toggle button selects or clears them all.
 * Check-ins pass through safeSpotManager.validate before CheckInOutProcessor runs, while a single
 * check-out calls the processor directly.
 */
package no.peldero.ticketco.modules.timeslots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

import no.peldero.ticketco.R
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.helpers.ItemAuditHelper
import no.peldero.ticketco.helpers.ItemProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.network.INetworkApi
import no.peldero.ticketco.ui.fragments.AppBaseFragment
import no.peldero.ticketco.ui.widgets.SafeSpotManager

class TicketTimeSlotDetailsFragment : AppBaseFragment(), View.OnClickListener {

    @Inject
    internal lateinit var mItemProcessor: ItemProcessor
    @Inject
    internal lateinit var mCheckInOutProcessor: CheckInOutProcessor
    @Inject
    internal lateinit var mNetworkApi: INetworkApi
    @Inject
    internal lateinit var appDatabase: AppDatabase
    /**
     * Assigned only in readArguments when arguments exist, so the fragment must be created with
     * arguments or the first read in onViewCreated throws.
     */
    private lateinit var items: List<ItemEntity>
    private lateinit var adapter: TimeSlotTicketDetailsAdapter
    @Inject
    internal lateinit var itemAuditHelper: ItemAuditHelper

    /**
     * Rebuilt in every onViewCreated, because it is bound to the current root view and the view
     * lifecycle scope.
     */
    private lateinit var safeSpotManager: SafeSpotManager

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.ticket_time_slot_details_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            // A null items array becomes an empty list, which leaves the action button at its
            // layout defaults and hides the toggle.
            items = TicketTimeSlotDetailsFragmentArgs.fromBundle(it).items?.asIterable()?.toList()
                ?: emptyList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root of the inflated layout must be a ViewGroup, or this cast throws.
        safeSpotManager = SafeSpotManager(view as ViewGroup, viewLifecycleOwner.lifecycleScope)
        safeSpotManager.apply(items)
        // Each safe-spot result is forwarded to the adapter on the main thread; the collector is
        // tied to the view's lifecycle and ends with it. Results are only consumed after the
        // adapter is assigned below.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            safeSpotManager.resultsChannel.consumeEach { adapter.updateSafeSpot(it) }
        }

        requireView().findViewById<Button>(R.id.btClose).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btAction).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btUncheckAll).setOnClickListener(this)
        // The select/clear toggle only makes sense with two or more items.
        requireView().findViewById<Button>(R.id.btUncheckAll).visibility = if (items.size > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (items.isNotEmpty()) {
            requireView().findViewById<Button>(R.id.btAction).setText(R.string.STR_CHECK_IN)
            if (items.size == 1) {
                requireView().findViewById<Button>(R.id.btAction).isEnabled = true
                // Runs on each view creation, so returning to this screen writes another audit
                // entry.
                itemAuditHelper.writeEntry(items.first(), "Time slot validation")
                // Check-out is tested before check-in, so an item that allows both is offered
                // check-out; if it allows neither, the button shows Continue and stays disabled.
                if (items.first().canBeCheckedOut()) {
                    requireView().findViewById<Button>(R.id.btAction).setBackgroundResource(R.drawable.red_btn_bkg)
                    requireView().findViewById<Button>(R.id.btAction).setText(R.string.STR_CHECK_OUT)
                } else {
                    if (items.first().canBeCheckedIn()) {
                        requireView().findViewById<Button>(R.id.btAction).setBackgroundResource(R.drawable.green_btn_bkg)
                        requireView().findViewById<Button>(R.id.btAction).setText(R.string.STR_CHECK_IN)
                    } else {
                        requireView().findViewById<Button>(R.id.btAction).setText(R.string.STR_CONTINUE)
                        requireView().findViewById<Button>(R.id.btAction).isEnabled = false
                    }
                }
            } else {
                // Several items: nothing is selected yet, so the action stays disabled and the
                // toggle starts in select-all mode.
                items.forEach {
                    itemAuditHelper.writeEntry(it, "Group of time slots")
                }
                requireView().findViewById<Button>(R.id.btAction).isEnabled = false
                switchCheckUnCheckButton(R.string.STR_CHECK_ALL)
            }
        }
        adapter = TimeSlotTicketDetailsAdapter(
            requireContext(),
            items,
            object : TimeSlotTicketDetailsAdapter.SelectionChangeListener {
                // For example, selecting two items enables the action with the check_in text
                // followed by " (2)" and switches the toggle to clear-all; dropping back to zero
                // restores the disabled state.
                override fun onSelectedItemsCountChanged(count: Int) {
                    if (count == 0) {
                        requireView().findViewById<Button>(R.id.btAction).isEnabled = false
                        requireView().findViewById<Button>(R.id.btAction).setText(R.string.STR_CHECK_IN)
                        switchCheckUnCheckButton(R.string.STR_CHECK_ALL)
                    } else {
                        requireView().findViewById<Button>(R.id.btAction).isEnabled = true
                        requireView().findViewById<Button>(R.id.btAction).text = "${getText(R.string.check_in)} ($count)"
                        switchCheckUnCheckButton(R.string.STR_UNCHECK_ALL)
                    }
                }
            })

        val manager = GridLayoutManager(activity, COLUMNS_COUNT)
        // With COLUMNS_COUNT 3, a full-width position spans 3 columns and any other position spans
        // 1.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Full-width rows take all the spans, other items share a row three at a time.
            override fun getSpanSize(position: Int): Int = if (adapter.isItemFullWidth(position)) COLUMNS_COUNT else 1
        }

        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        setTitle(R.string.ticket_info)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tickets_info_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close menu action behaves like a back press; any other item goes to the base class.
        return if (item.itemId == R.id.action_close) {
            activity?.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btAction -> {
                useItems()
            }

            R.id.btClose -> {
                goBack()
            }

            R.id.btUncheckAll -> {
                handleCheckUncheckAllItems()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hidden again on every start, so the toolbar stays hidden after returning from other
        // screens.
        hideToolbar()
    }

    private fun handleCheckUncheckAllItems() {
        // The tag holds the resource id that switchCheckUnCheckButton last stored, and the boxed
        // Int is compared by value; a tag that was never set falls into the clear-all branch.
        if (requireView().findViewById<Button>(R.id.btUncheckAll).tag == R.string.STR_CHECK_ALL) {
            switchCheckUnCheckButton(R.string.STR_UNCHECK_ALL)
            adapter.selectAllItems()
        } else {
            switchCheckUnCheckButton(R.string.STR_CHECK_ALL)
            adapter.unselectAllItems()
        }
    }

    /**
     * Keeps the tag and the label in step, since handleCheckUncheckAllItems reads the mode back
     * from the tag.
     */
    private fun switchCheckUnCheckButton(@StringRes typeRes: Int) {
        requireView().findViewById<Button>(R.id.btUncheckAll).tag = typeRes
        requireView().findViewById<Button>(R.id.btUncheckAll).setText(typeRes)
    }

    private fun useItems() {
        // goBack runs inside the validate callback, so the screen stays open until validate calls
        // back; a single item that allows neither check-in nor check-out does nothing.
        if (items.size == 1) {
            if (items.first().canBeCheckedIn()) {
                safeSpotManager.validate(items) {
                    itemAuditHelper.writeEntry(items.first(), "Use item")
                    mCheckInOutProcessor.checkIn(items.first(), 1)
                    goBack()
                }
            } else if (items.first().canBeCheckedOut()) {
                mCheckInOutProcessor.checkOut(items.first(), 1)
                goBack()
            }
        } else {
            // The whole selection is validated, but only the items that can be checked in are
            // audited and checked in, one unit each; the others are skipped without notice.
            val selectedItems = adapter.selectedItems
            safeSpotManager.validate(selectedItems) {
                selectedItems.forEach {
                    if (it.canBeCheckedIn()) {
                        itemAuditHelper.writeEntry(it, "Use item")
                        mCheckInOutProcessor.checkIn(it, 1)
                    }
                }
                goBack()
            }
        }
    }

    companion object {
        /**
         * Shared by the grid layout manager and the span lookup, so full-width rows always cover
         * every column.
         */
        const val COLUMNS_COUNT = 3
    }
}
