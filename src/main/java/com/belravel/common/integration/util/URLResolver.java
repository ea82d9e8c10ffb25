package com.belravel.common.integration.util;

/**
 * Turns app and web links into screens.
 */
public abstract class URLResolver {
    /** What to do with the screen a link resolves to. */
    public enum LaunchType {
        /** Start it on top of the caller. */
        PUSH_TOP,
        /** Start it and finish the calling activity. */
        REPLACE_TOP,
        /** Only return its intent. */
        DO_NOT_LAUNCH
    }
}
