// Stands in for com.prolificinteractive.materialcalendarview.DayViewFacade (material-calendarview 2.x), not served.
// Collects what a DayViewDecorator sets for a day; MaterialCalendarView applies it to the day cell.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DayViewFacade {
    Drawable backgroundDrawable;

    DayViewFacade() {
    }

    /** Drawn behind the day's number. */
    public void setBackgroundDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        backgroundDrawable = drawable;
    }
}
