// Stands in for com.prolificinteractive.materialcalendarview.DayViewDecorator (material-calendarview 2.x), not served.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    /** Whether decorate applies to this day. */
    boolean shouldDecorate(CalendarDay day);

    /** Sets the decoration on the facade; called once per decorated day each time the month is drawn. */
    void decorate(DayViewFacade view);
}
