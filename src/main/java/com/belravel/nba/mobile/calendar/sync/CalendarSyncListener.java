/*
 * Callback that updateCalendar invokes once per update with its outcome.
 */
package com.belravel.nba.mobile.calendar.sync;

/** Told, on the main thread, whether a calendar update succeeded. */
public interface CalendarSyncListener {
    void onCalendarSyncComplete(boolean success);
}
