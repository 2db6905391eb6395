/*
 * Shows one seating section of an event and sends the user on from it: to the section map, the
 * shopping cart, back, or into automatic seat reservation. The event and section come from
 * navigation arguments read in onCreate. A cart badge follows the item count from the shopping
 * card view model. Each time the view is created, the current order is cleared. Automatic
 * selection first opens a count dialog with this fragment as its target. startAutoSelectionFor
 * then creates an order, requests that many seats from OrderProcessor, and on success navigates to
 * seat selection with the reservation result.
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

import com.google.android.material.button.MaterialButton

import no.peldero.ticketco.R
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.seats.Section
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.ShoppingCardViewModel
import no.peldero.ticketco.network.responses.ReservationResultResponse
import no.peldero.ticketco.ui.fragments.AppNavFragment

class ItemsSelectionFragment : AppNavFragment() {

    /**
     * Null when no arguments were given. Later code then passes 0 as the event id, or a null event
     * to navigation.
     */
    private var event: EventEntity? = null
    private var section: Section? = null

    private val shoppingCardViewModel by viewModels<ShoppingCardViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    private
    fun showShoppingCardFragment() {
        findNavController().navigate(ItemsSelectionFragmentDirections.actionGlobalShoppingCardFragment())
    }

    private fun showItemCountDialog() {
        ItemsCountDialogFragment().also {
            it.arguments = Bundle()
            // Makes this fragment the dialog's target so the dialog can reach it after being
            // shown.
            it.setTargetFragment(this, 0)
        }.also {
            // fragmentManager!! throws if the fragment is not attached when the button is tapped.
            it.show(fragmentManager!!, "items-selection")
        }

    }

    /**
     * A null count does nothing. Otherwise the order is created before the reservation request is
     * sent.
     */
    fun startAutoSelectionFor(itemCount: Int?) {
        itemCount?.let { count ->
            orderViewModel.createOrder(event?.id ?: 0L)
            // A missing section falls back to id 0, so the reservation request is still sent.
            val sectionId = section?.id ?: 0L
            orderProcessor.createAutoSeatsReservation(
                event?.id,
                sectionId,
                count,
                object : OrderProcessor.SimpleCallback(this) {
                    override fun successReservation(reservationResultResponse: ReservationResultResponse) {
                        findNavController().navigate(
                            ItemsSelectionFragmentDirections.actionItemsSelectionFragmentToSeatsSelectionFragment(
                                event,
                                section,
                                reservationResultResponse
                            )
                        )
                    }
                })
        }
    }

    /**
     * Does nothing when section is null, while showSectionView below throws in that case; both go
     * to the same destination with no reservation.
     */
    private fun showSectionMap() {
        section?.let {
            findNavController().navigate(
                ItemsSelectionFragmentDirections.actionItemsSelectionFragmentToSectionMapFragment(
                    event, it, reservationUUID = null
                )
            )
        }
    }

    private fun showSectionView() {
        findNavController().navigate(
            ItemsSelectionFragmentDirections.actionItemsSelectionFragmentToSectionMapFragment(
                event, section!!, reservationUUID = null
            )
        )
    }

    private fun readArguments() {
        arguments?.let {
            // Parses the bundle with the generated Safe Args class and copies both values into the
            // fields.
            val args = ItemsSelectionFragmentArgs.fromBundle(it)
            section = args.section
            event = args.event
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View? =
        layoutInflater.inflate(R.layout.items_selection_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, so any order built
        // earlier is dropped.
        orderViewModel.clearOrder()
        requireView().findViewById<ImageButton>(R.id.btViewMap).setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btAutoSelection)
            .setOnClickListener(clicker)
        requireView().findViewById<MaterialButton>(R.id.btManualSelection)
            .setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<ImageButton>(R.id.btShoppingCard).setOnClickListener(clicker)
        requireView().findViewById<TextView>(R.id.tvEventName).text = event?.title
        requireView().findViewById<TextView>(R.id.tvTitle).text = section?.name

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed. For
        // example, a count of 0 hides the badge and a count of 3 shows "3".
        shoppingCardViewModel.cardItemsCountLiveData.observe(viewLifecycleOwner) {
            it?.let { count ->
                if (count == 0L)
                    requireView().findViewById<TextView>(R.id.tvShoppingCardQty).visibility =
                        View.GONE
                else {
                    requireView().findViewById<TextView>(R.id.tvShoppingCardQty).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvShoppingCardQty).text =
                        count.toString()
                }
            }
        }
    }

    // click events handling
    private val clicker = View.OnClickListener { view ->
        when (view.id) {
            R.id.btViewMap -> {
                showSectionView()
            }
            R.id.btAutoSelection -> {
                showItemCountDialog()
            }
            R.id.btManualSelection -> {
                showSectionMap()
            }
            R.id.btShoppingCard -> {
                showShoppingCardFragment()
            }
            R.id.btDone -> {
                goBack()
            }
        }
    }

    /**
     * A new processor for each fragment instance. It is used only by startAutoSelectionFor.
     */
    private val orderProcessor: OrderProcessor = OrderProcessor()

    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }

}
