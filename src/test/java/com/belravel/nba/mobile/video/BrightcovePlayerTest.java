/*
 * Plays media-list items in BrightcovePlayerActivity against three servers. ContentServer serves
 * the media list, CatalogServer serves the video records by account and id, and SigningServer
 * signs stream URLs and records what it signed. tapVideo opens the media/videos list and taps a
 * row, returning the intent that the tap started. open builds the player from that intent and
 * waits until its video view plays. Waits records analytics bus events, advances playback and
 * collects Firebase event names and log lines, so each test reads its results from there after
 * driving the player.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoPauseEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoResumeEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import standin.CatalogServer;
import standin.ContentServer;
import standin.SigningServer;

/** Jobs 1 and 2: a media item played from the media list, in the Brightcove player. */
@RunWith(RobolectricTestRunner.class)
public class BrightcovePlayerTest {
    /**
     * This is the source URL of the example catalog record, and the account and video ids form
     * part of its path. The tests compare the played URL with it, and signing adds a query to it.
     */
    private static final String HLS = "https://streams.example.com/6415818918001/6350001/hls/master.m3u8";

    @Rule
    public AppTestRule app = new AppTestRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer content;
    private CatalogServer catalog;
    /**
     * All three servers are started fresh for each test. One test replaces the catalog with its
     * own.
     */
    private SigningServer signing;

    @Before
    public void servers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        content = ContentServer.start(context.getString(R.string.base_url), ContentServer.EXAMPLES);
        catalog = CatalogServer.start(context.getString(R.string.brightcove_catalog_url), CatalogServer.EXAMPLES);
        // The signing server gets only a URL and no documents. It records each URL it signs and
        // the Authorization it was sent.
        signing = SigningServer.start(context.getString(R.string.prod_url_signing_url));
    }

    @After
    public void stopServers() {
        content.stop();
        catalog.stop();
        signing.stop();
        // Config.LEAGUE is static, and tests set it to AFLW to turn signing on. It is reset here
        // so later tests run unsigned.
        Config.LEAGUE = "AFL";
    }

    /** Opens the example video list and taps its row; the intent the tap started. */
    private static Intent tapVideo(int row) {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class)
                .putExtra(MediaActivity.PATH_PARAM, "media/videos");
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, list).setup().get();
        ShadowLooper.idleMainLooper();
        ListView rows = media.findViewById(R.id.media_list);
        // The row index is also passed as the item id, with no view.
        rows.performItemClick(null, row, row);
        Intent started = shadowOf(media).getNextStartedActivity();
        // If the row started nothing, the test fails here with a message and not later on a null
        // intent.
        assertNotNull("the tap opened nothing", started);
        return started;
    }

    private static BrightcovePlayerActivity open(Intent intent) throws InterruptedException {
        ActivityController<BrightcovePlayerActivity> controller = Robolectric.buildActivity(BrightcovePlayerActivity.class, intent).setup();
        BrightcovePlayerActivity player = controller.get();
        // The catalog record is fetched after setup, so isPlaying may still be false right after
        // it. Waits.until holds the test until the view plays.
        Waits.until("the catalog's video to play", () -> view(player).isPlaying());
        return player;
    }

    private static BaseVideoView view(BrightcovePlayerActivity player) {
        return player.findViewById(R.id.brightcove_video_view);
    }

    private static String playedUrl(BrightcovePlayerActivity player) {
        // This is the first source of the current video, which is the URL after any signing was
        // applied.
        return view(player).getCurrentVideo().firstSource().getUrl();
    }

    @Test
    public void aBrightcoveItemFromTheMediaListPlaysToTheEndAndIsReported() throws Exception {
        // The recorders are registered before the tap so that no event of this run is missed.
        List<AnalyticsVideoStartedEvent> started = Waits.record(AnalyticsVideoStartedEvent.class);
        List<AnalyticsVideoCompletedEvent> completed = Waits.record(AnalyticsVideoCompletedEvent.class);
        List<AnalyticsVideoProgressPercentEvent> percents = Waits.record(AnalyticsVideoProgressPercentEvent.class);

        Intent intent = tapVideo(0);
        assertEquals(BrightcovePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6350001", intent.getStringExtra(BrightcovePlayerActivity.EXTRA_VIDEO_ID));
        assertEquals("6415818918001", intent.getStringExtra(BrightcovePlayerActivity.EXTRA_ACCOUNT_ID));
        // The ids and the policy key come from the example media item for row 0.
        assertEquals("BCpkADawqM-standin", intent.getStringExtra(BrightcovePlayerActivity.EXTRA_POLICY_ID));

        BrightcovePlayerActivity player = open(intent);
        assertTrue(view(player) instanceof BrightcoveExoPlayerVideoView);
        assertEquals(HLS, playedUrl(player));
        assertEquals(1, started.size());
        assertEquals("Power win the Showdown: highlights", started.get(0).title);
        // durationSecs is the catalog's duration of 8000 ms converted to seconds, as a string.
        assertEquals("8", started.get(0).durationSecs);

        // Playing 8000 ms runs the whole video. The quarter points at 2, 4 and 6 s give 25, 50 and
        // 75, and the end is reported only as a completed event.
        Waits.play(8000);
        assertEquals(1, completed.size());
        assertEquals(List.of(25, 50, 75), percents.stream().map(e -> e.percent).collect(java.util.stream.Collectors.toList()));
        assertTrue(Waits.firebaseEvents().containsAll(List.of("media_started", "media_quarter", "media_half",
                "media_threequarters", "media_finished")));
        // No handler registered on the bus threw while these events were delivered.
        assertTrue(Waits.noHandlerFailed());
        // the player leaves after the video
        assertTrue(player.isFinishing());
    }

    @Test
    public void withSigningOnTheSignedUrlIsPlayed() throws Exception {
        Config.LEAGUE = "AFLW"; // the build whose launcher passes the signing flag on
        BrightcovePlayerActivity player = open(tapVideo(1));
        // The signing server was asked once, with the plain HLS URL.
        assertEquals(List.of(HLS), signing.signed());
        assertEquals("JWTeyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiJtZW1iZXIifQ.c3RhbmRpbg", signing.lastAuthorization());
        // The video has no query of its own, so the signature starts the query with "?".
        assertTrue(playedUrl(player), playedUrl(player).startsWith(HLS + "?hdnts=exp="));
    }

    @Test
    public void aSourceWithAQueryOfItsOwnIsSignedWhole() throws Exception {
        // The catalog is restarted on a temporary folder laid out as accounts/account
        // id/videos/video id.json, holding a single record whose source already has a query. The
        // signature must then be joined with "&", so the whole URL is what gets signed.
        String hls = HLS + "?fastly_token=2&cdn=a";
        Path videos = folder.newFolder("accounts", "6415818918001", "videos").toPath();
        Files.writeString(videos.resolve("6350001.json"), "{\"name\": \"Q\", \"duration\": 8000, \"sources\": "
                + "[{\"src\": \"" + hls + "\", \"type\": \"application/x-mpegURL\"}]}");
        catalog.stop();
        catalog = CatalogServer.start(RuntimeEnvironment.getApplication().getString(R.string.brightcove_catalog_url),
                folder.getRoot().toPath());
        Config.LEAGUE = "AFLW";
        BrightcovePlayerActivity player = open(tapVideo(1));
        assertEquals(List.of(hls), signing.signed());
        assertTrue(playedUrl(player), playedUrl(player).startsWith(hls + "&hdnts=exp="));
    }

    @Test
    public void withoutAMediaItemTheVideoStillPlays() throws Exception {
        Intent intent = tapVideo(0);
        // With the media item removed, the player relies only on the id extras and still plays the
        // plain URL.
        intent.removeExtra(BrightcovePlayerActivity.EXTRA_MEDIA_ITEM);
        assertEquals(HLS, playedUrl(open(intent)));
    }

    @Test
    public void whenSigningIsRefusedTheUnsignedUrlIsPlayed() throws Exception {
        Config.LEAGUE = "AFLW";
        signing.refuseWith(403);
        // Clearing the io scheduler hook lets the signing request run on a real io thread, and the
        // assertions below check that playback and reporting still end up on the main thread.
        RxJavaHooks.setOnIOScheduler(null); // the request on an io thread, as in the app
        List<Thread> started = new java.util.ArrayList<>();
        // This records the thread that each started event arrives on.
        RxBus.getNamedInstance("ANALYTICS_BUS").register(AnalyticsVideoStartedEvent.class, e -> started.add(Thread.currentThread()));
        BrightcovePlayerActivity player = open(tapVideo(1));
        assertEquals(HLS, playedUrl(player));
        // played and reported on the main thread
        assertEquals(List.of(Looper.getMainLooper().getThread()), started);
        // Playing 10000 ms goes past the 8 s video, so it finishes even though the URL was left
        // unsigned.
        Waits.play(10000);
        assertTrue(Waits.firebaseEvents().contains("media_finished"));
    }

    @Test
    public void pauseResumeAdsAndTheErrorDialog() throws Exception {
        List<AnalyticsVideoPauseEvent> paused = Waits.record(AnalyticsVideoPauseEvent.class);
        List<AnalyticsVideoResumeEvent> resumed = Waits.record(AnalyticsVideoResumeEvent.class);
        Intent intent = tapVideo(0);
        MediaItem item = (MediaItem) intent.getSerializableExtra(BrightcovePlayerActivity.EXTRA_MEDIA_ITEM);
        // The cue points 0 and 4 s become markers at 0 and 4000 ms, and -1 becomes a marker at the
        // 8000 ms duration.
        item.ad_tag_url = "https://ads.example.com/vmap?cuepoints=0,4,-1";
        // The item is written back so the intent surely carries the changed ad tag.
        intent.putExtra(BrightcovePlayerActivity.EXTRA_MEDIA_ITEM, item);
        BrightcovePlayerActivity player = open(intent);

        // IMA: the ad cue points are marked on the seek bar, a post-roll at its end
        BrightcoveMediaController controller = view(player).getMediaController();
        assertEquals(List.of(0, 4000, 8000), controller.getBrightcoveSeekBar().getMarkers());

        Waits.play(2000);
        view(player).pause();
        view(player).start();
        Waits.play(1000);
        // Exactly one pause and one resume are reported for a single pause() and start().
        assertEquals(1, paused.size());
        assertEquals(1, resumed.size());

        // The error is emitted straight on the view's event emitter, with no real decoder fault.
        view(player).getEventEmitter().emit(EventType.ERROR,
                Map.of(Event.ERROR, new IllegalStateException("decoder failed")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no error dialog", dialog);
        assertTrue(dialog.isShowing());
        TextView details = dialog.findViewById(R.id.text2);
        // The details stay hidden until button1 is tapped, and then they show the exception's
        // toString.
        assertEquals(View.GONE, details.getVisibility());
        dialog.findViewById(R.id.button1).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("java.lang.IllegalStateException: decoder failed", details.getText().toString());
    }

    @Test
    public void leavingWhilePlayingGoesPictureInPictureAndKeepsPlaying() throws Exception {
        ActivityController<BrightcovePlayerActivity> controller =
                Robolectric.buildActivity(BrightcovePlayerActivity.class, tapVideo(0)).setup();
        BrightcovePlayerActivity player = controller.get();
        Waits.until("the catalog's video to play", () -> view(player).isPlaying());
        // the user was in another app and came back
        controller.pause().stop().restart().start().resume();
        Waits.until("the video to play again", () -> view(player).isPlaying());
        // userLeaving while the video plays puts the player into picture-in-picture.
        controller.userLeaving();
        assertTrue(player.isInPictureInPictureMode());
        // the system's part: it tells the player of the mode change
        player.onPictureInPictureModeChanged(true, player.getResources().getConfiguration());
        // Entering picture-in-picture must not finish the activity.
        assertFalse(player.isFinishing());
        // Pausing the activity while in picture-in-picture keeps the video playing. The 2000 ms
        // position matches the span played after that.
        controller.pause();
        Waits.play(2000);
        assertTrue(view(player).isPlaying());
        assertEquals(2000, view(player).getCurrentPosition());
    }

    @Test
    public void aLiveStreamIsReportedInSecondsOnceAfterTheScreenComesBack() throws Exception {
        ActivityController<BrightcovePlayerActivity> controller = Robolectric.buildActivity(BrightcovePlayerActivity.class,
                tapVideo(0).putExtra(BrightcovePlayerActivity.EXTRA_IS_LIVE, true)).setup();
        BrightcovePlayerActivity player = controller.get();
        Waits.until("the catalog's video to play", () -> view(player).isPlaying());
        // After a pause and resume, 3 s of play must produce the lower-cased title with 3.0
        // seconds exactly once in the measurement log, so coming back does not double the report.
        controller.pause().resume();
        Waits.until("the video to play again", () -> view(player).isPlaying());
        Waits.play(3000);
        assertEquals(1, Collections.frequency(Waits.logs("ADMS_MediaMeasurement"), "play power win the showdown: highlights 3.0"));
    }

    @Test
    public void aClosedPlayerIsNotHeldOn() throws Exception {
        ActivityController<BrightcovePlayerActivity> controller =
                Robolectric.buildActivity(BrightcovePlayerActivity.class, tapVideo(0)).setup();
        // Only a WeakReference to the activity is kept, and the controller is nulled below so that
        // nothing in the test holds the player.
        WeakReference<BrightcovePlayerActivity> player = new WeakReference<>(controller.get());
        Waits.until("the catalog's video to play", () -> view(player.get()).isPlaying());
        controller.pause().resume();
        Waits.until("the video to play again", () -> view(player.get()).isPlaying());
        controller.pause().stop().destroy();
        controller = null;
        // gc runs on every poll, because a single collection may not clear the reference.
        Waits.until("the player to be let go", () -> {
            System.gc();
            return player.get() == null;
        });
    }

    @Test
    public void anUnknownVideoPlaysNothing() throws Exception {
        // A hand-built Brightcove item points at a video id that the catalog does not hold.
        MediaItem item = new MediaItem("X", "Missing");
        item.video_type = MediaItem.VideoType.BRIGHTCOVE;
        item.video_id = "404";
        item.setAccountId("6415818918001");
        item.setPolicyKey("BCpkADawqM-standin");
        Context context = RuntimeEnvironment.getApplication();
        // playMediaItem returns true and starts the player intent, which is recorded on the
        // application's shadow.
        assertTrue(MediaActivity.playMediaItem(context, item, "VOD"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrightcovePlayerActivity player = Robolectric.buildActivity(BrightcovePlayerActivity.class, intent).setup().get();
        // The test waits for the catalog's VIDEO_NOT_FOUND log line. After it the view is not
        // playing and its list is empty.
        Waits.until("the catalog's answer", () -> Waits.logs("Catalog").stream().anyMatch(m -> m.contains("VIDEO_NOT_FOUND")));
        assertFalse(view(player).isPlaying());
        assertEquals(Collections.emptyList(), view(player).getList());
    }
}
