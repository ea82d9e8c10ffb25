/*
 * Keeps the shown month as a calendar at midnight on its first day, plus the selected date, and
 * rebuilds the whole grid in invalidateDays whenever either changes. A rebuild tells the change
 * listener first. If an adapter is set, it then adds a header of weekday initials and asks the
 * adapter for a cell for every day, from the week start on or before the 1st through the week
 * holding the month's last day. Days of the month get a click handler that selects them. Touches
 * pass through a gesture detector first so flings over cells are seen.
 */
package com.belravel.common.android.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A month grid: a row of weekday initials, then one row per week whose cells the adapter makes (the days of
 * the weeks around the month included). Tapping a day of the month selects it; a horizontal fling is
 * reported to the swipe listener.
 */
public class CalendarView extends LinearLayout {
    private CalendarAdapter adapter;
    private OnCalendarChangeListener changeListener;
    private OnCalendarClickListener clickListener;
    private OnSwipeListener swipeListener;
    /**
     * This always holds midnight on the 1st of the shown month; adding or subtracting a month from
     * a 1st stays on a 1st.
     */
    private final GregorianCalendar month = new GregorianCalendar();
    private GregorianCalendar selected;
    private final GestureDetector gestures;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        firstOfMonth(month);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || swipeListener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Only a mostly horizontal fling at least one day column long counts: in a 700 px
                // wide view, dx must reach 100 px and exceed the vertical distance.
                if (Math.abs(dx) < Math.abs(e2.getY() - e1.getY()) || Math.abs(dx) < getWidth() / 7f) {
                    return false;
                }
                swipeListener.onSwipe(dx < 0 ? 0 : 1);
                return true;
            }
        });
    }

    private static void firstOfMonth(Calendar c) {
        // This keeps the year and month and moves to the 1st at 00:00:00; this set call leaves
        // milliseconds untouched, hence the second call.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares year and day of year, so the time of day is ignored and a null never matches.
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public void setCalendarAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    /** The first day of the month shown. */
    public GregorianCalendar getCurrentMonth() {
        return (GregorianCalendar) month.clone();
    }

    public void incrementMonth() {
        month.add(Calendar.MONTH, 1);
        invalidateDays();
    }

    public void decrementMonth() {
        month.add(Calendar.MONTH, -1);
        invalidateDays();
    }

    /** Shows the month of the date. */
    public void setMonth(GregorianCalendar date) {
        month.setTimeInMillis(date.getTimeInMillis());
        firstOfMonth(month);
        invalidateDays();
    }

    /** Selects the day, showing its month, and tells the adapter. */
    public void selectDay(GregorianCalendar date) {
        selected = (GregorianCalendar) date.clone();
        // A change of month rebuilds the grid through setMonth; otherwise the grid is rebuilt in
        // place to move the selection highlight.
        if (date.get(Calendar.YEAR) != month.get(Calendar.YEAR) || date.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
            setMonth(date);
        } else {
            invalidateDays();
        }
        if (adapter != null) {
            adapter.selectDay(date);
        }
    }

    /** Builds the grid again from the adapter. */
    public void invalidateDays() {
        removeAllViews();
        if (changeListener != null) {
            // The listener is told before the adapter check, so it hears of the month even when no
            // grid is built.
            changeListener.onMonthChanged(this, getCurrentMonth());
        }
        if (adapter == null) {
            return;
        }
        LinearLayout header = new LinearLayout(getContext());
        String[] names = new DateFormatSymbols().getShortWeekdays();
        GregorianCalendar day = getCurrentMonth();
        int firstDay = day.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            // Rotates from the first weekday and maps back into 1..7: with Monday (2) first, i = 6
            // gives (2 - 1 + 6) % 7 + 1 = 1, which is Sunday.
            name.setText(names[(firstDay - 1 + i) % 7 + 1].substring(0, 1));
            header.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        // Steps back from the 1st to the start of its week, so the first row can begin with days
        // of the previous month.
        while (day.get(Calendar.DAY_OF_WEEK) != firstDay) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        GregorianCalendar today = new GregorianCalendar();
        int monthIndex = month.get(Calendar.MONTH);
        // The do-while builds the first row even when that row starts in the previous month. It
        // stops once the next week starts outside the month, so a 28-day February that starts on
        // the first weekday gets exactly four rows.
        do {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                // Each cell gets its own clone because day keeps moving and the click lambda must
                // hold its own date.
                final GregorianCalendar date = (GregorianCalendar) day.clone();
                final boolean partOfMonth = date.get(Calendar.MONTH) == monthIndex;
                View cell = adapter.getDay(date, partOfMonth, sameDay(date, selected), sameDay(date, today));
                if (cell != null) {
                    ViewGroup.LayoutParams size = cell.getLayoutParams();
                    // A cell without params gets an equal share of the row's width; a cell with
                    // params keeps its own width and height.
                    row.addView(cell, size == null ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                            : new LinearLayout.LayoutParams(size.width, size.height));
                    if (partOfMonth) {
                        cell.setOnClickListener(v -> {
                            selectDay(date);
                            if (clickListener != null) {
                                clickListener.onCalendarClick(this, date);
                            }
                        });
                    }
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(row);
        } while (day.get(Calendar.MONTH) == monthIndex);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event, including events the cells go on to consume. Its result
        // is ignored, so dispatch to the cells is unchanged.
        gestures.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
