/*
 * A single callback; CalendarView passes it a copy of its shown month, set to the 1st.
 */
package com.belravel.common.android.ui.calendar;

import java.util.GregorianCalendar;

public interface OnCalendarChangeListener {
    /** The month shown, told on every redraw and month change. */
    void onMonthChanged(CalendarView calendarView, GregorianCalendar newMonth);
}
