/*
 * Lists the item types belonging to one Capacity, which arrives through navigation arguments.
 * Tapping an item adds it to the shared order, and its minus button removes one. readArguments
 * runs in onCreate, so capacity is set before onViewCreated reads it. The order LiveData keeps the
 * adapter's view of the order current. One click listener, also handed to the adapter, handles the
 * done, minus and item-content clicks by view id.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import no.peldero.ticketco.R
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.timeSlots.Capacity
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.events.SaleItemTypesAdapter
import no.peldero.ticketco.modules.timeslots.GridSpacingItemDecoration
import no.peldero.ticketco.ui.fragments.AppNavFragment

class TimeSlotItemTypesFragment : AppNavFragment() {

    private val orderViewModel by viewModels<OrderViewModel> { viewModelFactory }

    private var adapter: SaleItemTypesAdapter? = null

    private lateinit var capacity: Capacity

    /**
     * The btMinus and content ids come from the adapter's item views, because the adapter is built
     * with this same listener.
     */
    private val clicker = View.OnClickListener { view ->
        when (view.id) {
            R.id.btDone -> findNavController().popBackStack()

            R.id.btMinus -> {
                removeItemType(view)
            }

            R.id.content -> {
                addItemType(view)
            }
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.time_slot_item_types_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            // Uses the navigation Args class generated for this fragment to read the Capacity from
            // the bundle.
            capacity = TimeSlotItemTypesFragmentArgs.fromBundle(it).capacity
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().apply {
            // Pull-to-refresh is turned off. The list is filled once from the capacity further
            // below.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
            findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
            findViewById<TextView>(R.id.tvTitle).text = capacity.name
            // The caption is hidden when there is no description, so no empty line is left under
            // the title.
            if (capacity.description.isNullOrEmpty()){
                findViewById<TextView>(R.id.tvCaption).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.tvCaption).text = capacity.description
            }
        }

        adapter = SaleItemTypesAdapter(clicker)
        adapter?.setGridMode(false)

        // Bound to the view lifecycle, so updates stop when the view is destroyed. Each new order
        // is handed to the adapter.
        orderViewModel.orderLiveData.observe(viewLifecycleOwner) {
            adapter?.swapOrder(it)
        }

        requireView().findViewById<RecyclerView>(R.id.rvItemsList).adapter = adapter

        // The column count is a resource value, so it can differ per screen configuration.
        val columnCount = resources.getInteger(R.integer.sale_column_count)
        val layoutManager = GridLayoutManager(activity, columnCount)
        requireView().findViewById<RecyclerView>(R.id.rvItemsList).layoutManager = layoutManager

        if (columnCount > 1) { // Apply item column spacing only if grid has more than 1 column
            requireView().findViewById<RecyclerView>(R.id.rvItemsList).addItemDecoration(
                GridSpacingItemDecoration(columnCount, false,
                    resources.getDimensionPixelSize(R.dimen.dimen8dp))
            )
        }

        // Item types are converted to ItemTypeEntity, the type the adapter shows and the click
        // handlers read back from the view tag. A null list leaves the grid empty.
        capacity.itemTypes?.also { itemTypes ->
            val its = itemTypes.map { it.toItemTypeEntity() }
            adapter?.swapData(its)
        }
    }

    private fun addItemType(view: View?) {
        // Item views carry their ItemTypeEntity under R.string.item_type_key. The whole list is
        // then refreshed so the counts update right away.
        val itemType = view?.getTag(R.string.item_type_key) as ItemTypeEntity?
        orderViewModel.addItemType(itemType, null)
        adapter?.notifyDataSetChanged()
    }

    private fun removeItemType(view: View?) {
        // Mirrors addItemType: reads the same tag, removes through the view model, and refreshes
        // the whole list.
        val itemType = view?.getTag(R.string.item_type_key) as ItemTypeEntity?
        orderViewModel.removeItemType(itemType, null)
        adapter?.notifyDataSetChanged()
    }

}
