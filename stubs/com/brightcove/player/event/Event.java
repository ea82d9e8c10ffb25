/*
 * Stand-in for the Brightcove Player SDK: an event sent through an EventEmitter.
 */
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    /** Property key of the Throwable of an "error" event. */
    public static final String ERROR = "error";
    /** Property keys of the position and duration (ms) carried by playback events. */
    public static final String PLAYHEAD_POSITION = "playheadPosition";
    public static final String VIDEO_DURATION = "duration";
    /**
     * Only these few of the SDK's property keys are defined here.
     */
    public static final String VIDEO = "video";

    public Map<String, Object> properties = new HashMap<>();
    private final String type;
    /** Who asked, for an event that expects an answer through EventEmitter.respond. */
    EventListener responder;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Event(" + type + ", " + properties + ")";
    }
}
