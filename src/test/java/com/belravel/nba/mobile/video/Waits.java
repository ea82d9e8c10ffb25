/*
 * Static helpers shared by the video tests. Two of them drive Robolectric's main looper: one polls
 * in real time until a condition holds, and the other jumps the looper's clock forward. The rest
 * read what the code under test left behind, either Robolectric's captured log lines or events
 * posted on the named analytics RxBus.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.fail;

import com.belravel.common.android.util.RxBus;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Helpers of the video tests. */
final class Waits {
    private Waits() {
    }

    /** Runs the main looper until the condition holds (work of other threads lands there), at most 10 s. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // A real-time deadline; the loop sleeps 20 ms between polls so background threads can post
        // their work, and fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    static void play(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static void play(Duration duration) {
        play(duration.toMillis());
    }

    /** The Firebase events logged so far (the Firebase stand-in logs "name {params}" under its tag). */
    static List<String> firebaseEvents() {
        // Keeps only the first space-separated word of each message, the event name, and drops the
        // parameters that follow it.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg.split(" ")[0])
                .collect(Collectors.toList());
    }

    /** Messages logged under a tag. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Records the events of a class posted on the analytics bus. */
    static <T> List<T> record(Class<T> type) {
        List<T> events = new ArrayList<>();
        // Only events posted after this registration are appended, so call it before the code
        // under test runs.
        RxBus.getNamedInstance("ANALYTICS_BUS").register(type, events::add);
        return events;
    }

    /** Nothing failed in an analytics bus handler. */
    static boolean noHandlerFailed() {
        // Any log line under the RxBus tag starting with "handler failed" counts as a failure,
        // whatever the handler or event type.
        return ShadowLog.getLogsForTag("RxBus").stream().noneMatch(l -> l.msg.startsWith("handler failed"));
    }
}
