// Stands in for com.prolificinteractive.materialcalendarview.MaterialCalendarView (material-calendarview 2.x),
// not served. A small month view: a header with previous/next month buttons and the month title, a row of
// weekday names and a 6x7 grid of day cells for the shown month (starting at the current month, first day of
// week from the locale). Tapping a day selects it and calls the OnDateSelectedListener; decorators are applied
// to every day of the month each time it is drawn. No mcv_* XML attributes are read.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    private static final int WEEKS = 6;
    private static final int DAYS_IN_WEEK = 7;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final TextView[] cells = new TextView[WEEKS * DAYS_IN_WEEK];
    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private final DateTimeFormatter titleFormat = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault());
    private YearMonth month = YearMonth.now();
    private CalendarDay selectedDate;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellSize = dp(40);

        LinearLayout header = new LinearLayout(context);
        TextView previous = headerText(context, "\u2039");
        previous.setOnClickListener(v -> showMonth(month.minusMonths(1)));
        TextView next = headerText(context, "\u203A");
        next.setOnClickListener(v -> showMonth(month.plusMonths(1)));
        title = headerText(context, "");
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(previous, new LayoutParams(cellSize, cellSize));
        header.addView(title, new LayoutParams(0, cellSize, 1f));
        header.addView(next, new LayoutParams(cellSize, cellSize));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            TextView name = headerText(context,
                    firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekdays.addView(name, new LayoutParams(0, cellSize, 1f));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int day = 0; day < DAYS_IN_WEEK; day++) {
                FrameLayout frame = new FrameLayout(context);
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> onDayClicked((LocalDate) v.getTag()));
                frame.addView(cell, new FrameLayout.LayoutParams(cellSize, cellSize, Gravity.CENTER));
                row.addView(frame, new LayoutParams(0, cellSize, 1f));
                cells[week * DAYS_IN_WEEK + day] = cell;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showMonth(month);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        showMonth(month);
    }

    private void onDayClicked(LocalDate date) {
        if (date == null) {
            return;
        }
        selectedDate = CalendarDay.from(date);
        showMonth(month);
        if (listener != null) {
            listener.onDateSelected(this, selectedDate, true);
        }
    }

    private void showMonth(YearMonth shown) {
        month = shown;
        title.setText(shown.format(titleFormat));
        LocalDate first = shown.atDay(1);
        int offset = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > shown.lengthOfMonth()) {
                cell.setTag(null);
                cell.setText("");
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            CalendarDay day = CalendarDay.from(shown.atDay(dayOfMonth));
            cell.setTag(day.getDate());
            cell.setText(String.valueOf(dayOfMonth));
            cell.setClickable(true);
            cell.setBackground(background(day));
        }
    }

    private Drawable background(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            // The stub calls decorate on a fresh facade for every matching day on every redraw.
            // material-calendarview instead calls decorate once per decorator, when the decorator
            // is added or the decorators are invalidated, and applies that one result to each day
            // that shouldDecorate accepts.
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        Drawable decorated = facade.backgroundDrawable;
        if (decorated != null && decorated.getConstantState() != null) {
            // One drawable is shared by many days; each cell gets its own copy.
            decorated = decorated.getConstantState().newDrawable(getResources()).mutate();
        }
        if (!day.equals(selectedDate)) {
            return decorated;
        }
        // The stub marks the selected day with a fixed translucent black oval. The library draws
        // its selection in mcv_selectionColor, which defaults to the theme's accent color.
        GradientDrawable selection = new GradientDrawable();
        selection.setShape(GradientDrawable.OVAL);
        selection.setColor(0x40000000);
        return decorated == null ? selection : new LayerDrawable(new Drawable[] {decorated, selection});
    }

    private TextView headerText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
