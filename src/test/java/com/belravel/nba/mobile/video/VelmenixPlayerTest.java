/*
 * Checks VelmenixPlayerActivity end to end. An embed code reaches it from the media list or from
 * MediaActivity.playMediaItem, and the tests follow the player's state through playback, pause,
 * suspend, error and exit, checking the views, the wake lock, the analytics events and the
 * tracking logs. Config.LEAGUE and the process-wide uncaught exception handler are global state
 * that the player reads or changes. keepHandler saves the handler before each test, and restore
 * puts the handler and the league back after it.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.ListView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.velmenix.android.VelmenixPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.ContentServer;

/** Job 3: an embed code played in the velmenix player. */
@RunWith(RobolectricTestRunner.class)
public class VelmenixPlayerTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * The default handler as it was before the test, restored after it.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void keepHandler() {
        // the manifest's PicassoProvider, as the system would start it on a device
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // the player screen installs a process-wide handler of its own
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // Tests that switch the league to NBL rely on this reset so that later tests see AFL
        // again.
        Config.LEAGUE = "AFL";
    }

    private static VelmenixPlayer player(VelmenixPlayerActivity activity) throws Exception {
        // Reads the private player field declared on VelmenixPlayerActivity itself.
        Field field = VelmenixPlayerActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        return (VelmenixPlayer) field.get(activity);
    }

    private static Intent intent(String embedCode) {
        // Builds an exclusive VELMENIX item with a signing header; playMediaItem must accept it,
        // and the activity it started is read back as the intent.
        MediaItem item = new MediaItem("V9", "Press conference");
        item.video_type = MediaItem.VideoType.VELMENIX;
        item.embed_code = embedCode;
        item.exclusive = true;
        item.urlSigningHeader = "member-token";
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(MediaActivity.playMediaItem(context, item, "VOD"));
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started intent
        // is returned once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anEmbedCodeFromTheMediaListPlaysAfterTheInterstitialAndIsReported() throws Exception {
        // Recorders are set up before anything plays, so events from the whole run are caught.
        List<AnalyticsVideoStartedEvent> started = Waits.record(AnalyticsVideoStartedEvent.class);
        List<AnalyticsVideoCompletedEvent> completed = Waits.record(AnalyticsVideoCompletedEvent.class);
        List<AnalyticsVideoProgressPercentEvent> percents = Waits.record(AnalyticsVideoProgressPercentEvent.class);
        Context context = RuntimeEnvironment.getApplication();
        // A local content server answers the app's base URL with example data for the media list;
        // it is stopped in finally even if the click fails.
        ContentServer content = ContentServer.start(context.getString(R.string.base_url), ContentServer.EXAMPLES);
        Intent intent;
        try {
            MediaActivity media = Robolectric.buildActivity(MediaActivity.class,
                    new Intent(context, MediaActivity.class).putExtra(MediaActivity.PATH_PARAM, "media/videos")).setup().get();
            // Lets the list load before it is clicked.
            ShadowLooper.idleMainLooper();
            ((ListView) media.findViewById(R.id.media_list)).performItemClick(null, 2, 2);
            intent = shadowOf(media).getNextStartedActivity();
        } finally {
            content.stop();
        }
        assertEquals(VelmenixPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vx-press-0404", intent.getStringExtra(VelmenixPlayerActivity.EXTRA_EMBED_CODE));

        VelmenixPlayerActivity activity = Robolectric.buildActivity(VelmenixPlayerActivity.class, intent).setup().get();
        VelmenixPlayer player = player(activity);
        // in this app the interstitial comes first, under the spinner
        assertEquals(View.VISIBLE, activity.findViewById(R.id.interstitial_image_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_activity_spinner_frame).getVisibility());
        assertEquals(VelmenixPlayer.State.INIT, player.getState());
        // The wake lock is already held at creation, before playback starts.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Playback starts only after the interstitial step, with both overlays then hidden.
        Waits.until("playback after the interstitial", () -> player.getState() == VelmenixPlayer.State.PLAYING);
        assertEquals(View.GONE, activity.findViewById(R.id.interstitial_image_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_activity_spinner_frame).getVisibility());
        assertEquals("http://localhost/player/afl-port-standin/vx-press-0404.m3u8",
                player.getCurrentItem().getStream().decodedURL().toString());
        // Under AFL the embed token is empty even though the item is exclusive and has a signing
        // header; under NBL the next test gets the header.
        assertEquals("", player.getEmbedToken());
        assertEquals(1, started.size());
        assertEquals("Press conference", started.get(0).title);

        // Playing the full content duration must leave the player suspended, with one completion
        // and the four quarter marks in order.
        Waits.play(VelmenixPlayer.CONTENT_DURATION);
        assertEquals(VelmenixPlayer.State.SUSPENDED, player.getState());
        assertEquals(1, completed.size());
        assertEquals(List.of(25, 50, 75, 100), percents.stream().map(e -> e.percent).collect(Collectors.toList()));
        assertTrue(Waits.firebaseEvents().containsAll(List.of("media_started", "media_quarter", "media_half",
                "media_threequarters", "media_finished")));
        // Lines under the AppSdk tag must show play, metadata carrying the embed code as the asset
        // id, and end.
        List<String> nielsen = Waits.logs("AppSdk");
        assertTrue(nielsen.stream().anyMatch(m -> m.startsWith("play ")));
        assertTrue(nielsen.stream().anyMatch(m -> m.startsWith("metadata ") && m.contains("\"assetid\":\"vx-press-0404\"")));
        assertTrue(nielsen.contains("end"));
        // The start and end lines under this tag both carry the item title.
        List<String> omniture = Waits.logs("OmnitureManager");
        assertTrue(omniture.stream().anyMatch(m -> m.startsWith("video start Press conference")));
        assertTrue(omniture.stream().anyMatch(m -> m.startsWith("video end Press conference")));
        // The wake lock is released once playback has ended.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(Waits.noHandlerFailed());
    }

    @Test
    public void leavingThePlayerReportsAnExitNotACompletion() throws Exception {
        Config.LEAGUE = "NBL"; // no interstitial
        List<AnalyticsVideoCompletedEvent> completed = Waits.record(AnalyticsVideoCompletedEvent.class);
        List<AnalyticsVideoExitedEvent> exited = Waits.record(AnalyticsVideoExitedEvent.class);
        ActivityController<VelmenixPlayerActivity> controller = Robolectric.buildActivity(VelmenixPlayerActivity.class, intent("vx-1")).setup();
        VelmenixPlayer player = player(controller.get());
        Waits.until("playback", () -> player.getState() == VelmenixPlayer.State.PLAYING);
        // a live or exclusive video in the NBL app gets the item's token
        assertEquals("member-token", player.getEmbedToken());
        Waits.play(5000);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // Pause then resume without a stop only pauses the player, and it stays paused after the
        // resume.
        controller.pause().resume(); // not stopped: a dialog over it, say
        assertEquals(VelmenixPlayer.State.PAUSED, player.getState());

        // Stopping suspends the player and releases the wake lock taken during playback.
        controller.pause().stop();
        assertEquals(VelmenixPlayer.State.SUSPENDED, player.getState());
        assertFalse(wakeLock.isHeld());
        // Coming back from stopped leaves the player paused rather than playing.
        controller.restart().start().resume();
        assertEquals(VelmenixPlayer.State.PAUSED, player.getState());
        controller.pause().stop().destroy();
        // Leaving before the end gives one exit event carrying the item, and no completion.
        assertEquals(0, completed.size());
        assertEquals(1, exited.size());
        assertEquals("Press conference", exited.get(0).mediaItem.title);
    }

    @Test
    public void anUncaughtExceptionStillReachesTheHandlerBeforeThePlayers() throws Exception {
        Config.LEAGUE = "NBL";
        List<Throwable> crashes = new ArrayList<>();
        // Installed before the player is created; the player's own handler must pass crashes on to
        // it.
        Thread.UncaughtExceptionHandler before = (t, e) -> crashes.add(e);
        Thread.setDefaultUncaughtExceptionHandler(before);
        ActivityController<VelmenixPlayerActivity> controller = Robolectric.buildActivity(VelmenixPlayerActivity.class, intent("vx-1")).setup();
        IllegalStateException crash = new IllegalStateException("failed");
        // This thread has no handler of its own, so its crash goes to the default handler, which
        // by now is the player's.
        Thread failing = new Thread(() -> {
            throw crash;
        });
        failing.start();
        failing.join();
        // Exactly this one exception reached the earlier handler.
        assertEquals(List.of(crash), crashes);
        controller.pause().stop().destroy();
        // Destroying the player must put the earlier handler back as the default.
        assertEquals(before, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void aPlayerErrorShowsThePopup() throws Exception {
        Config.LEAGUE = "NBL";
        // A string that is not an embed code must drive the player into ERROR.
        VelmenixPlayerActivity activity = Robolectric.buildActivity(VelmenixPlayerActivity.class, intent("not an embed code")).setup().get();
        Waits.until("the error", () -> {
            try {
                // Reflection's checked exceptions are rethrown unchecked so that the lambda fits
                // Waits.until.
                return player(activity).getState() == VelmenixPlayer.State.ERROR;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // The popup message must start with the generic playback error text.
        assertTrue(shadowOf(popup).getMessage().toString().startsWith("There is an error playing the video."));
    }
}
