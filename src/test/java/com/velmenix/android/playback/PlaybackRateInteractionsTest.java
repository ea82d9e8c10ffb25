/*
 * Checks PlaybackRateInteractions: how the speed is chosen from a selected speed, an initial speed
 * and the allowed range, and how ad pod notifications drop the rate control to normal speed and
 * restore it. Every speed pushed to the control is appended to speedsSet, so the tests assert the
 * exact sequence of calls. The helper interactions builds each instance by setting the
 * configuration, then the range, then the control.
 */
package com.velmenix.android.playback;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.velmenix.android.VelmenixNotification;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The player library on its own: a plain Application, not the app's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackRateInteractionsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private final List<Float> speedsSet = new ArrayList<>();

    private PlaybackRateInteractions interactions(boolean ssai, boolean defaultSpeed, String range) throws Exception {
        PlaybackRateInteractions interactions = new PlaybackRateInteractions();
        interactions.setPlaybackSpeedConfiguration(new PlaybackSpeedConfiguration(ssai, defaultSpeed));
        interactions.setConfigPlaybackSpeedRange(new JSONArray(range));
        // The method reference makes the list act as the rate control, recording every speed set,
        // in order.
        interactions.setPlaybackRateControl(speedsSet::add);
        return interactions;
    }

    @Test
    public void theSelectedSpeedWinsOverTheInitialOneWhenItIsInTheRange() throws Exception {
        PlaybackRateInteractions interactions = interactions(false, false, "[0.5, 1.5, 2]");
        // With nothing selected and no initial speed, the speed is 1.0.
        assertEquals(1.0f, interactions.getPlaybackSpeed(), 0f);
        interactions.setInitialPlaybackSpeed(1.5f);
        assertEquals(1.5f, interactions.getPlaybackSpeed(), 0f);
        interactions.setSelectedPlaybackSpeed(2.0f);
        assertEquals(2.0f, interactions.getPlaybackSpeed(), 0f);
        // a selected speed outside the range falls back to the initial one, and that to 1.0
        interactions.setSelectedPlaybackSpeed(1.25f);
        assertEquals(1.5f, interactions.getPlaybackSpeed(), 0f);
        interactions.setInitialPlaybackSpeed(0.75f);
        // 0.75 is not in the range 0.5, 1.5, 2, so the initial speed is ignored as well, and 1.0
        // is the result.
        assertEquals(1.0f, interactions.getPlaybackSpeed(), 0f);
        // ranges add up
        interactions.setConfigPlaybackSpeedRange(new JSONArray("[1.25]"));
        // After 1.25 is added, the earlier selection of 1.25 becomes valid. So the old range
        // entries are kept, and the selection was remembered even while it was out of range.
        assertEquals(1.25f, interactions.getPlaybackSpeed(), 0f);
    }

    @Test
    public void theDefaultSpeedSettingAlwaysGivesNormalSpeed() throws Exception {
        PlaybackRateInteractions interactions = interactions(false, true, "[0.5, 1.5, 2]");
        interactions.setSelectedPlaybackSpeed(2.0f);
        // With the default-speed flag set, even a valid selected speed gives 1.0.
        assertEquals(1.0f, interactions.getPlaybackSpeed(), 0f);
    }

    @Test
    public void withStitchedAdsAdPodsPlayAtNormalSpeed() throws Exception {
        PlaybackRateInteractions interactions = interactions(true, false, "[0.5, 1.5, 2]");
        interactions.setSelectedPlaybackSpeed(1.5f);
        interactions.update(null, new VelmenixNotification("adPodStarted"));
        interactions.update(null, new VelmenixNotification("timeChanged"));
        interactions.update(null, "adPodStarted");
        interactions.update(null, new VelmenixNotification("adPodCompleted"));
        // Only the pod start and completion notifications act. The start sets 1.0 and the
        // completion restores the selected 1.5, while the time notification and the plain string
        // are ignored.
        assertEquals(List.of(1.0f, 1.5f), speedsSet);
    }

    @Test
    public void withoutStitchedAdsOrAControlNothingIsSet() throws Exception {
        // Without stitched ads, a pod start sets nothing. With no control, nothing can be
        // recorded. An instance with no configuration accepts a notification without failing.
        interactions(false, false, "[1.5]").update(null, new VelmenixNotification("adPodStarted"));
        PlaybackRateInteractions noControl = new PlaybackRateInteractions();
        noControl.setPlaybackSpeedConfiguration(new PlaybackSpeedConfiguration(true, false));
        noControl.update(null, new VelmenixNotification("adPodStarted"));
        new PlaybackRateInteractions().update(null, new VelmenixNotification("adPodCompleted"));
        assertEquals(List.of(), speedsSet);
    }
}
