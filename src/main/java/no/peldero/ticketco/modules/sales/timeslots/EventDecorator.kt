/*
 * Gives a shared background drawable to a fixed set of days in a MaterialCalendarView. The dates
 * are copied into a HashSet, so the per-day shouldDecorate check is a constant-time lookup.
 */
package no.peldero.ticketco.modules.sales.timeslots

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class EventDecorator(
    private val backgroundDrawable: Drawable,
    dates: Collection<CalendarDay?>
) : DayViewDecorator {

    private val dates =
        HashSet(dates)

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return dates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(backgroundDrawable)
    }

}
