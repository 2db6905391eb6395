/*
 * Lists the item types of one event, optionally limited to a seating section's areas, and lets the
 * user add or remove them in an order held by OrderViewModel through SalesPanelHandler. Item types
 * come from SaleItemTypesViewModel, filtered by search text and by either a selected group chip or
 * the section, and reach SaleItemTypesAdapter through swapData. Order changes reach the adapter
 * through swapOrder and also toggle the bottom buttons. onCreate reads the arguments before
 * onViewCreated, which builds both layout managers and the adapter before applying the stored grid
 * or list mode, and creates the panel handler before the first checkOrderState. Card and toolbar
 * taps all go through one shared listener that dispatches on view id.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import javax.inject.Inject
import no.peldero.ticketco.R
import no.peldero.ticketco.helpers.PrefsHelper
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.itemType.ItemTypeGroupEntity
import no.peldero.ticketco.models.seats.Seat
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.SalesPanelHandler
import no.peldero.ticketco.modules.sales.ShoppingCardViewModel
import no.peldero.ticketco.modules.timeslots.GridSpacingItemDecoration
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.ClearableEditText
import no.peldero.ticketco.utils.EmptyTextWatcher

/**
 * Preference key for grid mode; switchViewMode and onViewCreated use the same string as a literal.
 */
const val USE_GRID_MODE = "USE_GRID_MODE"

class SaleItemTypesFragment : AppNavFragment() {

    private lateinit var salesPanelHandler: SalesPanelHandler
    private val saleItemsViewModel by viewModels<SaleItemTypesViewModel> { viewModelFactory }
    private val shoppingCardViewModel by viewModels<ShoppingCardViewModel> { viewModelFactory }
    private val orderViewModel by viewModels<OrderViewModel> { viewModelFactory }

    /**
     * Set from the navigation arguments in readArguments; a null event there throws.
     */
    private var event: EventEntity? = null
    private var adapter: SaleItemTypesAdapter? = null

    //search by group id
    private var selectedGroupId: Long? = null

    /**
     * Computed in onCreate, at least 1, and shared by the grid layout manager and the spacing
     * decoration.
     */
    private var maxColumnCount = 0
    private lateinit var gridlayoutManager: GridLayoutManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var gridItemDecorator: RecyclerView.ItemDecoration

    private var section: Section? = null
    /**
     * True only when the section argument has at least one area; it switches filtering, seat
     * building and group chips.
     */
    private var areaItemTypes = false

    @Inject
    internal lateinit var prefsHelper: PrefsHelper

    private var useGridMode = true

    /**
     * Shared by the adapter's cards and the toolbar buttons; card clicks rely on the tags set in
     * the adapter's bind.
     */
    private val clicker = View.OnClickListener { view ->
        when (view.id) {
            R.id.content -> addItemType(view)
            R.id.btMinus -> removeItemType(view)
            R.id.btDone -> doneClick()
            R.id.btShoppingCard ->
                findNavController().navigate(ItemsSelectionFragmentDirections.actionGlobalShoppingCardFragment())
            R.id.btViewMode -> switchViewMode()
            R.id.btIcon -> {
                //Item type info
                showItemTypeInfo(view.getTag(R.string.item_type_key) as ItemTypeEntity)
            }
        }
    }

    private fun showItemTypeInfo(itemType: ItemTypeEntity) {
    }

    private fun switchViewMode() {
        // Flips the mode, stores it so the next view creation starts in it, and applies it at
        // once.
        useGridMode = !useGridMode
        prefsHelper.setBoolean("USE_GRID_MODE", useGridMode)
        updateViewMode()
    }


    /**
     * While a group is selected the button acts as back: it restores the event toolbar and chips,
     * clears the group and reloads the full list; otherwise it leaves the screen.
     */
    private fun doneClick() {
        if (selectedGroupId == null) {
            goBack()
        } else {
            initToolbar()
            selectedGroupId = null
            refreshItemTypes()
        }
    }

    /**
     * Reads the tags set on the tapped card and updates the order through the panel handler. It
     * then rebinds only that row so its count and highlight refresh, and rechecks the bottom
     * buttons.
     */
    private fun removeItemType(view: View?) {
        val itemType = view?.getTag(R.string.item_type_key) as ItemTypeEntity?
        val pos = view?.getTag(R.string.position_key) as Int?
        salesPanelHandler.removeItemType(itemType, getSeat())
        if (pos != null) {
            adapter?.notifyItemChanged(pos)
        }
        checkOrderState()
    }

    /**
     * Same flow as removeItemType, for adding one item type.
     */
    private fun addItemType(view: View?) {
        val itemType = view?.getTag(R.string.item_type_key) as ItemTypeEntity?
        val pos = view?.getTag(R.string.position_key) as Int?
        salesPanelHandler.addItemType(itemType, getSeat())
        if (pos != null) {
            adapter?.notifyItemChanged(pos)
        }
        checkOrderState()
    }

    /**
     * In area mode each item is tied to the section id and its first area's uuid; readArguments
     * enables area mode only when areas is non-empty, so index 0 exists. Outside area mode no seat
     * is passed.
     */
    private fun getSeat() =
        if (areaItemTypes) {
            val areaId = section?.areas?.get(0)?.area_uuid
            Seat(sectionId = section?.id, areaUUID = areaId)
        } else null

    /**
     * Narrows the list to the tapped chip's group and shows the group and event titles in the
     * toolbar. It also swaps the close icon for a back arrow and hides the chips; doneClick undoes
     * this.
     */
    val chipClicker = View.OnClickListener {
        val group = it.tag as ItemTypeGroupEntity
        selectedGroupId = group.id

        refreshItemTypes()
        requireView().findViewById<TextView>(R.id.tvTitle).text = group.title
        requireView().findViewById<TextView>(R.id.tvCaption).text = event?.title
        requireView().findViewById<ImageButton>(R.id.btDone)
            .setImageResource(R.drawable.arrow_back_yellow_24dp)
        requireView().findViewById<ChipGroup>(R.id.groupChips).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Number of grid columns that fit the screen width, e.g. 1080 px wide with a 300 px item
        // width gives 3 columns; a width under one item still gives 1 column.
        maxColumnCount =
            (resources.displayMetrics.widthPixels / resources.getDimension(R.dimen.item_grid_width)).toInt()
                .coerceAtLeast(1)
        // Must run before the view model gets the event id below, since event is only set here.
        readArguments()

        saleItemsViewModel.eventId = event!!.id
    }

    private fun readArguments() {
        arguments?.let {
            val args = SaleItemTypesFragmentArgs.fromBundle(it)

            event = args.event
                ?: throw RuntimeException("Event is null!")

            section = args.section
            // A null section or one with no areas leaves area mode off.
            areaItemTypes = section?.areas?.isNotEmpty() ?: false
        }
    }

    /**
     * Releases what the order view model and panel handler hold.
     */
    override fun onDestroy() {
        super.onDestroy()
        orderViewModel.disposeAll()
        salesPanelHandler.disposeAll()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(
            R.layout.sale_item_types_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both layout managers and the decoration are built once here and swapped in by
        // updateViewMode, which needs them initialised first.
        gridlayoutManager = GridLayoutManager(requireContext(), maxColumnCount)
        linearLayoutManager = LinearLayoutManager(requireContext())
        gridItemDecorator = GridSpacingItemDecoration(
            maxColumnCount,
            false,
            resources.getDimensionPixelSize(R.dimen.dimen8dp)
        )

        // Starts an order for this event; 0 is passed if no event is set.
        orderViewModel.createOrder(event?.id ?: 0L)

        initToolbar()
        initAdapter()

        // Restores the mode saved by switchViewMode; it runs after initAdapter so the adapter
        // receives the mode too.
        useGridMode = prefsHelper.getBoolean("USE_GRID_MODE")
        updateViewMode()

        saleItemsViewModel.subscribeFragment(this)
        // Created here so the later checkOrderState call and card clicks can use it.
        salesPanelHandler = SalesPanelHandler(orderViewModel, this, view)

        if (event != null) {
            // New item types replace the adapter's list and end any pull-to-refresh spinner.
            saleItemsViewModel.itemTypesLiveData.observe(viewLifecycleOwner, Observer {
                adapter?.swapData(it)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                    false
            })
        }

        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<ImageButton>(R.id.btShoppingCard).setOnClickListener(clicker)
        requireView().findViewById<ImageButton>(R.id.btViewMode).setOnClickListener(clicker)

        // Shows the cart badge with the count; zero hides it and null leaves it as it is.
        shoppingCardViewModel.cardItemsCountLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    if (it == 0L) {
                        requireView().findViewById<TextView>(R.id.tvShoppingCardQty).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.tvShoppingCardQty).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvShoppingCardQty).text =
                            it.toString()
                    }
                }
            })

        requireView().findViewById<ClearableEditText>(R.id.tvSearch)
            .addTextChangedListener(object : TextWatcher by EmptyTextWatcher() {
                // Each edit reloads with the new text and schedules hiding the keyboard.
                override fun afterTextChanged(editable: Editable) {
                    refreshItemTypes()
                    scheduleKeyboardHiding()
                }
            })

        requireView().findViewById<ClearableEditText>(R.id.tvSearch)
            .setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshItemTypes()
                    hideSoftKeyboard()
                    true
                } else {
                    false
                }
            }

        // Refreshing reruns the current filter; the spinner stops when itemTypesLiveData next
        // emits.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            refreshItemTypes()
        }

        // The remaining-count label stays hidden unless area mode loads section sales, whose
        // callback shows the count followed by the STR_LEFT text.
        requireView().findViewById<TextView>(R.id.tvTotalQty).visibility = View.GONE
        // Group chips are offered only outside area mode.
        if (!areaItemTypes) {
            initGroups()
        } else {
            if (event != null && section != null) {
                saleItemsViewModel.loadSectionSales(event!!, section!!) { count ->
                    requireView().findViewById<TextView>(R.id.tvTotalQty).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvTotalQty).text =
                        "$count ${context?.getString(R.string.STR_LEFT)}"
                }
            }
        }

        // Sets the bottom buttons for the starting order and triggers the first load.
        checkOrderState()
        refreshItemTypes()
    }

    /**
     * Grid mode uses the grid manager plus the spacing decoration; list mode uses the linear
     * manager and removes that same decoration instance.
     */
    private fun updateViewMode() {
        requireView().findViewById<ImageButton>(R.id.btViewMode)
            .setImageResource(if (useGridMode) R.drawable.ic_list else R.drawable.ic_grid)

        if (useGridMode) {
            requireView().findViewById<RecyclerView>(R.id.rvItemsList).layoutManager =
                gridlayoutManager

            requireView().findViewById<RecyclerView>(R.id.rvItemsList)
                .addItemDecoration(gridItemDecorator)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvItemsList).layoutManager =
                linearLayoutManager

            requireView().findViewById<RecyclerView>(R.id.rvItemsList)
                .removeItemDecoration(gridItemDecorator)
        }

        adapter?.setGridMode(useGridMode)
    }

    /**
     * Resets the toolbar to the event view: event title and period, close icon and visible chips.
     */
    private fun initToolbar() {
        requireView().findViewById<TextView>(R.id.tvTitle).text = event?.title
        requireView().findViewById<TextView>(R.id.tvCaption).text = event?.period
        requireView().findViewById<ImageButton>(R.id.btDone)
            .setImageResource(R.drawable.ic_close_yellow)
        requireView().findViewById<ChipGroup>(R.id.groupChips).visibility = View.VISIBLE
    }

    /**
     * Area mode filters by the search text within the section; otherwise by search text and the
     * selected group, which is null when no chip is chosen.
     */
    private fun refreshItemTypes() {
        if (areaItemTypes) {
            if (section != null) {
                saleItemsViewModel.applyFilterByArea(
                    requireView().findViewById<ClearableEditText>(R.id.tvSearch).text.toString(),
                    section!!
                )
            }
        } else {
            saleItemsViewModel.applyFilter(
                requireView().findViewById<ClearableEditText>(R.id.tvSearch).text.toString(),
                selectedGroupId
            )
        }
    }

    /**
     * Groups are requested once per view; each emission rebuilds the chips.
     */
    private fun initGroups() {
        //Groups
        if (event != null) {
            saleItemsViewModel.loadGroups(event!!.id)
        }
        saleItemsViewModel.itemTypeGroupsLiveData.observe(viewLifecycleOwner, Observer { groups ->
            if (groups != null) {
                buildGroupChips(groups)
            }
        })
    }

    private fun buildGroupChips(groups: List<ItemTypeGroupEntity>) {
        // Clears old chips first so a repeated emission does not add duplicates.
        requireView().findViewById<ChipGroup>(R.id.groupChips).removeAllViews()
        groups.forEach { group ->
            val wrapper = ContextThemeWrapper(context, R.style.GroupChipStyle)
            val chip = Chip(wrapper)
            chip.layoutParams = ViewGroup.LayoutParams(wrapper, null)
            chip.chipBackgroundColor = getColorStateList(R.color.dark_grey)
            chip.chipCornerRadius = 0f
            chip.text = group.title
            chip.isClickable = true
            chip.setOnClickListener(chipClicker)
            // The tag carries the group for chipClicker to read.
            chip.tag = group
            requireView().findViewById<ChipGroup>(R.id.groupChips).addView(chip)
        }
    }

    private fun initAdapter() {
        adapter = SaleItemTypesAdapter(clicker)
        requireView().findViewById<RecyclerView>(R.id.rvItemsList).adapter = adapter

        // Each order update rebinds every row's count and rechecks the bottom buttons.
        orderViewModel.orderLiveData.observe(viewLifecycleOwner, Observer {
            adapter?.swapOrder(it)
            checkOrderState()
        })
    }

    private fun checkOrderState() {
        // The bottom buttons are enabled only when the order holds at least one item.
        val isDone = orderViewModel.getItemsQty() > 0
        salesPanelHandler.enableBottomButtons(isDone)
    }
}
