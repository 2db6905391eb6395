package no.peldero.ticketco.modules.sales.reservations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import no.peldero.ticketco.R
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.payment.DistributionPanel
import no.peldero.ticketco.ui.NavigationViewModel
import no.peldero.ticketco.ui.fragments.AppNavFragment

/**
 * Last step of a new reservation: the backend sends it to the customer by e-mail and/or SMS.
 * Sending or "Not now" ends the reservation flow and returns to the screen the sale started from.
 */
class ReservationDistributeFragment : AppNavFragment() {

    private val args: ReservationDistributeFragmentArgs by navArgs()
    private val reservationDistributeViewModel: ReservationDistributeViewModel by viewModels { viewModelFactory }
    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }

    private lateinit var navigationViewModel: NavigationViewModel
    private lateinit var distributionPanel: DistributionPanel

    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btDone -> goBack()
            R.id.btSkip -> finishReservation()
            R.id.btSend -> send()
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.reservation_distribute_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This view model is scoped to the activity, so a successReturnTarget set by an earlier
        // screen of the sale is visible here.
        navigationViewModel = ViewModelProviders.of(requireActivity()).get(NavigationViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reservationDistributeViewModel.subscribeFragment(this)

        // Falls back to the reservation id when the details were skipped or carried no name.
        view.findViewById<TextView>(R.id.tvCaption).text =
            args.reservationDetails?.reservationName ?: args.reservationId
        view.findViewById<ImageButton>(R.id.btDone).setOnClickListener(clicker)
        view.findViewById<Button>(R.id.btSkip).setOnClickListener(clicker)
        view.findViewById<Button>(R.id.btSend).setOnClickListener(clicker)

        distributionPanel = DistributionPanel(view.findViewById(R.id.distributionPanel))
    }

    private fun send() {
        // When the panel gives no recipient, nothing is sent and the screen stays.
        val recipient = distributionPanel.recipient() ?: return
        hideSoftKeyboard()
        reservationDistributeViewModel.doSend(
            recipient.email,
            recipient.phone,
            recipient.firstName,
            recipient.lastName,
            recipient.companyName,
            args.reservationId
        ) {
            // The flow then ends exactly as "Not now" does.
            Toast.makeText(context, R.string.STR_OK, Toast.LENGTH_SHORT).show()
            finishReservation()
        }
    }

    /**
     * The reserved order is no longer the sale in progress, and the user returns to the screen the
     * sale (or the reservations list) was started from.
     */
    private fun finishReservation() {
        // An order already sent to the backend (serverId set) is now the reservation; a local
        // sale that was never sent is kept.
        if ((orderViewModel.orderLiveData.value?.serverId ?: 0L) != 0L) {
            orderViewModel.clearOrder()
        }
        // With no recorded return target, the flow returns to the sale events screen.
        val target = navigationViewModel.successReturnTarget ?: R.id.saleEventsFragment
        // popBackStack returns false when the target is not on the back stack. In that case only
        // this screen is popped.
        if (!findNavController().popBackStack(target, false)) {
            findNavController().popBackStack()
        }
    }
}
