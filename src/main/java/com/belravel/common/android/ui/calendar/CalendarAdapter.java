/*
 * Lets the caller decide how each day looks. CalendarView asks for one cell per grid slot on every
 * rebuild and calls selectDay when a day is selected.
 */
package com.belravel.common.android.ui.calendar;

import android.view.View;

import java.util.GregorianCalendar;

/** Makes the cells of a CalendarView and hears which day is selected. */
public interface CalendarAdapter {
    /** The cell of a day (null: none yet); partOfMonth is false for the days of the weeks around the month. */
    View getDay(GregorianCalendar date, boolean partOfMonth, boolean selected, boolean today);

    void selectDay(GregorianCalendar date);
}
