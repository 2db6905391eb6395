/*
 * Shows the reservations for an optional user identifier, newest id first, with pull-to-refresh,
 * text search and manual entry of a reservation code. Tapping a row stores its entity as the
 * selected reservation and opens a bottom sheet whose buttons either redeem or split it. Splitting
 * first fetches the full reservation through the view model and then chooses between two split
 * screens. The bottom sheet is built at the start of onViewCreated because the row click listener
 * shows it.
 */
package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.peldero.ticketco.R
import no.peldero.ticketco.models.reservation.ReservationEntity
import no.peldero.ticketco.modules.sales.showInputTextAlert
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.ClearableEditText

class ReservationsFragment : AppNavFragment() {

    companion object {
        /**
         * The lazy value creates one fragment object on first access, and every later access
         * returns that same object.
         */
        val instance: ReservationsFragment by lazy { ReservationsFragment() }
    }

    private lateinit var reservationsAdapter: ReservationsAdapter
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private val reservationViewModel : ReservationsViewModel by viewModels { viewModelFactory }
    /**
     * Set by the row click listener and read by both bottom-sheet buttons; while it is null those
     * buttons only hide the sheet.
     */
    private var selectedReservation: ReservationEntity? = null

    /**
     * Taken from the navigation arguments and stays null when no bundle was passed; it is used for
     * every load and in the title.
     */
    private var userIdentifier: String? = null

    private val clicker = View.OnClickListener {
        // Rows are expected to carry their entity in the view tag; a row without a tag stores
        // null.
        selectedReservation = it.tag as ReservationEntity?
        bottomSheetDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the identifier is already set when onViewCreated starts the first
        // load.
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            val args = ReservationsFragmentArgs.fromBundle(it)
            userIdentifier = args.identifier
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomSheetDialog()

        reservationViewModel.subscribeFragment(this)

        requireView().findViewById<ImageButton>(R.id.btDone)
            .setOnClickListener { goBack() }

        val layoutManager = LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.rvReservations).apply {
            this.layoutManager = layoutManager
        }
        reservationsAdapter = ReservationsAdapter(clicker)

        requireView().findViewById<RecyclerView>(R.id.rvReservations)
            .adapter = reservationsAdapter

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener {
                reservationViewModel.loadReservations(userIdentifier)
            }

        reservationViewModel.loadReservations(userIdentifier)

        // Sorting ascending by id and then reversing gives descending order, so ids 3, 1, 2 become
        // 3, 2, 1; a null list is passed on as null. Each emission also stops the refresh spinner.
        reservationViewModel.observeReservations().observe(viewLifecycleOwner) { entities ->
            val reversed = entities
                ?.sortedBy { it.id }
                ?.reversed()
            reservationsAdapter.swapData(reversed)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }

        reservationViewModel.subscribeFragment(this)

        requireView().findViewById<ClearableEditText>(R.id.etSearch).addTextChangedListener(object :
            TextWatcher {
            // Every edit sends the whole current text, not just the changed part.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                reservationViewModel.applySearchText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        })

        requireView().findViewById<Button>(R.id.btEnterCode).setOnClickListener {
            // The typed code becomes an entity with only uuid set, so the reservation screen gets
            // a code rather than a loaded reservation.
            showInputTextAlert(context, R.string.STR_ENTER_RESERVATION_CODE) {
                val action =
                    ReservationsFragmentDirections.actionReservationsFragmentToReservationFragment(
                        ReservationEntity(uuid = it)
                    )
                findNavController().navigate(action)
            }
        }

        // The identifier is appended in parentheses, so the title only shows it when the arguments
        // supplied one.
        userIdentifier?.let {
            view.findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.STR_SEARCH_BY_ID) + " (${userIdentifier})"
        }
    }

    private fun initBottomSheetDialog() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(R.layout.bottom_sheet)

        bottomSheetDialog.findViewById<MaterialButton>(R.id.btSplitReservation)!!
            .setOnClickListener {
                bottomSheetDialog.hide()
                selectedReservation?.let { res ->
                    showProgress("get-reservation")
                    lifecycleScope.launch {
                        // A reservation without a uuid is looked up with an empty string.
                        val reservation = reservationViewModel.getReservation(res.uuid ?: "")
                        // The progress indicator is hidden before branching, so it clears on every
                        // outcome.
                        withContext(Dispatchers.Main) { hideProgress("get-reservation") }
                        // Both a null reservation and an empty item list give 0, which leads to
                        // the Empty order toast.
                        val itemsCount = reservation?.items?.size ?: 0
                        if (itemsCount > 0) {
                            // Only the first item is checked: a null sectionId opens the plain
                            // split screen, while any section id opens the section-map split
                            // screen.
                            if (reservation?.items?.first()?.sectionId == null) {
                                val action =
                                    ReservationsFragmentDirections
                                        .actionReservationsFragmentToSplitReservationFragment(res)
                                findNavController().navigate(action)
                            } else {
                                val action =
                                    ReservationsFragmentDirections
                                        .actionReservationsFragmentToSplitSectionMapFragment(res)
                                findNavController().navigate(action)
                            }
                        } else {
                            Toast.makeText(requireContext(), "Empty order", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        bottomSheetDialog.findViewById<MaterialButton>(R.id.btRedeemReservation)!!
            .setOnClickListener {
                bottomSheetDialog.hide()
                // Redeeming passes the list entity on directly, with no fetch first.
                selectedReservation?.let { res -> val action =
                    ReservationsFragmentDirections.actionReservationsFragmentToReservationFragment(res)
                findNavController().navigate(action)}
            }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the fragment host attaches the returned view itself.
        return layoutInflater.inflate(R.layout.reservations_fragment, container, false)
    }
}
