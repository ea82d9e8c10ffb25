/*
 * Plain holders for the event list screen: each event keeps its id, selling backend, venue, date
 * block and any host orders.
 */
package com.dranotix.tickets.eventlist;

import com.dranotix.tickets.eventlist.TmxEventListResponseBody.EventDate;

import java.util.List;

/**
 * Model of the event list screen.
 */
public class TmxEventListModel {

    /** One event of the list. */
    public static class EventInfo {
        public String mEventId;
        /** The backend that sells this event. */
        public EventSource mSource;
        /** The fan's host orders for this event, when the event list gave them. */
        public List<HostOrder> mHostOrders;
        /**
         * Uses the same date block type as the event list response.
         */
        public EventDate mEventDate;
        public String mEventVenue;
    }

    /** One host order of an event. */
    public static class HostOrder {
        public String mOrderId;
    }
}
