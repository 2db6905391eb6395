/*
 * Shows one group's items in a three-column grid, split into an active tab and an inactive tab,
 * and lets the user select items and check them in. Data flows from the view model's itemsLiveData
 * into updateView, which clears the selection, swaps the adapter data and, on the active tab,
 * passes the items to SafeSpotManager. Taps go through handleDecoratorClick, which keeps each
 * item's checked flag and mCheckedItems in step. The Use button validates the selection through
 * SafeSpotManager, then checks each item in and navigates back. onCreate must set up the view
 * model and PhotoHelper before onViewCreated builds the views and adapter.
 */
package no.peldero.ticketco.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.group_items_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.GroupItemsAdapter
import no.peldero.ticketco.helpers.CheckInOutProcessor
import no.peldero.ticketco.models.db.AppDatabase
import no.peldero.ticketco.models.item.ItemEntity
import no.peldero.ticketco.models.ui.ItemDecorator
import no.peldero.ticketco.ui.widgets.GroupItemView
import no.peldero.ticketco.ui.widgets.SafeSpotManager
import no.peldero.ticketco.utils.EmptyAdapterDataObserver
import no.peldero.ticketco.utils.EmptyOnTabSelectedListener
import no.peldero.ticketco.utils.HorizontalSpaceItemDecoration
import no.peldero.ticketco.utils.PhotoHelper
import no.peldero.ticketco.utils.hide
import no.peldero.ticketco.viewModels.GroupItemsViewModel

class GroupItemsFragment : AppBaseFragment(), View.OnClickListener, View.OnLongClickListener {
    @Inject
    internal lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var mCheckInOutProcessor: CheckInOutProcessor

    private val groupItemsViewModel: GroupItemsViewModel by viewModels { viewModelFactory }
    private lateinit var mAdapter: GroupItemsAdapter
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var groupUUID: String
    private lateinit var cid: String
    /**
     * Decorators the user has selected; its size is the count shown on the Use button. It is
     * cleared on every refresh, on every new item list and after check-in.
     */
    internal val mCheckedItems = mutableSetOf<ItemDecorator>()
    /**
     * Shows the placeholder only while the adapter is empty. It is registered in onViewCreated and
     * unregistered in onDestroyView, and it looks the view up again each time because view can be
     * null.
     */
    private val adapterDataObserver = EmptyAdapterDataObserver {
        if (view?.findViewById<TextView?>(R.id.placeholder) != null) {
            if (mAdapter.itemCount > 0) {
                view?.findViewById<TextView>(R.id.placeholder)?.visibility = View.GONE
            } else {
                view?.findViewById<TextView>(R.id.placeholder)?.visibility = View.VISIBLE
            }
        }
    }

    private lateinit var photoHelper: PhotoHelper

    private lateinit var safeSpotManager: SafeSpotManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // groupUUID and cid are lateinit and set only inside readArguments, so this call must come
        // before they are read just below.
        readArguments()

        groupItemsViewModel.apply {
            groupUuid = groupUUID
            customerID = cid
        }

        photoHelper = PhotoHelper(appDatabase, this)
    }

    private fun readArguments() {
        arguments?.let {
            val args = GroupItemsFragmentArgs.fromBundle(it)
            // Missing arguments become empty strings rather than null.
            groupUUID = args.groupUUID ?: ""
            cid = args.cid ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before the LiveData observer is attached, because updateView calls apply
        // on it.
        safeSpotManager = SafeSpotManager(view as ViewGroup, viewLifecycleOwner.lifecycleScope)
        // The channel results are consumed on the main thread because they change the adapter. The
        // collection ends with the view's lifecycle scope, when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch (Dispatchers.Main) {
            safeSpotManager.resultsChannel.consumeEach { results ->
                mAdapter.updateSafeSpot(results)
            }
        }
        groupItemsViewModel.subscribeFragment(this)

        requireView().findViewById<RecyclerView>(R.id.rvItems).setHasFixedSize(true)
        mLayoutManager = GridLayoutManager(
            activity,
            3
        )
        mLayoutManager.apply {
            // Entries with an item take one column, the others span the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With 3 columns, an entry holding an item takes one cell and any other entry
                    // takes the full row. For example, a header followed by four items gives one
                    // header row, a row of three items and a row with one item. The lookup returns
                    // 0 while the list is null or empty.
                    return if (groupItemsViewModel.itemsLiveData.value.isNullOrEmpty())
                        0
                    else if (groupItemsViewModel.itemsLiveData.value?.get(position)
                            ?.hasItem() == true
                    ) {
                        1
                    } else
                        3
                }
            }
        }
        mAdapter = GroupItemsAdapter(
            requireContext(),
            this,
            appDatabase
        )
        // Registered before data arrives, so the first swap already sets the placeholder.
        mAdapter.registerAdapterDataObserver(adapterDataObserver)

        groupItemsViewModel.itemsLiveData.observe(
            viewLifecycleOwner, {
                updateView(it)
                // Stops the pull-to-refresh spinner once a new list has arrived.
                swipeRefresh.isRefreshing = false
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rvItems).layoutManager =
            mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvItems)
            .addItemDecoration(HorizontalSpaceItemDecoration(12))
        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = mAdapter

        val tabs: TabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)

        // Delegating to EmptyOnTabSelectedListener leaves only onTabSelected to implement.
        // Position 0 shows active items, 1 shows inactive items, and any other position is
        // ignored.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener by EmptyOnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> showActive()
                    1 -> showInactive()
                }
            }
        })

        btUse.setOnClickListener(this)
        btUncheckAll.setOnClickListener(this)
        amountPanel.setOnClickListener(this)

        updateSelectedItemsCountOnUseButton()
        switchCheckUnCheckButton(R.string.STR_CHECK_ALL)

        // Reselects the tab index kept in the view model, so a recreated view opens on the same
        // tab.
        tabLayout.getTabAt(groupItemsViewModel.selectedTab)?.select()

        swipeRefresh.setOnRefreshListener {
            refreshItems()
        }

        updatePhotoButton()
    }

    private fun updatePhotoButton() {
        // Redraws every row so photo state shown by the adapter is refreshed.
        mAdapter.notifyDataSetChanged()
    }

    private fun refreshItems() {
        groupItemsViewModel.refreshItems()
        // Only the set is cleared here; the Use button count drops to 0.
        mCheckedItems.clear()
        updateSelectedItemsCountOnUseButton()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, for example after returning from ticket details or the camera.
        refreshItems()
    }

    fun showActive() {
        switchCheckUnCheckButton(R.string.STR_CHECK_ALL)
        // Check all / uncheck all is only enabled on the active tab.
        btUncheckAll.isEnabled = true
        groupItemsViewModel.showActiveItems()
    }

    fun showInactive() {
        btUncheckAll.isEnabled = false
        groupItemsViewModel.showInactiveItems()
    }

    override fun inflateLayout(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.group_items_fragment, viewGroup, false)
    }

    override fun onStart() {
        super.onStart()
        showToolbar()
    }

    override fun onStop() {
        super.onStop()
        hideToolbar()
    }

    private fun updateView(it: List<ItemDecorator>) {
        // The selection from the previous list is dropped before the new list is swapped in, so no
        // item stays selected after a reload.
        uncheckAllItems()
        updateSelectedItemsCountOnUseButton()
        mAdapter.swapData(it)
        tabLayout.getTabAt(groupItemsViewModel.selectedTab)?.select()
        if (groupItemsViewModel.selectedTab == 0) {
            // Only non-null items are passed on. On the inactive tab the safe spot panel is hidden
            // instead.
            safeSpotManager.apply(it.mapNotNull {decorator -> decorator.item})
        } else {
            panelSafeSpot.hide()
        }
    }

    override fun onClick(view: View) {
        // The id checks are tried first and the GroupItemView type check third. Whatever was
        // clicked, the Use count is refreshed afterwards.
        when {
            view.id == R.id.btUse -> {
                useItems()
            }
            view.id == R.id.btUncheckAll -> {
                handleCheckUncheckAllItems()
            }
            view is GroupItemView -> {
                handleGroupViewClick(view)
            }
            view.id == R.id.btMakePhoto -> {
                // The photo button's tag carries the ItemEntity it belongs to.
                photoHelper.makePhoto(view.tag as ItemEntity)
            }
        }
        updateSelectedItemsCountOnUseButton()
    }

    private fun uncheckAllItems() {
        getCheckedItems().forEach {
            it.checked = false
        }

        mCheckedItems.clear()

        mAdapter.notifyDataSetChanged()
        switchCheckUnCheckButton(R.string.STR_CHECK_ALL)
    }


    private fun checkAllItems() {
        // Every entry goes through the same toggle as a tap, so only valid, clickable items that
        // can be checked in are added. Entries already checked are toggled off.
        groupItemsViewModel.itemsLiveData.value?.forEach { handleDecoratorClick(it) }

        mAdapter.notifyDataSetChanged()
        switchCheckUnCheckButton(R.string.STR_UNCHECK_ALL)
    }

    private fun useItems() {
        val checkedItems = getCheckedItems()
        // The block checks in each selected item with a quantity of 1, clears the selection and
        // navigates back.
        safeSpotManager.validate(checkedItems) {
            checkedItems.forEach {
                mCheckInOutProcessor.checkIn(it, 1)
            }
            mCheckedItems.clear()
            goBack()
        }
    }

    private fun getCheckedItems(): List<ItemEntity> {
        return mCheckedItems.mapNotNull{ it.item }
    }

    private fun updateSelectedItemsCountOnUseButton() {
        view?.findViewById<Button?>(R.id.btUse)?.let{
            // Builds the label from the STR_USE text, a space and the count, e.g. "Use 2" for two
            // selected items in an English locale.
            it.text = String.format(Locale.getDefault(), "%s %d", getString(R.string.STR_USE), mCheckedItems.size)
        }
    }

    private fun handleGroupViewClick(view: GroupItemView) {
        handleDecoratorClick(view.item)

        mAdapter.notifyDataSetChanged()
    }

    private fun handleDecoratorClick(item: ItemDecorator?) {
        val itemObject = item?.item
        itemObject?.apply {
            // Invalid or non-clickable entries are ignored. Valid ones become the adapter's
            // selected item even when they cannot be checked in.
            if (isValid() && item.clickable) {
                mAdapter.setSelectedItem(item)
                if (canBeCheckedIn()) {
                    if (checked) {
                        checked = false
                        mCheckedItems.remove(item)
                    } else {
                        checked = true
                        mCheckedItems.add(item)
                    }
                }
            }
        }

        // The button only switches to uncheck-all here; emptying the set does not switch it back.
        if (mCheckedItems.isNotEmpty()) {
            switchCheckUnCheckButton(R.string.STR_UNCHECK_ALL)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onLongClick(view: View): Boolean {
        if (view is GroupItemView) {
            // Without a decorator the long press is not consumed. The decorator's item is
            // force-unwrapped for navigation to ticket details.
            val decorator = view.item ?: return false
            findNavController().navigate(
                GroupItemsFragmentDirections.actionGroupItemsFragmentToTicketDetailsFragment(
                    decorator.item!!
                )
            )
            return true
        }
        return false
    }

    private fun handleCheckUncheckAllItems() {
        // The button's tag stores the string resource it currently shows, and that resource
        // decides which action runs.
        if (btUncheckAll.tag == R.string.STR_CHECK_ALL) {
            checkAllItems()
        } else {
            uncheckAllItems()
        }
    }

    private fun switchCheckUnCheckButton(resId: Int) {
        btUncheckAll.tag = resId
        btUncheckAll.setText(resId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that PhotoHelper does not handle are passed on to the base class.
        if (photoHelper.handleResult(requestCode, resultCode, data)) {
            updatePhotoButton()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
