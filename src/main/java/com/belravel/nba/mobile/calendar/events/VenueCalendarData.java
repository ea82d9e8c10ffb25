/*
 * Parses the venue calendar into events grouped per day: events without a parsed date are dropped,
 * the rest go to addEvents, and the per-day lists are then built by walking the inherited events
 * collection. Lookups afterwards only read that map.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.CalendarData;
import com.belravel.nba.mobile.calendar.data.Event;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The venue's calendar document, {@code <venue_calendar scheduleDownloadUrl="..."><event .../>...}: its events
 * by day, each day's in date order.
 */
public class VenueCalendarData extends CalendarData {
    public String scheduleDownloadUrl;
    private final Map<Event.EventDate, ArrayList<VenueEvent>> byDay = new HashMap<>();

    public VenueCalendarData(Node root) {
        scheduleDownloadUrl = root.attr("scheduleDownloadUrl");
        List<VenueEvent> dated = new ArrayList<>();
        for (Node node : root.children("event")) {
            VenueEvent event = new VenueEvent(node);
            if (event.date_cal != null) {
                dated.add(event);
            }
        }
        addEvents(dated);
        for (Event event : events) {
            Event.EventDate day = new Event.EventDate(event.date_cal);
            ArrayList<VenueEvent> list = byDay.get(day);
            if (list == null) {
                list = new ArrayList<>();
                byDay.put(day, list);
            }
            // The cast relies on events holding only the VenueEvents handed to addEvents above.
            list.add((VenueEvent) event);
        }
    }

    public boolean containsKey(Event.EventDate date) {
        return byDay.containsKey(date);
    }

    /**
     * Returns null for a day without events, unlike the GregorianCalendar overload.
     */
    public ArrayList<VenueEvent> get(Event.EventDate date) {
        return byDay.get(date);
    }

    /** The day's events; empty on a day without any. */
    public List<VenueEvent> get(GregorianCalendar date) {
        ArrayList<VenueEvent> list = byDay.get(new Event.EventDate(date));
        // A found day returns the stored list itself, so changing it changes what later lookups
        // see; a missing day gets a new empty list on each call.
        return list == null ? new ArrayList<>() : list;
    }
}
