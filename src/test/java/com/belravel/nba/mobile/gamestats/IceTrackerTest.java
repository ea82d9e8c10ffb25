/*
 * Shows IceTrackerFragment for game G1 in a bare AppCompatActivity while ContentServer serves the
 * example files at the app's base_url. The tests check the shot summary text and the number of
 * visible icons after the team and period buttons are pressed. stats reads the summary label and
 * click taps a button in the fragment's view. visibleIcons reads the fragment's private icons map
 * by reflection and counts the icons whose visible flag is set.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.afl.afl_port.android.R;
import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.gamestats.icetracker.IceTrackerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

import standin.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class IceTrackerTest {
    @Rule
    public AppTestRule app = new AppTestRule();
    private ContentServer server;
    private Fragment tracker;

    @Before
    public void show() throws Exception {
        server = ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.base_url), ContentServer.EXAMPLES);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        tracker = IceTrackerFragment.newInstance("G1");
        // commitNow adds the fragment synchronously, and idling the looper lets its load finish
        // before any test reads the view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tracker).commitNow();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String stats() {
        return ((TextView) tracker.requireView().findViewById(R.id.icetracker_shot_stats)).getText().toString();
    }

    private void click(int id) {
        tracker.requireView().findViewById(id).performClick();
    }

    /**
     * The test depends on a private field named "icons" holding a Map of AbsoluteIconView.Icon
     * values. Renaming or retyping that field makes getDeclaredField or the cast fail.
     */
    @SuppressWarnings("unchecked")
    private long visibleIcons() throws Exception {
        Field field = IceTrackerFragment.class.getDeclaredField("icons");
        field.setAccessible(true);
        return ((Map<Object, AbsoluteIconView.Icon>) field.get(tracker)).values().stream().filter(i -> i.visible).count();
    }

    @Test
    public void showsTheClientTeamsShotsOfAllPeriods() throws Exception {
        assertEquals("POWER", ((TextView) tracker.requireView().findViewById(R.id.button_page_seg2_l_text)).getText().toString());
        assertEquals("Adelaide", ((TextView) tracker.requireView().findViewById(R.id.button_page_seg2_r_text)).getText().toString());
        // Seven shots averaging 28.6 ft means the seven distances total about 200.2 ft.
        assertEquals("7 SHOTS - AVG DISTANCE 28.6 ft", stats());
        // shots and goals of the client team; the hit is not a shot
        assertEquals(7, visibleIcons());
    }

    @Test
    public void teamAndPeriodButtonsFilterIconsAndNumbers() throws Exception {
        // The team and period choices combine: home alone shows three shots averaging 35.0 ft, and
        // adding the first period narrows that to one shot.
        click(R.id.icetracker_button_home);
        assertEquals("3 SHOTS - AVG DISTANCE 35.0 ft", stats());
        assertEquals(3, visibleIcons());
        click(R.id.icetracker_button_first);
        assertEquals("1 SHOTS - AVG DISTANCE 35.0 ft", stats());
        assertEquals(1, visibleIcons());
        click(R.id.icetracker_button_second);
        // A filter with no shots leaves the label empty rather than showing "0 SHOTS".
        assertEquals("", stats());
        assertEquals(0, visibleIcons());
        click(R.id.icetracker_button_away);
        // Switching to the away team changes the count to two shots averaging 30.0 ft.
        assertEquals("2 SHOTS - AVG DISTANCE 30.0 ft", stats());
        click(R.id.icetracker_button_ot);
        assertEquals("1 SHOTS - AVG DISTANCE 40.0 ft", stats());
        assertFalse(tracker.requireView().findViewById(R.id.icetracker_button_ot).isSelected());
        ShadowLooper.idleMainLooper();

        // the view is made again and its load fails: a filter click changes nothing
        tracker.requireArguments().putString("GAME_ID", "missing");
        // Changing GAME_ID and then detaching and re-attaching the fragment rebuilds its view with
        // an id the server has no file for, so that load fails.
        tracker.getParentFragmentManager().beginTransaction().detach(tracker).commitNow();
        tracker.getParentFragmentManager().beginTransaction().attach(tracker).commitNow();
        ShadowLooper.idleMainLooper();
        // After the failed load, the filter click must leave the summary empty instead of showing
        // the earlier numbers.
        click(R.id.icetracker_button_first);
        assertEquals("", stats());
    }
}
