/*
 * Exercises the test video players under Robolectric. open builds a player from an intent carrying
 * a URL and fires its surface callbacks. decode fakes preparation and completion on the VideoView,
 * and serve runs a loopback HTTP server whose paths give a full, a stalled and a slow download.
 * The shared helpers playsAndPlaysAgain and timesOut check the success and timeout paths against
 * view visibilities and the popups. The release latch is shared state: server handlers block on
 * it, and stop() counts it down so that no handler thread stays blocked after a test.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.AppTestRule;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job 4: the test players, in Robolectric's VideoView; the test plays the decoder's part (decode).
 */
@RunWith(RobolectricTestRunner.class)
public class TestPlayersTest {
    /**
     * Length of a clip in ms: decode posts completion this far ahead, and the tests play this long
     * to reach the end.
     */
    private static final int DURATION = 3000;

    @Rule
    public AppTestRule app = new AppTestRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * Opened once and never reset: after the first countDown every await returns at once for the
     * rest of the test.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @After
    public void stop() {
        // Counted down before the server stops so that handlers still waiting on it return.
        release.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The decoder's part, which Robolectric's VideoView leaves out: a file with data in it is prepared (once per
     * opening) and, once started, plays to its end after DURATION; anything else (a dead URL, an empty file) is
     * never prepared. True when the clip was prepared.
     */
    private static boolean decode(Activity player) {
        VideoView view = player.findViewById(R.id.video_player_test_video);
        ShadowVideoView video = shadowOf(view);
        // The URI form wins when set; a player may set either one.
        String source = video.getVideoURIString() != null ? video.getVideoURIString() : video.getVideoPath();
        if (source == null) {
            return false;
        }
        // file: URIs become a plain path; anything else, http URLs included, is used as a path as
        // it stands, fails isFile and so is never prepared.
        String path = source.startsWith("file:") ? Uri.parse(source).getPath() : source;
        File file = new File(path);
        // A missing or zero-length file returns false, so Waits.until keeps polling until a
        // download has written bytes.
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        // Passes null for the MediaPlayer argument, so the listeners under test are called without
        // one.
        video.getOnPreparedListener().onPrepared(null);
        view.setVideoPath(null); // taken: only opening it again prepares it again
        view.setVideoURI(null);
        // Completion is posted on the view DURATION ms ahead, so it fires only when the main
        // looper's clock has moved that far on.
        view.postDelayed(() -> video.getOnCompletionListener().onCompletion(null), DURATION);
        return true;
    }

    private File clip() throws Exception {
        File file = folder.newFile("clip.mp4");
        // 64 KiB of zeros: decode only needs a non-zero length, and the content is never read.
        Files.write(file.toPath(), new byte[64 * 1024]);
        return file;
    }

    /**
     * A loopback server: /clip.mp4 is the clip; /stalled.mp4 answers its headers and then sends nothing;
     * /slow.mp4 sends the clip a chunk every 150 ms, the first request holding after its first chunk until release.
     */
    private String serve(File clip) throws Exception {
        // Port 0 lets the system pick a free port; the returned URL reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool, so a handler blocked on release does not hold up other requests, e.g. a
        // second /slow.mp4 download while the first waits.
        server.setExecutor(Executors.newCachedThreadPool());
        AtomicInteger requests = new AtomicInteger();
        server.createContext("/slow.mp4", exchange -> {
            byte[] body = Files.readAllBytes(clip.toPath());
            // Only the first /slow.mp4 request in this server's life holds on release; later ones
            // pace at 150 ms.
            boolean first = requests.incrementAndGet() == 1;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Assumes the body length is a multiple of 4096: a 64 KiB clip gives 16 chunks,
                // each followed by a 150 ms pause, about 2.4 s for a later request.
                for (int at = 0; at < body.length; at += 4096) {
                    out.write(body, at, 4096);
                    // Flushed each time so the client gets each chunk as it is written; the slow
                    // test's wait for a 4096-byte temp file depends on this.
                    out.flush();
                    if (first && at == 0) {
                        release.await();
                    } else {
                        Thread.sleep(150);
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag; try-with-resources has already closed the stream.
                Thread.currentThread().interrupt();
            }
        });
        server.createContext("/clip.mp4", exchange -> {
            byte[] body = Files.readAllBytes(clip.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/stalled.mp4", exchange -> {
            // Announces a 1 MiB body and sends none of it, so the client's read blocks after the
            // headers until the latch is released and the exchange closes.
            exchange.sendResponseHeaders(200, 1 << 20);
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        server.start();
        // Callers append a path such as /clip.mp4 to this base.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static <T extends Activity> T open(Class<T> player, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player)
                .putExtra(VideoTestPlayerActivity.EXTRA_URL, url)
                .putExtra(VideoTestPlayerActivity.EXTRA_ANALYTICS_MAJOR_RES, "VIDEO TEST");
        // setup takes the activity through create, start and resume and makes it visible before
        // the surface is faked.
        T activity = Robolectric.buildActivity(player, intent).setup().get();
        // the window gives the video view its surface
        android.view.SurfaceView view = activity.findViewById(R.id.video_player_test_video);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf(view).getFakeSurfaceHolder();
        // The callback list is copied, so callbacks added or removed during the calls cannot break
        // the iteration.
        for (android.view.SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int visibility(Activity player, int id) {
        return player.findViewById(id).getVisibility();
    }

    /** Plays the clip to its end, then again from the play-again button. */
    private static void playsAndPlaysAgain(Activity player) throws InterruptedException {
        // Polls until a file with data is there; for the buffered player that means the download
        // has begun writing.
        Waits.until("the clip to prepare", () -> decode(player));
        // 300 ms of play lets the player react to preparation by hiding the progress frame.
        Waits.play(300);
        assertEquals(View.GONE, visibility(player, R.id.video_media_player_activity_test_frame_progress));
        assertEquals(View.VISIBLE, visibility(player, R.id.video_player_test_video));
        // Plays through the completion that decode posted, which must bring up the play-again
        // frame and hide the video.
        Waits.play(DURATION);
        assertEquals(View.VISIBLE, visibility(player, R.id.video_media_player_activity_test_frame_image));
        assertEquals(View.INVISIBLE, visibility(player, R.id.video_player_test_video));

        player.findViewById(R.id.video_media_player_activity_test_image).performClick();
        assertEquals(View.GONE, visibility(player, R.id.video_media_player_activity_test_frame_image));
        // decode cleared the source after the first preparation, so this returns true only if the
        // click opened the clip again.
        assertTrue(decode(player));
        Waits.play(300);
        assertEquals(View.GONE, visibility(player, R.id.video_media_player_activity_test_frame_progress));
        Waits.play(DURATION);
        assertEquals(View.VISIBLE, visibility(player, R.id.video_media_player_activity_test_frame_image));
        // No error popup may have appeared during either play.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Lets the loading timeout run out (its last ticks in real time) and checks the popup; OK leaves. */
    private static void timesOut(Activity player) throws Exception {
        ProgressBar bar = player.findViewById(R.id.video_media_player_activity_test_buffer_progress);
        assertEquals(View.VISIBLE, visibility(player, R.id.video_media_player_activity_test_frame_progress));
        // Waits for the loading progress to tick at least once before the counter is moved.
        Waits.until("the bar to move", () -> bar.getProgress() > 0);
        // The source must still be unplayable: a dead URL, or a temp file with nothing in it.
        assertFalse(decode(player));
        // The field is looked up on the concrete player class, so each player checked here must
        // declare its own iterations.
        Field iterations = player.getClass().getDeclaredField("iterations");
        iterations.setAccessible(true);
        iterations.setInt(player, 57); // 57 s of ticks gone by
        Waits.until("the timeout popup", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_load_error_title),
                shadowOf(popup).getTitle().toString());
        // OK is the positive button; once the looper has run, the player must be finishing.
        popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theTestPlayerPlaysALocalFileAndPlaysItAgain() throws Exception {
        VideoTestPlayerActivity player = open(VideoTestPlayerActivity.class, Uri.fromFile(clip()).toString());
        ProgressBar bar = player.findViewById(R.id.video_media_player_activity_test_buffer_progress);
        // The bar's maximum must be the player's own PROGRESS_MAX.
        assertEquals(VideoTestPlayerActivity.PROGRESS_MAX, bar.getMax());
        playsAndPlaysAgain(player);
    }

    @Test
    public void theTestPlayerTimesOutOnADeadUrl() throws Exception {
        timesOut(open(VideoTestPlayerActivity.class, "http://127.0.0.1:9/dead.mp4"));
    }

    @Test
    public void theBufferedPlayerDownloadsAndPlays() throws Exception {
        String base = serve(clip());
        BufferedVideoPlayerActivity player = open(BufferedVideoPlayerActivity.class, base + "/clip.mp4");
        Thread.sleep(500); // the download, before the player opens the file
        playsAndPlaysAgain(player);
    }

    /** A resume downloads again and leaving ends the download: a stopped download ends, writes nothing more and its file goes. */
    @Test
    public void theBufferedPlayerEndsTheDownloadsItStopsAndRemovesTheirFiles() throws Exception {
        byte[] clip = new byte[64 * 1024];
        // Fixed-seed random bytes, so the byte-for-byte comparison below tells a complete download
        // from a zero-filled or mixed one.
        new Random(7).nextBytes(clip);
        File file = folder.newFile("clip.mp4");
        Files.write(file.toPath(), clip);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BufferedVideoPlayerActivity.class)
                .putExtra(BufferedVideoPlayerActivity.EXTRA_URL, serve(file) + "/slow.mp4");
        ActivityController<BufferedVideoPlayerActivity> controller = Robolectric.buildActivity(BufferedVideoPlayerActivity.class, intent).setup();
        BufferedVideoPlayerActivity player = controller.get();
        // A temp file of exactly 4096 bytes means the first download has its first chunk and the
        // server is holding on release.
        Waits.until("the first chunk", () -> field(player, "temp_file") != null
                && ((File) field(player, "temp_file")).length() == 4096);
        Thread.sleep(100); // the first download waits in its read
        Thread first = field(player, "downloadThread");
        File firstFile = field(player, "temp_file");

        // The pause and resume must start a new download thread and temp file while the first
        // download is still blocked.
        controller.pause().resume();
        Thread second = field(player, "downloadThread");
        Waits.until("the second download", () -> field(player, "temp_file") != firstFile
                && ((File) field(player, "temp_file")).length() > 0);
        // Once released, the first download's pending read returns; both threads are then joined
        // with 10 s limits.
        release.countDown(); // the first download's read gets its next chunk
        first.join(10000);
        second.join(10000);
        assertFalse(first.isAlive());
        // The old file must be gone, and the new file must hold the whole clip, so nothing from
        // the first download landed in it.
        assertFalse(firstFile.exists());
        File secondFile = field(player, "temp_file");
        assertArrayEquals(clip, Files.readAllBytes(secondFile.toPath()));

        controller.pause().resume();
        Thread third = field(player, "downloadThread");
        // Gives the third download 300 ms to start before its file is read.
        Thread.sleep(300);
        File thirdFile = field(player, "temp_file");
        // Leaving the screen must end the third download within a second and remove both remaining
        // files.
        controller.pause().stop().destroy();
        third.join(1000);
        assertFalse("the download goes on after the player is left", third.isAlive());
        assertFalse(secondFile.exists() || thirdFile.exists());
    }

    @Test
    public void theBufferedPlayerTimesOutOnAStalledDownload() throws Exception {
        String base = serve(clip());
        // /stalled.mp4 never sends a byte, so the buffered player's file stays empty and decode
        // never prepares it.
        timesOut(open(BufferedVideoPlayerActivity.class, base + "/stalled.mp4"));
    }

    @Test
    public void theBufferedPlayerSaysSoWhenTheServerCannotBeReached() throws Exception {
        // An unreachable server gets its own popup, titled with a literal rather than the
        // load-error string.
        open(BufferedVideoPlayerActivity.class, "http://127.0.0.1:9/dead.mp4");
        Waits.until("the connection popup", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
