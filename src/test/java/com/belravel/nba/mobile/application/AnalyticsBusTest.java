/*
 * Posts analytics events on the bus named "ANALYTICS_BUS" and checks which event names appear
 * under the FirebaseAnalytics log tag, which Robolectric's ShadowLog records. Each assertion reads
 * every line logged so far in the test, not only the lines from the last post.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBusTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Keeps only the first space-separated word of each logged message and treats it as the event
     * name, so a message "media_half ..." yields "media_half".
     */
    private static List<String> firebaseEvents() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg.split(" ")[0])
                .collect(Collectors.toList());
    }

    /**
     * Each event is built from a title alone, plus an id and the percent 50 for the progress
     * event, with no other media data. containsAll only checks that each name appears somewhere in
     * the log, in any order, so other logged events don't fail the test.
     */
    @Test
    public void eventsPostedFromATitleAloneReachFirebase() {
        RxBus bus = RxBus.getNamedInstance("ANALYTICS_BUS");
        bus.post(new AnalyticsVideoStartedEvent("Round 1 highlights", false));
        bus.post(new AnalyticsVideoProgressPercentEvent("embed-1", "Round 1 highlights", 50));
        bus.post(new AnalyticsVideoCompletedEvent("Live: Round 1", true));
        bus.post(new AnalyticsVideoExitedEvent("Round 1 highlights", false));
        assertTrue(firebaseEvents().containsAll(List.of("media_started", "media_half", "livestream_end", "media_end")));
    }

    /**
     * The first assertion runs before LADDER is posted, so it shows that HOME by itself logged no
     * screen_view. The second shows that a screen_view appears once an unlisted page is posted,
     * which is why the order of the two checks matters.
     */
    @Test
    public void pageViewsOfListedScreensAreNotReported() {
        RxBus bus = RxBus.getNamedInstance("ANALYTICS_BUS");
        bus.post(new AnalyticsPageViewStartEvent("HOME"));
        assertFalse(firebaseEvents().contains("screen_view"));
        bus.post(new AnalyticsPageViewStartEvent("LADDER"));
        assertTrue(firebaseEvents().contains("screen_view"));
    }
}
