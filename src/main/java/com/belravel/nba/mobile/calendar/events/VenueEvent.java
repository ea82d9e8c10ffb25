/*
 * Reads one venue event element into its fields and parses its date into date_cal;
 * VenueCalendarData drops the event when date_cal ends up null.
 */
package com.belravel.nba.mobile.calendar.events;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.Event;

/** One event at the venue, {@code <event id title date type is_home time_formatted location/>}: a game or another event. */
public class VenueEvent extends Event {
    public enum Type {
        EVENT, GAME
    }

    public String id;
    public String title;
    public String location;
    public String time_formatted;
    public Type type;
    public boolean is_home;

    public VenueEvent(Node node) {
        id = node.attr("id");
        title = node.attr("title");
        location = node.attr("location");
        time_formatted = node.attr("time_formatted");
        // Only a type of GAME in any letter case makes a game; any other value, or none, makes an
        // EVENT.
        type = "GAME".equalsIgnoreCase(node.attr("type")) ? Type.GAME : Type.EVENT;
        is_home = node.boolAttr("is_home");
        date_cal = DateFormatter.parseCalendar(node.attr("date"));
    }
}
