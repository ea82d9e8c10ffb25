/*
 * Stand-in for the Brightcove Player SDK (com.brightcove.player, not served by any registry): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.brightcove.player.event;

/** Receives the events it was registered for on an EventEmitter. */
@FunctionalInterface
public interface EventListener {
    void processEvent(Event event);
}
