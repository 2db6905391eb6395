/*
 * Shows the schedules of one time slot as a table and opens the item types screen for a tapped
 * capacity cell. The slot id is read from the fragment arguments in onCreate, which also starts
 * the schedule fetch. onViewCreated then creates an order for that id, sets up the sales panel,
 * and builds the table each time the schedules LiveData emits. The capacity cells and the done
 * button share one click listener.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TableLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import no.peldero.ticketco.R
import no.peldero.ticketco.models.order.OrderEntity
import no.peldero.ticketco.models.timeSlots.Capacity
import no.peldero.ticketco.models.timeSlots.Schedule
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.modules.sales.SalesPanelHandler
import no.peldero.ticketco.ui.fragments.AppNavFragment

class TimeSlotScheduleFragment : AppNavFragment() {

    private lateinit var salesPanelHandler: SalesPanelHandler
    /**
     * Stays 0 if the fragment has no arguments, and onViewCreated still passes it to createOrder
     * in that case.
     */
    private var timeSlotId = 0L
    private val timeSlotSchedulesViewModel by viewModels<TimeSlotSchedulesViewModel> { viewModelFactory }
    private val orderViewModel by viewModels<OrderViewModel> { viewModelFactory }

    // Shared by the done button and the capacity cells of the schedule table
    private val clicker = View.OnClickListener {
        // Any view other than the done button is handled as a capacity cell, and
        // handleCapacityClick ignores views whose tag is not a Capacity.
        if (it.id == R.id.btDone) {
            findNavController().popBackStack()
        } else {
            handleCapacityClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so timeSlotId is already set when createOrder reads
        // it.
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            val args = TimeSlotScheduleFragmentArgs.fromBundle(it)
            timeSlotId = args.timeSlotId
            timeSlotSchedulesViewModel.fetchSchedules(timeSlotId)
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.time_slot_schedule_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(timeSlotSchedulesViewModel) { subscribeFragment(this@TimeSlotScheduleFragment) }
        with(orderViewModel) { subscribeFragment(this@TimeSlotScheduleFragment) }
        orderViewModel.createOrder(timeSlotId)
        view.findViewById<Button>(R.id.btDone).setOnClickListener(clicker)

        this.salesPanelHandler = SalesPanelHandler(orderViewModel, this, view)
        // The bottom buttons are enabled only when the current order already holds at least one
        // item.
        salesPanelHandler.enableBottomButtons(orderViewModel.getItemsQty() > 0L)
        timeSlotSchedulesViewModel.subscribeFragment(this)
        timeSlotSchedulesViewModel.schedulesLiveData.observe(viewLifecycleOwner, Observer {
            // Schedules that have already ended are not shown
            handleSchedulers(it.filterNot { schedule -> schedule.ended ?: false }, orderViewModel.orderLiveData.value)
        })
    }

    private fun handleCapacityClick(it: View?) {
        // The safe cast yields null for a missing or foreign tag, and such a click does nothing.
        val capacity = it?.tag as? Capacity
        if (capacity != null) {
            val direction = TimeSlotScheduleFragmentDirections
                    .actionTimeSlotScheduleFragmentToTimeSlotItemTypesFragment(capacity)
            findNavController().navigate(direction)
        }
    }

    private fun handleSchedulers(schedulers: List<Schedule>, order: OrderEntity?) {
        // The table is hidden and a progress indicator is shown while the header and then one row
        // per schedule are added.
        view?.findViewById<TableLayout>(R.id.tableLayout)?.visibility = View.INVISIBLE
        showProgress("build-schedules-tab")
        // The builder receives clicker, the same listener as the done button, together with the
        // filtered schedules and the order read when the schedules arrived.
        val cellViewBuilder = CellViewBuilder(requireContext(), clicker, schedulers, order)
        view?.findViewById<TableLayout>(R.id.tableLayout)?.addView(cellViewBuilder.buildHeaderView())
        for (schedule in schedulers) {
            view?.findViewById<TableLayout>(R.id.tableLayout)?.addView(
                    cellViewBuilder.buildRowView(context, schedule))
        }
        hideProgress("build-schedules-tab")
        view?.findViewById<TableLayout>(R.id.tableLayout)?.visibility = View.VISIBLE
    }
}
