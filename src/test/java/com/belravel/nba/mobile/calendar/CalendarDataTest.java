/*
 * Builds calendar data from small XML strings and checks month navigation, day lookup, the choice
 * of next and latest event, and event state. doc parses a string into a Node. day builds a
 * GregorianCalendar from the zero-based Calendar month constants. id reads the id of either event
 * kind. Tests that depend on the clock build their dates from LocalDateTime.now(), so the ISO
 * strings written into the XML stay relative to the moment the test runs.
 */
package com.belravel.nba.mobile.calendar;

import static java.util.Calendar.DECEMBER;
import static java.util.Calendar.FEBRUARY;
import static java.util.Calendar.JANUARY;
import static java.util.Calendar.NOVEMBER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.calendar.events.EventDetailData;
import com.belravel.nba.mobile.calendar.events.VenueCalendarData;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarDataTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private static Node doc(String xml) throws IOException {
        return Node.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static GregorianCalendar day(int year, int month, int day) {
        return new GregorianCalendar(year, month, day);
    }

    /**
     * Null passes through as null so that assertNull works on a missing event. Any Event that
     * isn't a VenueEvent is cast to ScheduleGameStats, so another subclass would throw
     * ClassCastException here.
     */
    private static String id(Event event) {
        return event == null ? null : event instanceof VenueEvent ? ((VenueEvent) event).id : ((ScheduleGameStats) event).id;
    }

    @Test
    public void monthsCompareAcrossTheYearEndAndGamesKeepTheirLocalDay() throws Exception {
        // Game A at 23:30 on the last day of the year and B at 00:15 on the next day straddle the
        // year end. This shows that month comparisons work across December and January, and that
        // each game is filed under the calendar day written in its date. The BYE entry counts
        // toward games, giving 3 entries, but it is neither a day key nor an event after January.
        GameCalendarData data = new GameCalendarData(doc("<schedule><game id='A' date='2026-12-31T23:30'/>"
                + "<game id='B' date='2027-01-01T00:15'/><game id='X' type='BYE' date='2027-02-07T12:00'/></schedule>"));
        assertTrue(data.hasEventAfterMonth(day(2026, NOVEMBER, 1)));
        assertTrue(data.hasEventAfterMonth(day(2026, DECEMBER, 1)));
        // a bye round is no game: nothing after January
        assertFalse(data.hasEventAfterMonth(day(2027, JANUARY, 1)));
        assertTrue(data.hasEventBeforeMonth(day(2027, JANUARY, 1)));
        assertFalse(data.hasEventBeforeMonth(day(2026, DECEMBER, 1)));
        assertEquals("A", data.get(day(2026, DECEMBER, 31)).id);
        assertEquals("B", data.get(day(2027, JANUARY, 1)).id);
        assertFalse(data.containsKey(new Event.EventDate(day(2027, FEBRUARY, 7))));
        assertEquals(3, data.games.size());
    }

    @Test
    public void nextEventIsTheFirstNotStartedAndLatestTheLast() throws Exception {
        // withNano(0) drops fractional seconds, so the toString values pasted into the date
        // attributes carry whole seconds at most.
        LocalDateTime now = LocalDateTime.now().withNano(0);
        // The games are listed out of date order. SOON, two hours ahead, must be the next event
        // although LATER comes first, and LATER must be the latest although SOON comes last. So
        // both answers have to come from the dates, not from the document order.
        GameCalendarData season = new GameCalendarData(doc("<schedule><game id='LATER' date='" + now.plusDays(9) + "'/>"
                + "<game id='PAST' date='" + now.minusDays(3) + "'/><game id='SOON' date='" + now.plusHours(2) + "'/></schedule>"));
        assertEquals("SOON", id(season.getNextFutureEvent()));
        assertEquals("LATER", id(season.getLatestEvent()));

        GameCalendarData over = new GameCalendarData(doc("<schedule><game id='LAST' date='" + now.minusMonths(2) + "'/>"
                + "<game id='FIRST' date='" + now.minusMonths(3) + "'/></schedule>"));
        assertNull(over.getNextFutureEvent());
        assertEquals("LAST", id(over.getLatestEvent()));
        assertFalse(over.hasEventInCurrentMonth());
        // A game on the first day of the current month still counts for hasEventInCurrentMonth,
        // even when that day has already passed.
        assertTrue(new GameCalendarData(doc("<schedule><game date='" + now.withDayOfMonth(1) + "'/></schedule>")).hasEventInCurrentMonth());

        // Two venue events fall on the same day, listed late then early. The next event is EARLY
        // and the day list holds LATE at index 1, so events within a day are kept in time order. A
        // day with no events gives an empty list rather than null.
        VenueCalendarData venue = new VenueCalendarData(doc("<venue_calendar><event id='LATE' date='" + now.plusDays(1).withHour(20) + "'/>"
                + "<event id='EARLY' date='" + now.plusDays(1).withHour(9) + "'/></venue_calendar>"));
        assertTrue(venue.get(day(2000, JANUARY, 1)).isEmpty());
        assertEquals("EARLY", id(venue.getNextFutureEvent()));
        assertEquals("LATE", id(venue.get(venue.getNextFutureEvent().date_cal).get(1)));
        assertNull(new VenueCalendarData(doc("<venue_calendar/>")).getLatestEvent());
    }

    @Test
    public void eventStateFollowsItsStartAndEnd() throws Exception {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        // Each row pairs an expected State name with the attributes of one event: a future start,
        // started but not ended, ended, started with no end date, and an unparseable date. The
        // attribute string doubles as the assertion message, so a failing row names itself.
        String[][] cases = {{"FUTURE", " date='" + now.plusHours(1) + "' endDate='" + now.plusHours(3) + "'"},
                {"LIVE", " date='" + now.minusHours(1) + "' endDate='" + now.plusHours(1) + "'"},
                {"EXPIRED", " date='" + now.minusHours(3) + "' endDate='" + now.minusHours(1) + "'"},
                {"EXPIRED", " date='" + now.minusHours(3) + "'"},
                {"UNKNOWN", " date='next week'"}};
        for (String[] c : cases) {
            assertEquals(c[1], EventDetailData.State.valueOf(c[0]), new EventDetailData(doc("<event" + c[1] + "/>")).state);
        }
    }
}
