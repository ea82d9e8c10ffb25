/*
 * Holds a single tag, used for cancel-resale requests.
 */
package com.dranotix.tickets.network;

/** Tags of the SDK's requests, so those of one kind can be cancelled together. */
public enum RequestTag {
    CANCEL_RESELL
}
