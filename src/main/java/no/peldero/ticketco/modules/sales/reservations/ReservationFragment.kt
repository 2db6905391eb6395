/*
 * Shows one reservation and lets the user pay for it, add it to the shopping cart, delete it or
 * leave. onCreate reads the reservation from the navigation arguments and registers this fragment
 * as the success return target. onViewCreated wires the buttons, observes the redeem result and
 * then requests it. Each response is turned into an OrderEntity that fills the item list, title,
 * caption and total, and that every payment, cart and delete action uses. Until the first response
 * arrives, order is null and those actions do nothing.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import no.peldero.ticketco.R
import no.peldero.ticketco.core.AppState
import no.peldero.ticketco.helpers.OrderProcessor
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.reservation.ReservationEntity
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.payment.RedeemItemsAdapter
import no.peldero.ticketco.ui.NavigationViewModel
import no.peldero.ticketco.ui.fragments.AppNavFragment

class ReservationFragment : AppNavFragment() {

    /**
     * Activity-scoped, so it is shared with other screens of the same activity rather than owned
     * by this fragment.
     */
    private lateinit var navigationViewModel: NavigationViewModel
    private val reservationViewModel: ReservationViewModel by viewModels { viewModelFactory }
    /**
     * Filled from the navigation arguments in onCreate and read in onViewCreated for the event id
     * and UUID.
     */
    private lateinit var reservationEntity: ReservationEntity
    private val orderProcessor = OrderProcessor()

    private lateinit var itemsAdapter: RedeemItemsAdapter
    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }

    /**
     * Replaced on every redeem response; the click handlers return early while it is still null.
     */
    private var order: OrderEntity? = null

    private fun readArguments() {
        arguments?.let {
            reservationEntity = ReservationFragmentArgs.fromBundle(it).reservation
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        navigationViewModel = ViewModelProviders.of(requireActivity()).get(NavigationViewModel::class.java)
        navigationViewModel.setSuccessReturnTarget(this)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.reservation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reservationViewModel.subscribeFragment(this)
        orderViewModel.subscribeFragment(this)
        // Checked once at view creation, so selecting a terminal later does not enable the card
        // button on this view.
        requireView().findViewById<Button>(R.id.btCreditCard).isEnabled = AppState.instance.selectedTerminal != null
        requireView().findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btMixed).setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btCreditCard).setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btAddToShoppingCard).setOnClickListener(clicker)
        requireView().findViewById<Button>(R.id.btDelete).setOnClickListener(clicker)


        val layoutManager = LinearLayoutManager(context)

        with(requireView().findViewById<RecyclerView>(R.id.rvItems)){
            this.layoutManager = layoutManager
        }
        itemsAdapter = RedeemItemsAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvItems).adapter = itemsAdapter

        reservationViewModel.redeemLiveData.observe(viewLifecycleOwner, Observer { response ->
            order = OrderEntity.fromReservation(response, reservationEntity.eventId ?: 0L)
            itemsAdapter.swapData(response.items)
            requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.STR_RESERVATION) + " " + response.reservationUuid

            // The caption uses only the first item's start time and event name; with no items it
            // is hidden instead of left blank.
            if (response.items.isNotEmpty()) {
                val reservationItemEntity = response.items[0]
                requireView().findViewById<TextView>(R.id.tvCaption).text = reservationItemEntity.eventStartAtFormatted + ", " + reservationItemEntity.eventName
            } else {
                requireView().findViewById<TextView>(R.id.tvCaption).visibility = View.GONE
            }
            (requireView().findViewById<TextView>(R.id.tvTotalPrice)).text = (AppState.instance.territorySettings?.currencies?.get(response.currency)?.currencySymbol
                    ?: "") + " " + response.price

        })
        // Starts loading; the result reaches the observer registered above.
        reservationViewModel.redeem(reservationEntity.uuid ?: "")
    }

    val clicker = View.OnClickListener { v ->
        when (v.id) {
            R.id.btDone -> {
                goBack()
            }
            R.id.btMixed -> {
                // The click is ignored until the redeem response has produced an order.
                val order = order ?: return@OnClickListener
                val action =
                        ReservationsFragmentDirections.actionGlobalMixedPaymentFragment(arrayOf(order), true)
                findNavController().navigate(action)
            }
            R.id.btCreditCard -> {
                val order = order ?: return@OnClickListener
                // The price is captured before the split so that the transaction screen receives
                // the same amount that was split.
                val price = order.actualPrice

                // Once the split succeeds, successSplit opens the Adyen transaction screen with
                // the captured price and the id it receives.
                orderProcessor.splitPayment(arrayListOf(order), null, null, price, null, null,
                        object : OrderProcessor.SimpleCallback(this@ReservationFragment) {
                            override fun successSplit(id: String?) {

                                val action = ReservationFragmentDirections.actionGlobalAdyenTransactionFragment(price, id
                                        ?: "", false)
                                findNavController().navigate(action)
                            }
                        })
            }
            R.id.btAddToShoppingCard -> {
                addToShoppingCard()
            }
            R.id.btDelete -> {
                val order = order ?: return@OnClickListener
                // Deletion needs both a loaded order and its reservation UUID; the screen closes
                // only from the deletion callback.
                val reservationUUID = order.reservationUUID ?: return@OnClickListener
                reservationViewModel.deleteReservation(reservationUUID) {
                    goBack()
                }
            }
        }
    }

    /**
     * The order is assigned to the view model before being added, and the screen closes only after
     * the add succeeds; on failure the error message is shown and the user stays here.
     */
    private fun addToShoppingCard() {
        order?.let { order ->
            orderViewModel.assignOrder(order)
            orderViewModel.addToShoppingCard()
                    .subscribe({
                        goBack()
                    }) { showError(it.message ?: it.toString()) }
        }
    }

}
