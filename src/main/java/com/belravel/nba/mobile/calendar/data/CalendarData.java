/*
 * Keeps dated events sorted by time, so month checks need only the first or last event. Subclasses
 * feed events through addEvents. Months compare as a single index, year times 12 plus month, which
 * stays correct across year boundaries.
 */
package com.belravel.nba.mobile.calendar.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The events of a calendar in date order, with the questions the month view asks: is there an event
 * before or after a month, in the current month, which comes next and which is the last.
 */
public abstract class CalendarData {
    /** Every event with a date, in date order. */
    protected final List<Event> events = new ArrayList<>();

    /** Adds the events with a date and keeps them in date order. */
    protected void addEvents(List<? extends Event> dated) {
        for (Event event : dated) {
            // Undated events are dropped, so later methods read date_cal without null checks.
            if (event.date_cal != null) {
                events.add(event);
            }
        }
        // The whole list is re-sorted on every call, so order holds across several addEvents
        // calls.
        Collections.sort(events, Comparator.comparingLong(e -> e.date_cal.getTimeInMillis()));
    }

    private static int monthIndex(Calendar date) {
        // Example: a December (MONTH 11) of year Y gives Y*12+11, and the next January gives
        // Y*12+12, exactly one more.
        return date.get(Calendar.YEAR) * 12 + date.get(Calendar.MONTH);
    }

    public boolean hasEventAfterMonth(GregorianCalendar month) {
        // Only the last event can fall after the month, so it alone is checked; an empty calendar
        // answers false.
        return !events.isEmpty() && monthIndex(events.get(events.size() - 1).date_cal) > monthIndex(month);
    }

    public boolean hasEventBeforeMonth(GregorianCalendar month) {
        return !events.isEmpty() && monthIndex(events.get(0).date_cal) < monthIndex(month);
    }

    /** Whether an event falls in today's month. */
    public boolean hasEventInCurrentMonth() {
        int now = monthIndex(new GregorianCalendar());
        for (Event event : events) {
            if (monthIndex(event.date_cal) == now) {
                return true;
            }
        }
        return false;
    }

    /** The first event that starts now or later, or null. */
    public Event getNextFutureEvent() {
        long now = System.currentTimeMillis();
        for (Event event : events) {
            // Because of >=, an event starting exactly now counts as upcoming.
            if (event.date_cal.getTimeInMillis() >= now) {
                return event;
            }
        }
        return null;
    }

    /** The last event of the calendar, or null when it has none. */
    public Event getLatestEvent() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }
}
