/*
 * Holds an event's start time and the day key used to group events by calendar day; two EventDates
 * built from times on the same day are equal and hash alike, so they reach the same map entry.
 */
package com.belravel.nba.mobile.calendar.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Something that happens on a calendar day.
 */
public class Event implements Serializable {
    /** When it starts, in the device's time zone. */
    public GregorianCalendar date_cal;

    /** A calendar day (year, month, day of month): the key of a day's events. */
    public static class EventDate implements Serializable {
        public final int year;
        public final int month;
        public final int day;

        /**
         * Reads the fields in the calendar's own time zone, so one instant can give different days
         * from calendars set to different zones.
         */
        public EventDate(GregorianCalendar date) {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof EventDate)) {
                return false;
            }
            EventDate other = (EventDate) o;
            return year == other.year && month == other.month && day == other.day;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }
    }
}
