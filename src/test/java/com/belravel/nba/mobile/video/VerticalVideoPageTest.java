/*
 * Mounts a Brightcove-backed vertical video page in a Robolectric activity and drives it from
 * start to finish. The video is loaded from the CatalogServer started at the app's
 * brightcove_catalog_url, and Waits runs the main looper until playback starts, then advances its
 * clock. The assertions read duration and progress from the page model's LiveData. The test shares
 * two LiveData values with the fragment: pageIndex, which the fragment moves on when the video
 * ends, and isPlaying, through which the carousel pauses and resumes it. The catalog is stopped in
 * finally so a failed assertion does not leave it running.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.afl.afl_port.android.R;
import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.verticalVideo.BrightcoveVerticalVideoFragment;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.CatalogServer;
import verticalVideo.carousel.VerticalVideoPageModel;

/** Job 5: a Brightcove page of the vertical video carousel. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoPageTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void theOnScreenPagePlaysItsVideoAndMovesTheCarouselOnAtTheEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CatalogServer catalog = CatalogServer.start(context.getString(R.string.brightcove_catalog_url), CatalogServer.EXAMPLES);
        try {
            MediaItem item = new MediaItem("V1", "Power win the Showdown: highlights");
            item.video_type = MediaItem.VideoType.BRIGHTCOVE;
            item.video_id = "6350001";
            item.setAccountId("6415818918001");
            item.setPolicyKey("BCpkADawqM-standin");
            // Page 0 of the carousel; the last argument is the link that openLink later hands to
            // the callback, as the assertion after openLink checks.
            VerticalVideoPageModel page = new VerticalVideoPageModel(0, item, null, "https://www.example.com/story");
            MutableLiveData<Integer> pageIndex = new MutableLiveData<>(0);
            List<String> opened = new ArrayList<>();
            // The lambda returns kotlin.Unit because the fragment takes a Kotlin function type; it
            // records each URL it is given so the test can check openLink.
            BrightcoveVerticalVideoFragment fragment = new BrightcoveVerticalVideoFragment(page, pageIndex, url -> {
                opened.add(url);
                return kotlin.Unit.INSTANCE;
            });
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment synchronously, so its views exist for the assertions
            // that follow.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            // the Brightcove player takes the base player's place
            assertEquals(View.GONE, fragment.getVideoView().getVisibility());
            BrightcoveExoPlayerVideoView video = fragment.getRootView().findViewById(R.id.brightcove_video_view);
            // until idles the main looper in a loop because the player's work lands there from
            // other threads, and it fails after 10 seconds of real time.
            Waits.until("the catalog's video to play", video::isPlaying);
            assertEquals(Integer.valueOf(8000), page.getDurationMillis().getValue());
            // play advances the looper's clock by 3000 ms without real waiting, which is why
            // progress reads exactly 3000.
            Waits.play(3000);
            assertEquals(Integer.valueOf(3000), page.getProgressMillis().getValue());
            assertTrue(fragment.isPlaying().getValue());

            // the carousel pauses it, and plays it again
            fragment.isPlaying().setValue(false);
            assertTrue(!video.isPlaying());
            fragment.isPlaying().setValue(true);
            assertTrue(video.isPlaying());

            fragment.openLink();
            assertEquals(List.of("https://www.example.com/story"), opened);

            // Another 5000 ms brings playback to the 8000 ms duration; at the end the fragment
            // advances pageIndex from 0 to 1 and sets isPlaying to false.
            Waits.play(5000);
            assertEquals(Integer.valueOf(1), pageIndex.getValue());
            assertEquals(Boolean.FALSE, fragment.isPlaying().getValue());
        } finally {
            catalog.stop();
        }
    }
}
