// Stands in for com.prolificinteractive.materialcalendarview.OnDateSelectedListener (material-calendarview 2.x), not served.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

public interface OnDateSelectedListener {
    /** Called when the user taps a day; selected is true when the day became selected. */
    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
