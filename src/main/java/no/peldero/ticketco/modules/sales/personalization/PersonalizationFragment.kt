package no.peldero.ticketco.modules.sales.personalization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import no.peldero.ticketco.R
import no.peldero.ticketco.adapters.PersonalizationAdapter
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.network.responses.PersonalizationResponse
import no.peldero.ticketco.ui.NavigationViewModel
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.goneIf

/**
 * Collects the buyer and the ticket holders of the current order (OrderViewModel) and sends them
 * to the backend. Merchandise holders, if any, are asked for in a second step. When everything
 * is accepted the screen closes and the sale continues through the PersonalizationDelegate that
 * OrderProcessor.personalizationStep left in the activity's NavigationViewModel. Going back
 * cancels the order made for the payment.
 */
class PersonalizationFragment : AppNavFragment() {

    /**
     * Continuation of the sale after personalization.
     */
    interface PersonalizationDelegate {
        fun goNext()
    }

    private val personalizationViewModel: PersonalizationViewModel by viewModels { viewModelFactory }
    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }

    private lateinit var navigationViewModel: NavigationViewModel
    private lateinit var adapter: PersonalizationAdapter

    private var order: OrderEntity? = null

    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btDone -> goBack()
            R.id.btVerify -> adapter.personalizationDelegate?.verifyIdentifier(personalizationViewModel)
            R.id.btNext -> sendPersonalization()
        }
    }

    /**
     * The verify button is offered while an identifier field has the focus.
     */
    private val verifyTrigger: (Boolean) -> Unit = { hasFocus ->
        view?.findViewById<Button>(R.id.btVerify)?.goneIf(!hasFocus)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.personalization_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so the delegate left by the screen that started the sale can be
        // read here.
        navigationViewModel = ViewModelProviders.of(requireActivity()).get(NavigationViewModel::class.java)
        adapter = PersonalizationAdapter(verifyTrigger)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        view.findViewById<Button>(R.id.btVerify).setOnClickListener(clicker)
        view.findViewById<Button>(R.id.btNext).setOnClickListener(clicker)

        view.findViewById<RecyclerView>(R.id.rvPersons).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }

        personalizationViewModel.subscribeFragment(this)
        personalizationViewModel.requestResultLiveData.observe(viewLifecycleOwner) {
            handleResult(it)
        }

        // The rows are built once per order, so edits survive a view re-creation.
        val current = orderViewModel.orderLiveData.value
        // The identity check keeps the rows, and any edits in them, when the view is re-created
        // for the same order. A null order leaves the list empty and the caption unset.
        if (current != null && current !== order) {
            order = current
            adapter.swapData(current)
        }
        updateCaption()
    }

    private fun updateCaption() {
        // Without an order the caption keeps the layout's text.
        val order = order ?: return
        requireView().findViewById<TextView>(R.id.tvCaption).text =
            if (adapter.merchandiseMode) "#${order.serverId} ${getString(R.string.STR_PICK_HOLDER)}"
            else "#${order.serverId} ${order.eventTitle ?: ""}"
    }

    private fun sendPersonalization() {
        hideSoftKeyboard()
        personalizationViewModel.putPersonalization(adapter.shopper)
    }

    private fun handleResult(response: PersonalizationResponse?) {
        // A null result is ignored and leaves the screen as it is.
        response ?: return
        if (!response.valid) {
            adapter.showErrors(response)
            // Rows flag their errors when they are bound, so the position is read after layout.
            requireView().findViewById<RecyclerView>(R.id.rvPersons).let { rv ->
                rv.post {
                    val position = adapter.getFirstErrorPosition()
                    // A negative position means no row is flagged, so the list is not scrolled.
                    if (position >= 0) rv.scrollToPosition(position)
                }
            }
            return
        }

        // A null shopper or item list counts as no merchandise, so the flow finishes.
        val hasMerchandise = adapter.shopper?.items?.any { it.isMerchandise } == true
        // Once in merchandise mode, a valid response always finishes, so the second step runs at
        // most once.
        if (!adapter.merchandiseMode && hasMerchandise) {
            adapter.switchToMerchandise()
            updateCaption()
        } else {
            finishPersonalization()
        }
    }

    /**
     * Leaves the screen first, then lets the sale continue from the screen that started it.
     */
    private fun finishPersonalization() {
        // The delegate is taken and cleared before the pop so it runs exactly once. goNext comes
        // after the pop, so any navigation it starts begins from the previous screen.
        val delegate = navigationViewModel.personalizationDelegate
        navigationViewModel.personalizationDelegate = null
        findNavController().popBackStack()
        delegate?.goNext()
    }

    override fun goBack() {
        // With no order loaded there is nothing to cancel. The delegate is still dropped, so the
        // sale does not continue.
        order?.let { personalizationViewModel.cancelOrder(it) }
        navigationViewModel.personalizationDelegate = null
        findNavController().popBackStack()
    }
}
