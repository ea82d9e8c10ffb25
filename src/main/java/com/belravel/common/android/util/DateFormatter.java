/*
 * parseIso8601 tries the form with an offset first and falls back step by step. The format methods
 * then render that instant in one of two ways: with one of the shared formatter instances, or with
 * a pattern string made into a new SimpleDateFormat on each call, which picks up the current
 * default locale and time zone. parseCalendar is the variant that answers null instead of
 * throwing.
 */
package com.belravel.common.android.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Dates of the feeds (ISO 8601: with an offset or Z, or local date-times and dates, read in the device's
 * zone) and the formats the screens show them in, in the device's time zone.
 */
public final class DateFormatter {
    /** Spoken date of a schedule calendar cell, e.g. "Saturday, March 14". */
    public static final SimpleDateFormat DATE_FORMATTER_SCHED_CAL_ACC = new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault());
    /**
     * These instances fix the default locale and time zone when the class loads, and every caller
     * shares them.
     */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_ONLY = new SimpleDateFormat("MMM", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_DAY_ONLY = new SimpleDateFormat("d", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_WEEK_TIME_ONLY = new SimpleDateFormat("EEE h:mm a", Locale.getDefault());
    /**
     * These are pattern strings, not formatters: pass them to formatDate(String, String), which
     * builds a fresh formatter on each call.
     */
    public static final String DATE_FORMATTER_MONTH_SHORT = "MMM d, yyyy";
    public static final String DATE_FORMATTER_MONTH_SHORT_AUS = "d MMM yyyy";
    public static final String DATE_FORMATTER_MONTH_SHORT_NO_YEAR = "EEE d MMM";
    public static final String DATE_FORMATTER_MONTH_DAY_ONLY = "MMMM d";
    public static final String TIME_FORMATTER = "h:mm a";

    private DateFormatter() {
    }

    public static Date parseIso8601(String text) throws ParseException {
        // Null, empty and blank input fail at index 0 before any parsing is tried.
        if (text == null || text.trim().isEmpty()) {
            throw new ParseException("no date", 0);
        }
        String value = text.trim();
        try {
            // A value with an offset or Z keeps its own instant; only if that fails is it read as
            // a local date-time in the device's zone, and after that as a bare date at that zone's
            // midnight.
            return Date.from(OffsetDateTime.parse(value).toInstant());
        } catch (DateTimeParseException offsetMissing) {
            try {
                return Date.from(LocalDateTime.parse(value).atZone(ZoneId.systemDefault()).toInstant());
            } catch (DateTimeParseException notDateTime) {
                try {
                    return Date.from(LocalDate.parse(value).atStartOfDay(ZoneId.systemDefault()).toInstant());
                } catch (DateTimeParseException e) {
                    // The error index comes from the last, date-only attempt.
                    throw new ParseException("not an ISO 8601 date: " + value, e.getErrorIndex());
                }
            }
        }
    }

    /** The ISO 8601 date as a calendar in the device's zone, or null when it is missing or unreadable. */
    public static GregorianCalendar parseCalendar(String text) {
        try {
            GregorianCalendar calendar = new GregorianCalendar();
            // Any ParseException, including the one for null text, turns into a null result.
            calendar.setTime(parseIso8601(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(String iso8601, SimpleDateFormat format) throws ParseException {
        return format.format(parseIso8601(iso8601));
    }

    public static String formatDate(String value, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).format(parseIso8601(value));
    }

    /** With the card's own format when it has one, else the fallback format. */
    public static String formatDateTime(String value, String customFormat, String fallbackFormat) throws ParseException {
        return formatDate(value, TextUtils.isEmpty(customFormat) ? fallbackFormat : customFormat);
    }
}
