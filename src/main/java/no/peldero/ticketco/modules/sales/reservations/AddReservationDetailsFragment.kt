/*
 * Reads a reservation name, a colour and an optional hold period from the form and builds a
 * ReservationDetails for the order given in the navigation args. Save posts those details through
 * the view model in a coroutine tied to the view. Success opens the distribution step with the
 * details; a false result or an exception shows an error and leaves the form as it is. Skip opens
 * the same step with null details. The chosen colour lives only in ColorsAdapter.selectedColor,
 * which collectDetails reads back.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import no.peldero.ticketco.R
import no.peldero.ticketco.ui.fragments.AppNavFragment

import timber.log.Timber

/**
 * Second step of a new reservation: its name, a colour for the reservations list and how long it
 * is held (value + hours/days from now). The details are posted for the reservation's order, then
 * the reservation can be sent to the customer (ReservationDistributeFragment). "Not now" goes
 * there without details.
 */
class AddReservationDetailsFragment : AppNavFragment() {

    private val args: AddReservationDetailsFragmentArgs by navArgs()
    private val addReservationDetailsViewModel: AddReservationDetailsViewModel by viewModels { viewModelFactory }

    /**
     * colorClicker reads colors[position] for the tapped adapter position, so this order must
     * match the order in which ColorsAdapter shows the swatches.
     */
    private val colors = intArrayOf(
        Color.parseColor("#F44336"), Color.parseColor("#E91E63"), Color.parseColor("#9C27B0"),
        Color.parseColor("#3F51B5"), Color.parseColor("#2196F3"), Color.parseColor("#009688"),
        Color.parseColor("#4CAF50"), Color.parseColor("#CDDC39"), Color.parseColor("#FFEB3B"),
        Color.parseColor("#FF9800"), Color.parseColor("#795548"), Color.parseColor("#607D8B")
    )

    /** units sent to the backend, in the order of the unit spinner */
    private val units = listOf("hours", "days")

    /**
     * Created in onCreate rather than with each view, so a selected colour survives a view
     * re-creation while the fragment lives.
     */
    private lateinit var colorsAdapter: ColorsAdapter

    private val colorClicker = View.OnClickListener { view ->
        val position = requireView().findViewById<RecyclerView>(R.id.rvColors).getChildAdapterPosition(view)
        // NO_POSITION is returned when the tapped view is no longer bound to an item, and the tap
        // is then ignored.
        if (position != RecyclerView.NO_POSITION) {
            val color = colors[position]
            // A second tap on the selected colour clears the choice.
            colorsAdapter.selectedColor = if (colorsAdapter.selectedColor == color) null else color
            // All rows are rebound, so both the previously selected swatch and the newly selected
            // one are redrawn.
            colorsAdapter.notifyDataSetChanged()
        }
    }

    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btDone -> goBack()
            // Skip passes null details, so the distribution screen falls back to the reservation
            // id for its caption.
            R.id.btSkip -> showDistribution(null)
            R.id.btSave -> saveDetails()
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.add_reservation_details_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        colorsAdapter = ColorsAdapter(colors, colorClicker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addReservationDetailsViewModel.subscribeFragment(this)

        view.findViewById<TextView>(R.id.tvCaption).text = args.reservationId
        view.findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        view.findViewById<Button>(R.id.btSkip).setOnClickListener(clicker)
        view.findViewById<Button>(R.id.btSave).setOnClickListener(clicker)

        view.findViewById<RecyclerView>(R.id.rvColors).let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = colorsAdapter
        }

        // These display labels line up by position with units: 0 is "hours" and 1 is "days".
        // collectDetails reads the choice through selectedItemPosition.
        view.findViewById<Spinner>(R.id.spExpirationUnit).adapter = ArrayAdapter(
            requireContext(), R.layout.simple_spinner_white_item, listOf("Hours", "Days")
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
    }

    private fun collectDetails(): ReservationDetails {
        val view = requireView()
        val name = view.findViewById<EditText>(R.id.etReservationName).text?.toString()?.trim()
        // Blank, non-numeric, zero or negative input gives null: "3" gives 3, while "0" and "abc"
        // both give null.
        val value = view.findViewById<EditText>(R.id.etExpirationValue).text?.toString()?.trim()
            ?.toIntOrNull()?.takeIf { it > 0 }
        // getOrNull yields null when nothing is selected (position -1) instead of throwing.
        val unit = units.getOrNull(view.findViewById<Spinner>(R.id.spExpirationUnit).selectedItemPosition)
        // unit and type are sent only together with a value, so "5" with Days gives "5", "days",
        // "relative", and an empty value leaves all three null. A blank name becomes null. The
        // colour loses its alpha: #F44336 parses to 0xFFF44336, is masked to 0xF44336 and is
        // formatted as "#F44336".
        return ReservationDetails(
            orderId = args.orderId,
            value = value?.toString(),
            unit = value?.let { unit },
            type = value?.let { EXPIRATION_TYPE },
            reservationName = name?.takeIf { it.isNotEmpty() },
            color = colorsAdapter.selectedColor?.let { String.format("#%06X", 0xFFFFFF and it) }
        )
    }

    private fun saveDetails() {
        hideSoftKeyboard()
        val details = collectDetails()
        // The coroutine is cancelled when the view is destroyed, so neither navigation nor the
        // error message runs on a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Only true moves on, carrying the same details that were posted; false is
                // reported as a connection error.
                if (addReservationDetailsViewModel.addDetails(details)) {
                    showDistribution(details)
                } else {
                    showError(getString(R.string.STR_CONNECTION_ERROR))
                }
            } catch (e: Exception) {
                // Any exception is logged and its message shown, falling back to toString when the
                // message is null.
                Timber.e(e, "Can't add reservation details")
                showError(e.message ?: e.toString())
            }
        }
    }

    /**
     * The distribution screen uses details?.reservationName for its caption; null details mean
     * nothing was saved.
     */
    private fun showDistribution(details: ReservationDetails?) {
        findNavController().navigate(
            AddReservationDetailsFragmentDirections.actionAddReservationDetailsFragmentToReservationDistributeFragment(
                args.reservationId, details
            )
        )
    }

    companion object {
        /** the expiration value counts from now */
        private const val EXPIRATION_TYPE = "relative"
    }
}
