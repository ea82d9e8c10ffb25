package com.dranotix.tickets.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dranotix.tickets.R;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static com.dranotix.tickets.TmxConstants.DATE_FORMAT;
import static com.dranotix.tickets.TmxConstants.DATE_TIME_FORMAT;
import static com.dranotix.tickets.TmxConstants.TIME_FORMAT;
import static java.time.format.DateTimeFormatter.ofLocalizedDate;
import static java.time.format.DateTimeFormatter.ofLocalizedTime;
import static java.time.format.FormatStyle.MEDIUM;
import static java.time.format.FormatStyle.SHORT;

public class DateUtil {
    /**
     * These are int values: one day is 86,400,000 ms and two days are 172,800,000 ms, both within
     * int range. Comparisons with a long interval widen them.
     */
    public static final int MILLIS_ONE_SECOND = 1000;
    public static final int MILLIS_ONE_MINUTE = 60 * MILLIS_ONE_SECOND;
    public static final int MILLIS_ONE_HOUR = 60 * MILLIS_ONE_MINUTE;
    public static final int MILLIS_ONE_DAY = 24 * MILLIS_ONE_HOUR;

    /**
     * A real difference of exactly 0 ms cannot be told apart from this value, and isGameDay treats
     * both the same.
     */
    public static final int NOT_AVAILABLE = 0;
    private static final String TIMEZONE_UTC = "UTC";
    private static final String SEPARATOR_DATE_TIME = ", ";
    private static final String SEPARATOR_START_END = " - ";

    /**
     * Get the amount of milliseconds remaining until the event's start time.
     *
     * @param eventDate the dateTime object of an event
     * @return the amount of milliseconds remaining until the start of the event or {@link #NOT_AVAILABLE}
     * if the event or start time is NULL.
     */
    public static long getMillisToEventStart(EventDate eventDate) {
        return getMillisToEvent(eventDate, true);
    }

    /**
     * Get the amount of milliseconds remaining until the event's end time.
     *
     * @param eventDate the dateTime object of an event
     * @return the amount of milliseconds remaining until the end of the event or {@link #NOT_AVAILABLE}
     * if the event or end time is NULL.
     */
    public static long getMillisToEventEnd(EventDate eventDate) {
        return getMillisToEvent(eventDate, false);
    }

    /**
     * Get the amount of milliseconds until the event's start/end time from the current time.
     *
     * @param eventDate the dateTime object of the event
     * @param isStart {@code true} if should use the start date time, {@code false} if should use the end date time.
     * @return the amount of milliseconds remaining until the start/end of the event or {@link #NOT_AVAILABLE}
     * if the event is not available, the event start/end date time is not available, or the start/end timezoned date time
     * cannot be created from the start/end utc date time.
     */
    private static long getMillisToEvent(EventDate eventDate, boolean isStart) {
        if (eventDate == null) return NOT_AVAILABLE;
        String eventTimeStr = isStart ? eventDate.mDateTimeUtc : eventDate.mEndDatetimeUtc;
        if (TextUtils.isEmpty(eventTimeStr)) return NOT_AVAILABLE;

        // UTC strings are always read in UTC, whatever the event's own zone is.
        ZonedDateTime eventDateTime = parseToZonedDateTime(DATE_TIME_FORMAT, eventTimeStr, ZoneId.of(TIMEZONE_UTC));
        if (eventDateTime == null) return NOT_AVAILABLE;
        long eventTime = eventDateTime.toInstant().toEpochMilli();
        long currentTime = Instant.now().toEpochMilli();

        // The result goes negative once the start or end time has passed.
        return eventTime - currentTime;
    }

    /**
     * Get the formatted start date and time of the event. For multi-day events the end time and end date are
     * appended.
     *
     * @param eventDate dateTime object of event.
     * @return {@link String} representing string of a formatted start and end date & time
     */
    public static String getFormattedDate(EventDate eventDate) {
        if (eventDate == null) return "";
        ZoneId zoneIdIfAvailable = getZoneIdIfAvailable(eventDate);
        ZonedDateTime eventStartDate = getEventStartDate(eventDate);
        String dateWithDayOfTheWeek = getFormattedTimeZoneDate(eventDate, zoneIdIfAvailable, eventStartDate);
        String timeStartString = getFormattedTimeZoneTime(eventDate, zoneIdIfAvailable, eventStartDate);

        String formattedDate = dateWithDayOfTheWeek;
        if (!TextUtils.isEmpty(dateWithDayOfTheWeek) && !TextUtils.isEmpty(timeStartString)) {
            formattedDate += SEPARATOR_DATE_TIME;
        }
        formattedDate += timeStartString;

        if (eventDate.mIsMultiDayEvent && !TextUtils.isEmpty(formattedDate)) {

            ZonedDateTime eventEndDate = getEventEndDate(eventDate);
            String endDateWithDayOfTheWeek = getFormattedTimeZoneDate(eventDate, zoneIdIfAvailable, eventEndDate);
            String timeEndString = getFormattedTimeZoneTime(eventDate, zoneIdIfAvailable, eventEndDate);

            if (!TextUtils.isEmpty(timeEndString)) {
                formattedDate += SEPARATOR_START_END + timeEndString;
            }

            if (!TextUtils.isEmpty(endDateWithDayOfTheWeek)) {
                formattedDate += SEPARATOR_START_END + endDateWithDayOfTheWeek;
            }
        }
        return formattedDate;
    }

    /**
     * Get a formatted date string of the event. Single-day events show the start date and time; multi-day events
     * show the start date and the end date. If no formatted date can be built, the raw date time values are parsed
     * instead.
     *
     * @param context   Context
     * @param eventDate the dateTime object of an event
     * @return <code>String</code> representing the formatted date
     */
    public static String getFormattedDate(Context context, EventDate eventDate) {
        if (eventDate == null) return "";
        ZoneId zoneIdIfAvailable = getZoneIdIfAvailable(eventDate);
        ZonedDateTime eventStartDate = getEventStartDate(eventDate);
        String dateWithDayOfTheWeek = getFormattedTimeZoneDate(eventDate, zoneIdIfAvailable, eventStartDate);
        String timeStartString = getFormattedTimeZoneTime(context, eventDate, zoneIdIfAvailable, eventStartDate);

        String formattedDate = dateWithDayOfTheWeek;
        // Multi-day events show no start time, only "start date - end date".
        if (!TextUtils.isEmpty(dateWithDayOfTheWeek) && !TextUtils.isEmpty(timeStartString)
                && !eventDate.mIsMultiDayEvent) {
            formattedDate += SEPARATOR_DATE_TIME;
        }
        if (!eventDate.mIsMultiDayEvent) {
            formattedDate += timeStartString;
        }
        // This fallback uses ISO parsing of the raw strings, not DATE_TIME_FORMAT.
        if (TextUtils.isEmpty(formattedDate)) {
            // Formatted date string could not be generated, fall back to parsing the raw date time values
            formattedDate = tryGetFormattedDateFromAvailableDateTimes(
                    eventDate.mDateTime, eventDate.mDateTimeUtc, eventDate.mTimeZone);
        }

        if (eventDate.mIsMultiDayEvent && !TextUtils.isEmpty(formattedDate)) {
            ZonedDateTime eventEndDate = getEventEndDate(eventDate);
            String endDateWithDayOfTheWeek = getFormattedTimeZoneDate(eventDate, zoneIdIfAvailable, eventEndDate);
            if (TextUtils.isEmpty(endDateWithDayOfTheWeek)) {
                // Formatted end date string could not be generated, fall back to parsing the raw end date time values
                endDateWithDayOfTheWeek = tryGetFormattedDateFromAvailableDateTimes(
                        eventDate.mEndDateTime, eventDate.mEndDatetimeUtc, eventDate.mTimeZone);
            }
            if (!TextUtils.isEmpty(endDateWithDayOfTheWeek)) {
                formattedDate += SEPARATOR_START_END + endDateWithDayOfTheWeek;
            }
        }
        return formattedDate;
    }

    /**
     * Get a formatted time string of the event, using the time override if set.
     *
     * @param eventDate  the dateTime object of an event
     * @param zoneId     event time zone
     * @param eventStart event start date
     * @return {@link String} representing formatted timezone time string of the event
     */
    private static String getFormattedTimeZoneTime(final EventDate eventDate,
                                                   ZoneId zoneId,
                                                   ZonedDateTime eventStart) {
        // Override text that parses as a time is reformatted for the locale. Anything else is
        // shown verbatim.
        if (eventDate.mHasTimeOverride && !TextUtils.isEmpty(eventDate.mTimeOverrideText)) {

            // Return time override text if has time override
            ZonedDateTime timeZonedDateTimeOverride = parseToZonedDateTime(
                    TIME_FORMAT, eventDate.mTimeOverrideText, zoneId);
            String overrideStartTimeString = getTimeString(timeZonedDateTimeOverride, zoneId);
            return TextUtils.isEmpty(overrideStartTimeString) ? eventDate.mTimeOverrideText : overrideStartTimeString;
        }

        // This is true when any start string is non-empty, even one that does not parse. In that
        // case getTimeString gives "".
        if (hasStartTime(eventDate)) {
            if (eventStart == null && !TextUtils.isEmpty(eventDate.mTime)) {
                eventStart = parseToZonedDateTime(TIME_FORMAT, eventDate.mTime, zoneId);
            }
            return getTimeString(eventStart, zoneId);
        }
        return "";
    }

    /**
     * Get a formatted time string of the event start. With a time override, see
     * {@link #parseDateTimeStartOverride(Context, EventDate, ZoneId)}.
     *
     * @param context      context
     * @param eventDate    the dateTime object of an event
     * @param zoneId       event time zone
     * @param eventStart   event start date
     * @return {@link String} representing formatted timezone time string of the event
     */
    private static String getFormattedTimeZoneTime(final Context context,
                                                   final EventDate eventDate,
                                                   ZoneId zoneId,
                                                   ZonedDateTime eventStart) {
        if (eventDate.mHasTimeOverride && !TextUtils.isEmpty(eventDate.mTimeOverrideText)) {

            return parseDateTimeStartOverride(context, eventDate, zoneId);
        }

        if (hasStartTime(eventDate)) {
            if (eventStart == null && !TextUtils.isEmpty(eventDate.mTime)) {
                eventStart = parseToZonedDateTime(TIME_FORMAT, eventDate.mTime, zoneId);
            }
            return getTimeString(eventStart, zoneId);
        }
        return "";
    }

    /**
     * Tries to parse the override time string as a time. Returns the original override time string if it cannot be
     * parsed, otherwise an empty string.
     *
     * @param context   activity's context.
     * @param eventDate the event date object. Needs to not be null.
     * @param zoneId    zone id of event.
     * @return {@link String} representing the event's start override, or empty
     */
    private static String parseDateTimeStartOverride(Context context, EventDate eventDate, ZoneId zoneId) {
        ZonedDateTime timeZonedDateTimeOverride = parseToZonedDateTime(
                TIME_FORMAT, eventDate.mTimeOverrideText, zoneId);
        String overrideStartTime = getTimeString(timeZonedDateTimeOverride, zoneId);
        return TextUtils.isEmpty(overrideStartTime) ? eventDate.mTimeOverrideText : "";
    }

    /**
     * Get a formatted date string of the event, using the date override if set.
     *
     * @param eventDate  the dateTime object of an event
     * @param zoneId     event time zone
     * @param eventStart event start date
     * @return {@link String} representing formatted timezone date string of the event
     */
    private static String getFormattedTimeZoneDate(final EventDate eventDate,
                                                   ZoneId zoneId,
                                                   ZonedDateTime eventStart) {
        if (eventDate.mHasDateOverride && !TextUtils.isEmpty(eventDate.mDateOverrideText)) {

            // Return date override text if display date override is set to true and date override is non-empty
            ZonedDateTime zonedDateOverride = parseToZonedDateTime(
                    DATE_FORMAT, eventDate.mDateOverrideText, zoneId);
            String dateOverrideResult = getDateString(zonedDateOverride, zoneId);
            return TextUtils.isEmpty(dateOverrideResult) ? eventDate.mDateOverrideText : dateOverrideResult;
        }

        return getDateString(eventStart, zoneId);
    }

    /**
     * Returns the start date time of event based on the most precise date format with following priority:
     * date time utc, date time, date. If no parsed date is retrieved, defaults to null
     *
     * @param eventDate the dateTime object of an event
     * @return {@link ZonedDateTime} representing the event's start date
     */
    public static ZonedDateTime getEventStartDate(EventDate eventDate) {
        return getEventDateTime(eventDate, true);
    }

    /**
     * Returns the end date time of event based on the most precise date format with following priority:
     * date time utc, date time, date. If no parsed date is retrieved, defaults to null
     *
     * @param eventDate the dateTime object of an event
     * @return {@link ZonedDateTime} representing the event's end date
     */
    public static ZonedDateTime getEventEndDate(EventDate eventDate) {
        return getEventDateTime(eventDate, false);
    }

    /**
     * Returns the start|end date time of event based on the most precise date format with
     * following priority: date time utc, date time, date. If no parsed date is retrieved,
     * defaults to null
     *
     * @param eventDate the dateTime object of an event
     * @param isStart   {@code true} if get start date time, {@code false} if get end
     * @return {@link ZonedDateTime} for start|end date-time of event
     */
    private static ZonedDateTime getEventDateTime(EventDate eventDate, boolean isStart) {
        if (eventDate == null) return null;
        ZoneId zoneIdIfAvailable = getZoneIdIfAvailable(eventDate);
        String dateTime = isStart ? eventDate.mDateTime : eventDate.mEndDateTime;
        String dateTimeUtc = isStart ? eventDate.mDateTimeUtc : eventDate.mEndDatetimeUtc;
        String date = isStart ? eventDate.mDate : eventDate.mEndDate;
        String time = isStart ? eventDate.mTime : eventDate.mEndTime;

        ZonedDateTime eventDateTime = null;

        // The order is UTC string, then local date time, then date plus time. The first one that
        // parses wins, and later fields are not read.
        if (!TextUtils.isEmpty(dateTimeUtc)) {
            eventDateTime = parseToZonedDateTime(
                    DATE_TIME_FORMAT, dateTimeUtc, ZoneId.of(TIMEZONE_UTC));
        }

        if (eventDateTime == null && !TextUtils.isEmpty(dateTime)) {
            // When the event zone is unknown, zoneIdIfAvailable is null, and the result depends
            // only on what the string and formatter provide.
            if (dateTime.endsWith("Z")) {
                // A date time ending in "Z" is parsed as UTC
                eventDateTime = (parseToZonedDateTime(DATE_TIME_FORMAT, dateTime, ZoneId.of(TIMEZONE_UTC)));
            } else {
                eventDateTime = (parseToZonedDateTime(DATE_TIME_FORMAT, dateTime, zoneIdIfAvailable));
            }
        }

        if (eventDateTime == null && !TextUtils.isEmpty(date)) {
            ZonedDateTime dateWithoutTime = parseToZonedDateTime(DATE_FORMAT, date, zoneIdIfAvailable);
            eventDateTime = dateWithoutTime;
            if (dateWithoutTime != null && !TextUtils.isEmpty(time)) {
                ZonedDateTime timeDate = parseToZonedDateTime(TIME_FORMAT, time, zoneIdIfAvailable);
                if (timeDate != null) {
                    // Only hour and minute are copied. The zone and remaining fields of the date
                    // parse are kept.
                    eventDateTime = dateWithoutTime.withHour(timeDate.getHour()).withMinute(timeDate.getMinute());
                }
            }
        }
        return eventDateTime;
    }

    /**
     * Check if event date object has at least one start time. Checks in the following order:
     * start in UTC, start.
     *
     * @param eventDate the dateTime object of an event
     * @return <code>true</code> if event start time exist, <code>false</code> if start time is unavailable
     */
    static boolean hasStartTime(EventDate eventDate) {
        if (eventDate == null) return false;
        // A bare mTime counts as a start time even with no date.
        return !TextUtils.isEmpty(eventDate.mDateTimeUtc)
                || !TextUtils.isEmpty(eventDate.mDateTime)
                || !TextUtils.isEmpty(eventDate.mTime);
    }

    /**
     * Check if {@link EventDate} has at least one end time. Checks in the following order:
     * end in UTC, end.
     *
     * @param eventDate the dateTime object of an event
     * @return <code>true</code> if there is an end time, <code>false</code> if there is no end time
     */
    static boolean hasEndTime(EventDate eventDate) {
        if (eventDate == null) return false;
        return !TextUtils.isEmpty(eventDate.mEndDatetimeUtc)
                || !TextUtils.isEmpty(eventDate.mEndDateTime)
                || !TextUtils.isEmpty(eventDate.mEndTime);
    }

    /**
     * Check if time date has non-zero minutes
     *
     * @param startTime {@link ZonedDateTime} representing start time
     * @return <code>true</code> if time date minute is non-zero, <code>false</code> if time date minute is zero or time date is null
     */
    static boolean hasMinutes(final ZonedDateTime startTime) {
        return startTime != null && startTime.getMinute() > 0;
    }

    /**
     * Get localized medium date string in the given time zone.
     *
     * @param date     {@link ZonedDateTime} to be transformed
     * @param timeZone time zone
     * @return <code>String</code> localized date, <code>""</code> if date or time zone is null.
     */
    static String getDateString(final ZonedDateTime date, ZoneId timeZone) {
        if (date == null || timeZone == null) return "";
        // The date is converted to the given zone before formatting. For example, 03:00 UTC shown
        // in a zone five hours behind falls on the previous day.
        return ofLocalizedDate(MEDIUM).withLocale(Locale.getDefault()).format(date.withZoneSameInstant(timeZone));
    }

    /**
     * Get time string of {@link ZonedDateTime} parameter. Returns empty if null.
     *
     * @param time     {@link ZonedDateTime} object
     * @param timeZone time zone
     * @return time string
     */
    private static String getTimeString(final ZonedDateTime time, ZoneId timeZone) {
        if (time == null || timeZone == null) return "";
        // SHORT localized time, so the format depends on the locale, such as 12-hour or 24-hour.
        return ofLocalizedTime(SHORT).withLocale(Locale.getDefault()).format(time.withZoneSameInstant(timeZone));
    }

    /**
     * Tries to parse the date string to {@link ZonedDateTime}, using the given formatter and time zone
     * and returns the parsed time, or null if parsing fails.
     *
     * @param formatter date format
     * @param date      date string
     * @param timeZone  time zone
     * @return parsed {@link ZonedDateTime}
     */
    static ZonedDateTime parseToZonedDateTime(DateTimeFormatter formatter, String date, ZoneId timeZone) {
        ZonedDateTime zonedDateTime;
        try {
            // Any exception is caught, including a null date string or a failed parse, and null is
            // returned.
            zonedDateTime = ZonedDateTime.parse(date, formatter.withZone(timeZone));
        } catch (Exception exception) {
            Log.e("parseToZonedDateTime", "Message: " + exception.getMessage());
            zonedDateTime = null;
        }

        return zonedDateTime;
    }

    /**
     * Get the description of the given time interval. Example: If 'interval' number of milliseconds is 5 hours, it will
     * return "5 hours" string.
     *
     * @param context  context
     * @param interval time interval remaining until the event start time in miliseconds.
     * @return {@link String} in format {@literal "<x> <time_measure>"} (ex. 1 hour, 5 hours)
     */
    public static String makeIntervalTimeText(Context context, long interval) {
        String intervalTimeText = "";
        if (context == null) return intervalTimeText;
        Resources resources = context.getResources();
        // A negative interval lands here and gives a negative second count. Integer division
        // truncates: 150,000 ms gives 2 minutes and 18,000,000 ms gives 5 hours.
        if (interval < MILLIS_ONE_MINUTE) {
            int second = (int) (interval / MILLIS_ONE_SECOND);
            intervalTimeText = resources.getQuantityString(R.plurals.tickets_seconds, second, second);
        } else if (interval < 2 * MILLIS_ONE_MINUTE) {
            // From 60,000 to 119,999 ms, the singular minute text is used.
            intervalTimeText = resources.getQuantityString(R.plurals.tickets_minutes, 1);
        } else if (interval < MILLIS_ONE_HOUR) {
            int minute = (int) (interval / MILLIS_ONE_MINUTE);
            intervalTimeText = resources.getQuantityString(R.plurals.tickets_minutes, minute, minute);
        } else if (interval < 2 * MILLIS_ONE_HOUR) {
            intervalTimeText = resources.getQuantityString(R.plurals.tickets_hours, 1);
        } else if (interval < MILLIS_ONE_DAY) {
            int hours = (int) (interval / MILLIS_ONE_HOUR);
            intervalTimeText = resources.getQuantityString(R.plurals.tickets_hours, hours, hours);
        } else if (interval < 2 * MILLIS_ONE_DAY) {
            intervalTimeText = resources.getQuantityString(R.plurals.tickets_days, 1);
        } else {
            int days = (int) (interval / MILLIS_ONE_DAY);
            intervalTimeText = resources.getQuantityString(R.plurals.tickets_days, days, days);
        }

        return intervalTimeText;
    }

    /**
     * Gets the timeZone of the given eventDate
     *
     * @param eventDate The EventDate object we want the timeZone of
     * @return The ZoneId for the eventDate's timeZone or null if the eventDate
     * contained an anonymous timeZone different than the
     * android device's internal timezones
     */
    static ZoneId getZoneIdIfAvailable(EventDate eventDate) {
        ZoneId result = null;
        // The list of ids is rebuilt on every call. Only ids that TimeZone lists reach ZoneId.of;
        // anything else, including a null mTimeZone, gives null.
        List<String> availableIDs = Arrays.asList(TimeZone.getAvailableIDs());
        if (eventDate != null && availableIDs.contains(eventDate.mTimeZone)) {
            result = ZoneId.of(eventDate.mTimeZone);
        }
        return result;
    }

    /**
     * Indicates if event is on gameday by checking if it is 12 hours before or after the game
     *
     * @param eventDate      the dateTime object of an event
     * @param defaultGameDay value returned when no start time is available
     * @return {@code true} if the event starts within 12 hours before or after now, or is a multi-day event that
     * has started and not yet ended.
     */
    public static boolean isGameDay(EventDate eventDate, boolean defaultGameDay) {
        long startMillis = getMillisToEventStart(eventDate);
        if (eventDate != null && startMillis != NOT_AVAILABLE) {
            // Within 43,200,000 ms either side of the start counts: 11 hours before or after is
            // true, and 13 hours is false.
            defaultGameDay = Math.abs(startMillis) < 12 * MILLIS_ONE_HOUR;
            // Once a multi-day event has started, only the end matters. A missing end gives
            // NOT_AVAILABLE (0), which returns false.
            if (eventDate.mIsMultiDayEvent && startMillis < 0) {
                return getMillisToEventEnd(eventDate) > 0;
            }
        }
        return defaultGameDay;
    }

    /**
     * Parses the date time, or the UTC date time if the former is empty, and formats it as a date in the given
     * time zone, or in the device's default time zone if none is given.
     *
     * @param dateTime    date time string
     * @param dateTimeUTC UTC date time string
     * @param timeZone    Listed time zone
     * @return <code>String</code> of the date, or <code>""</code> if parsing fails
     */
    private static String tryGetFormattedDateFromAvailableDateTimes(final String dateTime,
                                                                    final String dateTimeUTC,
                                                                    final String timeZone) {
        try {
            // The empty check chooses which string is parsed. Default ISO zoned parsing needs an
            // offset in the string. A null string or a parse failure lands in the catch.
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(TextUtils.isEmpty(dateTime) ? dateTimeUTC : dateTime);

            // Unlike getZoneIdIfAvailable, an unknown id throws here, and the method returns "".
            ZoneId zoneId = TextUtils.isEmpty(timeZone) ? ZoneId.systemDefault() : ZoneId.of(timeZone);

            return getDateString(zonedDateTime, zoneId);
        } catch (Exception exception) {
            Log.e("tryGetFormattedDateFromAvailableDateTimes", "Message: " + exception.getMessage());
            return "";
        }
    }

}
