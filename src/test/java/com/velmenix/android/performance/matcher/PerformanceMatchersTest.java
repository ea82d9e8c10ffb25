/*
 * Plain JUnit checks for the two performance notification matchers and
 * VelmenixNotification.getNameOrUnknown. The name matcher compares only the notification name. The
 * name-and-state matcher also needs the notification's data map to hold the expected player state
 * under the newState key. Both reject a null notification, a null name and a null expected value
 * rather than treating null as a wildcard, and both build a bracketed report name from their
 * settings.
 */
package com.velmenix.android.performance.matcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;

import org.junit.Test;

import java.util.Map;

public class PerformanceMatchersTest {
    private static VelmenixNotification stateChanged(VelmenixPlayer.State state) {
        // Map.of rejects null keys and values, so every notification built here carries a non-null
        // state.
        return new VelmenixNotification("stateChanged", Map.of("newState", state));
    }

    @Test
    public void theNameMatcherMatchesTheName() {
        PerformanceNotificationNameMatcher matcher = new PerformanceNotificationNameMatcher("timeChanged");
        assertTrue(matcher.matches(new VelmenixNotification("timeChanged")));
        assertFalse(matcher.matches(new VelmenixNotification("stateChanged")));
        assertFalse(matcher.matches(new VelmenixNotification(null)));
        assertFalse(matcher.matches(null));
        // A matcher built with a null name matches nothing, not even a notification that has a
        // name.
        assertFalse(new PerformanceNotificationNameMatcher(null).matches(new VelmenixNotification("timeChanged")));
        assertEquals("timeChanged", matcher.getNotificationName());
        assertEquals("[PerformanceNotificationNameMatcher name:timeChanged]", matcher.getReportName());
    }

    @Test
    public void theStateMatcherAlsoNeedsTheNewState() {
        PerformanceNotificationNameStateMatcher playing =
                new PerformanceNotificationNameStateMatcher("stateChanged", VelmenixPlayer.State.PLAYING);
        assertTrue(playing.matches(stateChanged(VelmenixPlayer.State.PLAYING)));
        assertFalse(playing.matches(stateChanged(VelmenixPlayer.State.PAUSED)));
        assertFalse(playing.matches(new VelmenixNotification("stateChanged")));
        // The state must be stored under newState; the same value under another key does not
        // count.
        assertFalse(playing.matches(new VelmenixNotification("stateChanged", Map.of("oldState", VelmenixPlayer.State.PLAYING))));
        assertFalse(playing.matches(new VelmenixNotification("timeChanged", Map.of("newState", VelmenixPlayer.State.PLAYING))));
        assertFalse(new PerformanceNotificationNameStateMatcher("stateChanged", null).matches(stateChanged(VelmenixPlayer.State.PLAYING)));
        assertEquals("[PerformanceNotificationNameStateMatcher name:stateChanged state:PLAYING]", playing.getReportName());
    }

    @Test
    public void unknownArgumentsHaveTheUnknownName() {
        // Anything that is not a VelmenixNotification gives unknown. That includes null and a
        // plain string holding a notification name.
        assertEquals("unknown", VelmenixNotification.getNameOrUnknown("stateChanged"));
        assertEquals("unknown", VelmenixNotification.getNameOrUnknown(null));
        assertEquals("adPodStarted", VelmenixNotification.getNameOrUnknown(new VelmenixNotification("adPodStarted")));
    }
}
