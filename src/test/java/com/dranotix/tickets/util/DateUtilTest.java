/*
 * Checks how DateUtil turns an EventDate into display text, zoned start and end times, millisecond
 * countdowns, plural interval text and a game-day flag, under Robolectric with a plain
 * Application. Each test fills an EventDate's public fields directly, mostly through utc, which
 * sets the UTC start and the zone name. Times relative to now come from inHours, so the countdown
 * and game-day tests assert ranges or window membership rather than exact values.
 */
package com.dranotix.tickets.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {
    /**
     * Passed to the overloads that take a context; the formatting and plural tests compare against
     * English text from it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static EventDate utc(String start, String zone) {
        EventDate date = new EventDate();
        date.mDateTimeUtc = start;
        date.mTimeZone = zone;
        return date;
    }

    /**
     * Truncating to whole seconds keeps the ISO string short. It also makes the parsed time up to
     * a second earlier than the exact offset, which the lower bounds in millisToStartAndEnd allow
     * for.
     */
    private static String inHours(long hours) {
        return Instant.now().plus(hours, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    @Test
    public void formatsSingleDayEventInTheEventsTimeZone() {
        // 03:00 UTC is 22:00 of the previous day in New York at UTC-5, and 14:00 the same day in
        // Melbourne at UTC+11. Changing only the zone therefore moves both the day and the clock.
        EventDate date = utc("2024-03-06T03:00:00Z", "America/New_York");
        assertEquals("Mar 5, 2024, 10:00 PM", DateUtil.getFormattedDate(context, date));
        date.mTimeZone = "Australia/Melbourne";
        assertEquals("Mar 6, 2024, 2:00 PM", DateUtil.getFormattedDate(context, date));
    }

    @Test
    public void multiDayEventShowsStartAndEndDatesOnly() {
        EventDate date = utc("2024-03-05T09:00:00Z", "Europe/London");
        date.mIsMultiDayEvent = true;
        date.mEndDatetimeUtc = "2024-03-07T22:00:00Z";
        // With the context, the multi-day text carries only the two dates. The overload without
        // one, in the next assertion, is expected to put the start time and the end time of day
        // before the end date.
        assertEquals("Mar 5, 2024 - Mar 7, 2024", DateUtil.getFormattedDate(context, date));
        assertEquals("Mar 5, 2024, 9:00 AM - 10:00 PM - Mar 7, 2024", DateUtil.getFormattedDate(date));
    }

    @Test
    public void unparsableOverridesAreShownVerbatim() {
        EventDate date = utc("2024-03-06T03:00:00Z", "America/New_York");
        date.mHasDateOverride = true;
        date.mDateOverrideText = "Date TBA";
        date.mHasTimeOverride = true;
        date.mTimeOverrideText = "Gates at dusk";
        // With both override flags set, the two override texts are expected joined by a comma in
        // place of any computed date or time.
        assertEquals("Date TBA, Gates at dusk", DateUtil.getFormattedDate(context, date));
    }

    @Test
    public void unknownZoneFallsBackToTheRawDateTime() {
        EventDate date = new EventDate();
        // With no zone and no UTC time, only the local date-time with its offset is given, and the
        // expected text is the date alone. An EventDate with nothing set is expected to give an
        // empty string.
        date.mDateTime = "2024-03-05T12:00:00-05:00";
        assertEquals("Mar 5, 2024", DateUtil.getFormattedDate(context, date));
        assertEquals("", DateUtil.getFormattedDate(context, new EventDate()));
    }

    @Test
    public void startFromDateAndTimeAndEndFromLocalDateTime() {
        EventDate date = new EventDate();
        date.mTimeZone = "Australia/Melbourne";
        date.mDate = "2024-03-05";
        date.mTime = "19:30";
        date.mEndDateTime = "2024-03-05T22:15:00";
        ZoneId melbourne = ZoneId.of("Australia/Melbourne");
        // With the zone given, the separate date and time fields build the start, and the
        // zone-less end date-time is read as local time in that same zone.
        assertEquals(ZonedDateTime.of(2024, 3, 5, 19, 30, 0, 0, melbourne), DateUtil.getEventStartDate(date));
        assertEquals(ZonedDateTime.of(2024, 3, 5, 22, 15, 0, 0, melbourne), DateUtil.getEventEndDate(date));
    }

    @Test
    public void millisToStartAndEnd() {
        EventDate date = utc(inHours(2), "UTC");
        date.mEndDatetimeUtc = inHours(5);
        long toStart = DateUtil.getMillisToEventStart(date);
        // Two hours is 7,200,000 ms. The start was truncated to the second and time passes while
        // the test runs, so the count may fall up to 10 s short of that but never exceed it.
        assertTrue(toStart > 7_190_000 && toStart <= 7_200_000);
        assertTrue(DateUtil.getMillisToEventEnd(date) > 17_990_000);
        // Without an end UTC time, the end countdown is DateUtil.NOT_AVAILABLE.
        assertEquals(DateUtil.NOT_AVAILABLE, DateUtil.getMillisToEventEnd(utc(inHours(2), "UTC")));
    }

    @Test
    public void intervalTextUsesThePlurals() {
        // 90,000 ms is 1.5 minutes but is expected as 1 minute, so counts are rounded down.
        // 100,000,000 ms is about 27.8 hours and is expected as 1 day, so the largest whole unit
        // is used.
        assertEquals("30 seconds", DateUtil.makeIntervalTimeText(context, 30_000));
        assertEquals("1 minute", DateUtil.makeIntervalTimeText(context, 90_000));
        assertEquals("5 hours", DateUtil.makeIntervalTimeText(context, 18_000_000));
        assertEquals("1 day", DateUtil.makeIntervalTimeText(context, 100_000_000));
    }

    @Test
    public void gameDayIsTwelveHoursEitherSideOrARunningMultiDayEvent() {
        // 11 hours after the start is inside the 12-hour window, and 13 hours before it is
        // outside. An EventDate with no times at all counts as game day. The boolean argument is
        // varied here without changing these outcomes.
        assertTrue(DateUtil.isGameDay(utc(inHours(-11), "UTC"), false));
        assertFalse(DateUtil.isGameDay(utc(inHours(13), "UTC"), true));
        assertTrue(DateUtil.isGameDay(new EventDate(), true));

        // Started 30 hours ago, the festival is outside the window around its start, so only an
        // end still in the future keeps it a game day. Once the end has passed, it is not a game
        // day.
        EventDate festival = utc(inHours(-30), "UTC");
        festival.mIsMultiDayEvent = true;
        festival.mEndDatetimeUtc = inHours(20);
        assertTrue(DateUtil.isGameDay(festival, false));
        festival.mEndDatetimeUtc = inHours(-1);
        assertFalse(DateUtil.isGameDay(festival, true));
    }
}
