/*
 * Stand-in for the Brightcove Player SDK: the event names (the SDK's values).
 */
package com.brightcove.player.event;

public final class EventType {
    /**
     * Only these event names are defined here, whereas the SDK's EventType has many more, such as
     * the buffering and caption events.
     */
    public static final String ANY = "*";
    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String READY_TO_PLAY = "readyToPlay";
    public static final String PLAY = "play";
    public static final String DID_PLAY = "didPlay";
    public static final String PROGRESS = "progress";
    public static final String PAUSE = "pause";
    public static final String DID_PAUSE = "didPause";
    public static final String SEEK_TO = "seekTo";
    public static final String SEEKBAR_DRAGGING_PROGRESS = "seekbarDraggingProgress";
    public static final String COMPLETED = "completed";
    public static final String STOP = "stop";
    public static final String ERROR = "error";
    public static final String SOURCE_NOT_FOUND = "sourceNotFound";
    public static final String SOURCE_NOT_PLAYABLE = "sourceNotPlayable";

    private EventType() {
    }
}
