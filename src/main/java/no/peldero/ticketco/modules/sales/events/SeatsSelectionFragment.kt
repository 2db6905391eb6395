/*
 * Lets the user give each reserved seat an item type, keeping the order, the seat list and the
 * sales panel in step. onCreate reads the event, section and reservation from the arguments.
 * onViewCreated then binds the views, builds the sales panel handler, loads the section map and
 * fills the seat list from the reservation's items. Tapping a seat opens a picker or an info
 * dialog, and these call back into itemTypeSelected or itemTypeRemoved, which update the seats
 * map, the panel and the row title. The bottom buttons are enabled only when the order's item
 * count equals the number of reserved items.
 */
package no.peldero.ticketco.modules.sales.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.peldero.ticketco.R
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.itemType.ItemTypeEntity
import no.peldero.ticketco.models.seats.Seat
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.SalesPanelHandler
import no.peldero.ticketco.network.responses.ReservationResultResponse
import no.peldero.ticketco.ui.fragments.AppNavFragment
import timber.log.Timber

class SeatsSelectionFragment : AppNavFragment(),
    ItemTypeListDialogFragment.ItemTypeSelector,
    SeatInfoDialogFragment.ItemTypeRemover {

    private val orderViewModel by viewModels<OrderViewModel> { viewModelFactory }
    private val seatsSelectionViewModel by viewModels<SeatsSelectionViewModel> { viewModelFactory }

    private lateinit var adapter: SeatsSelectionAdapter
    private lateinit var salesPanelHandler: SalesPanelHandler

    private var event: EventEntity? = null
    private var section: Section? = null
    private var reservationResultResponse: ReservationResultResponse? = null

    // Selected seats keyed by "row|seat"
    private val seats = mutableMapOf<String, Pair<Seat, ItemTypeEntity>>()

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.seats_selection_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before onViewCreated, because the view setup and the map load read event,
        // section and reservationResultResponse.
        readArguments()
        Timber.v("Order view model ${orderViewModel.hashCode()}")
    }

    private val clicker = View.OnClickListener { v ->
        when (v.id) {
            R.id.btViewMap -> showSectionMap()
            R.id.btDone -> goBack()
            // A seat whose "row|seat" key is not in seats has no item type yet, so it opens the
            // picker; a seat already in the map opens the info dialog instead.
            R.id.itemContent -> {
                val seat = v.getTag(R.string.seat_key) as Seat
                if (!seats.containsKey("${seat.row}|${seat.seat}")) {
                    showItemTypesDialog(seat)
                } else {
                    showSeatInfoDialog(seat)
                }
            }
        }
    }

    private fun showSectionMap() {
        // The navigation action needs a non-null section, so this throws if no section argument
        // was given.
        val action = SeatsSelectionFragmentDirections.actionSeatsSelectionFragmentToSectionMapFragment(
            event, section!!, SectionMapFragment.Mode.VIEW, reservationResultResponse?.uuid
        )
        findNavController().navigate(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seatsSelectionViewModel.subscribeFragment(this)
        val order = orderViewModel.requireOrder()
        // The order's reservation UUID becomes null when there is no reservation argument.
        order.reservationUUID = reservationResultResponse?.uuid

        requireView().findViewById<ImageButton>(R.id.btViewMap).setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<TextView>(R.id.tvEventName).text = event?.title
        requireView().findViewById<TextView>(R.id.tvTitle).text = section?.name

        salesPanelHandler = SalesPanelHandler(orderViewModel, this, view)

        if (section != null && event != null) {
            // Runs only when both arguments are present, so the fallback to 0 for the section id
            // is not reached here.
            seatsSelectionViewModel.loadSectionMap(event!!.id, section?.id ?: 0)
        }

        seatsSelectionViewModel.sectionMapLiveData.observe(viewLifecycleOwner) { section ->
            requireView().findViewById<TextView>(R.id.tvTitle).text = section.name
        }

        // The list, and the adapter the callbacks below use, are set up only when a reservation
        // argument exists.
        reservationResultResponse?.let {
            requireView().findViewById<RecyclerView>(R.id.rvSeats).layoutManager =
                LinearLayoutManager(context)

            adapter = SeatsSelectionAdapter(clicker)
            requireView().findViewById<RecyclerView>(R.id.rvSeats).adapter = adapter
            adapter.swapData(it.items)
        }

        checkOrderState()
    }

    /**
     * A null seat is ignored. Choosing again for the same seat overwrites its map entry, and the
     * matching reservation item takes the item type's title so its row shows it.
     */
    override fun itemTypeSelected(seat: Seat?, itemType: ItemTypeEntity) {
        seat?.let {
            seats["${seat.row}|${seat.seat}"] = Pair(seat, itemType)
            salesPanelHandler.addItemType(itemType, seat)
            reservationResultResponse?.items
                ?.firstOrNull { elem -> elem.row == seat.row && elem.seat == seat.seat }
                ?.let { item ->
                    item.title = itemType.title
                    adapter.notifyDataSetChanged()
                }
            checkOrderState()
        }
    }

    override fun itemTypeRemoved(row: String?, seat: String?) {
        // An unknown row and seat pair returns without changing anything.
        val seatData = seats["$row|$seat"] ?: return
        val seatPos = seatData.first

        seats.remove("$row|$seat")
        salesPanelHandler.removeItemType(seatData.second, seatPos)
        reservationResultResponse?.items
            ?.firstOrNull { it.row == seatPos.row && it.seat == seatPos.seat }
            ?.let { item ->
                item.title = null
                adapter.notifyDataSetChanged()
            }
        checkOrderState()
    }

    /**
     * For example, with 3 reserved items the buttons are enabled at an order quantity of 3 and
     * disabled at 2. With 0 items and quantity 0 they stay disabled because of the first check.
     */
    private fun checkOrderState() {
        salesPanelHandler.enableBottomButtons(
            orderViewModel.getItemsQty() > 0 &&
                    ((reservationResultResponse?.items?.size ?: 0) == orderViewModel.getItemsQty().toInt())
        )
    }

    private fun showItemTypesDialog(seat: Seat) {
        val newFragment = ItemTypeListDialogFragment.getInstance(seat)
        // Setting this fragment as the target lets the dialog reach the ItemTypeSelector callback;
        // both dialogs share the "section-map" tag.
        newFragment.setTargetFragment(this, 0)
        newFragment.show(fragmentManager!!, "section-map")
    }

    private fun showSeatInfoDialog(seat: Seat) {
        val newFragment = SeatInfoDialogFragment()
        newFragment.arguments = Bundle()
        newFragment.arguments!!.putParcelable("EVENT_OBJ", event)
        // The item type comes from seats under the same "row|seat" key, so it is null if the seat
        // has no entry.
        newFragment.arguments!!.putParcelable("ITEM_TYPE_OBJ", seats["${seat.row}|${seat.seat}"]?.second)
        newFragment.arguments!!.putParcelable("SEAT_OBJ", seat)
        newFragment.setTargetFragment(this, 0)
        newFragment.show(fragmentManager!!, "section-map")
    }

    private fun readArguments() {
        arguments?.let {
            val args = SeatsSelectionFragmentArgs.fromBundle(it)
            event = args.event
            section = args.section
            reservationResultResponse = args.reservation
        }
    }

    override fun goBack() {
        // The seats reservation is cleared before the fragment leaves, so seats held for this
        // screen are not kept after going back.
        orderViewModel.clearSeatsReservation { Timber.v("Seats reservation is cleared") }
        super.goBack()
    }
}
