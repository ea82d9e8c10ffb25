/*
 * Checks PlaybackRateUtils.filterPlaybackSpeedRange, which turns a JSON array into the allowed
 * speeds, and its round helper. range copies the result into an ArrayList in iteration order, so
 * it compares equal to List.of whatever collection type is returned.
 */
package com.velmenix.android.playback;

import android.app.Application;

import static org.junit.Assert.assertEquals;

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
public class PlaybackRateUtilsTest {
    private static List<Float> range(String json) throws Exception {
        return new ArrayList<>(PlaybackRateUtils.filterPlaybackSpeedRange(json == null ? null : new JSONArray(json)));
    }

    @Test
    public void noArrayGivesNoSpeedsAndAnEmptyOneGivesNormalSpeed() throws Exception {
        assertEquals(List.of(), range(null));
        assertEquals(List.of(1.0f), range("[]"));
    }

    @Test
    public void speedsAreRoundedSortedAndKeptWithinHalfToDouble() throws Exception {
        assertEquals(List.of(0.5f, 0.76f, 1.0f, 1.5f, 2.0f),
                range("[2, 1.5, 0.755, 0.25, 0.5, 2.01, 3, 0.49]"));
    }

    @Test
    public void duplicatesAndEntriesThatAreNoNumberAreDropped() throws Exception {
        // 1.254 and 1.246 both round to 1.25 and leave one entry. The string 1.75 is kept as a
        // number, while fast, null and true are dropped.
        assertEquals(List.of(1.0f, 1.25f, 1.75f), range("[1.254, 1.246, \"fast\", null, true, \"1.75\", 1]"));
    }

    @Test
    public void roundingIsHalfUpOnTheDecimalDigits() {
        assertEquals(1.26f, PlaybackRateUtils.round(1.255f, 2), 0f);
        assertEquals(0.13f, PlaybackRateUtils.round(0.125f, 2), 0f);
        assertEquals(1.2f, PlaybackRateUtils.round(1.24f, 1), 0f);
        // 1.5 rounded to no decimals gives 2, so ties go up.
        assertEquals(2.0f, PlaybackRateUtils.round(1.5f, 0), 0f);
    }
}
