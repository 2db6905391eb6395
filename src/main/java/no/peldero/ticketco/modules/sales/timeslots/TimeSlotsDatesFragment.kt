/*
 * Shows a calendar of the dates on which an event has time slots. The event is read from the
 * navigation arguments when the fragment is created and passed to the dates view model. The view
 * model's live list of slots is turned into calendar days and marked with a circle drawable.
 * Tapping a day looks up the slot with the same date string and opens its schedule, and the Done
 * button pops the back stack.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import no.peldero.ticketco.R
import no.peldero.ticketco.models.event.EventEntity
import no.peldero.ticketco.models.timeSlots.DateTimeSlot
import no.peldero.ticketco.modules.sales.OrderViewModel
import no.peldero.ticketco.ui.fragments.AppNavFragment
import no.peldero.ticketco.utils.UniversalDateFormat
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class TimeSlotsDatesFragment : AppNavFragment() {

    private val timeSlotsDatesViewModel: TimeSlotsDatesViewModel by viewModels { viewModelFactory }
    /**
     * This fragment only subscribes to the order view model and reads nothing from it.
     */
    private val orderViewModel: OrderViewModel by viewModels { viewModelFactory }
    /**
     * Set only when arguments exist, so reading it earlier or without arguments throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var event: EventEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the dates are fetched once per fragment instance and not on every
        // view recreation.
        readArguments()
    }

    private fun readArguments() {
        arguments?.let {
            event = TimeSlotsDatesFragmentArgs.fromBundle(it).event
            timeSlotsDatesViewModel.fetchDates(event)
        }

    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.time_slots_dates_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeSlotsDatesViewModel.subscribeFragment(this)
        orderViewModel.subscribeFragment(this)
        requireView().findViewById<Button>(R.id.btDone).setOnClickListener(clicker)
        // The tapped day is formatted as a zero-padded year-month-day string so that plain string
        // equality can match it against each slot's date field.
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
            .setOnDateChangedListener(OnDateSelectedListener { _, date, _ ->
                val selectedDate = date.date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                // If the list has not loaded yet (null), or no slot has that date, nothing
                // happens; if several slots share a date, the first in list order wins.
                val scheduleTimeSlot: DateTimeSlot? =
                    timeSlotsDatesViewModel.timeSlotsLiveData.value?.firstOrNull { it.date == selectedDate }

                scheduleTimeSlot?.let {
                    val action =
                        TimeSlotsDatesFragmentDirections.actionTimeSlotsDatesFragmentToTimeSlotScheduleFragment(
                            timeSlotId = it.id
                        )
                    findNavController().navigate(action)
                }
            })

        val eventDayDecorator =
            ContextCompat.getDrawable(requireContext(), R.drawable.event_circle)

        // Each emission builds a fresh list of days and adds a new decorator to the calendar.
        timeSlotsDatesViewModel.timeSlotsLiveData.observe(viewLifecycleOwner) {
            val calendarDays = ArrayList<CalendarDay>(it.size)

            // Each slot date is parsed to a Date, then converted through epoch milliseconds and
            // the device's time zone to a local date, so the marked day is the device-local
            // calendar day of that instant.
            it.forEach { timeSlot ->
                calendarDays.add(
                    CalendarDay.from(
                        Instant.ofEpochMilli(
                            UniversalDateFormat.parseDate(timeSlot.date).time
                        ).atZone(ZoneId.systemDefault()).toLocalDate()
                    )
                )
            }

            // If the drawable cannot be loaded, no day is marked, but tapping a day still
            // navigates.
            eventDayDecorator?.let { drawable ->
                requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
                    .addDecorator(EventDecorator(drawable, calendarDays))
            }

        }
    }

    /**
     * A property initializer, so it already exists when onViewCreated attaches it; any id other
     * than btDone is ignored.
     */
    private val clicker = View.OnClickListener {
        when (it.id) {
            R.id.btDone -> {
                findNavController().popBackStack()
            }
        }
    }


}
