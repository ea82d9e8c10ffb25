package com.dranotix.tickets.eventlist;

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate;

/**
 * Model of the event list screen.
 */
public class TmxEventListModel {

    /** One event of the list. */
    public static class EventInfo {
        public EventDate mEventDate;
        public String mEventVenue;
    }
}
