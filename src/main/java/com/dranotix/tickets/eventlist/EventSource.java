/*
 * Its values share names with TMLoginApi.BackendName, and ResaleUrlUtils maps them to URL paths.
 */
package com.dranotix.tickets.eventlist;

/** The ticket backend an event or ticket comes from. */
public enum EventSource {
    HOST, ARCHTICS, MICROFLEX
}
