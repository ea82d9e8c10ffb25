/*
 * Resolves app links through YCUrlResolver with DO_NOT_LAUNCH, so each Intent comes back for
 * inspection instead of starting anything. resolve supplies the Robolectric application as the
 * context. screen reads the target activity class name from that Intent, and the tests compare it,
 * along with the extras, to the screen each link should open.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The links the app registers at start lead to their screens. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private static Intent resolve(String url) {
        Context context = RuntimeEnvironment.getApplication();
        return YCUrlResolver.get().resolveUrl(new YCUrl(url), context, URLResolver.LaunchType.DO_NOT_LAUNCH);
    }

    /**
     * Throws NullPointerException if the link resolves to null or to an Intent with no component,
     * so call it only for links that must name a screen.
     */
    private static String screen(String url) {
        return resolve(url).getComponent().getClassName();
    }

    @Test
    public void featureLinksOpenTheirScreens() {
        assertEquals(PlayerActivity.class.getName(), screen("yc://feature/PLAYER?id=P1&league=AFL"));
        assertEquals(FilterScheduleActivity.class.getName(), screen("yc://feature/FIXTURE"));
        // MATCH_TEAMS and INJURIES both lead to the game screen and differ only in
        // EXTRA_SELECTED_TYPE. The default of -1 makes a missing extra fail the comparison instead
        // of matching by chance.
        Intent teams = resolve("yc://feature/MATCH_TEAMS?id=G1");
        assertEquals(GameStatsTabActivity.TEAMS, teams.getIntExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, -1));
        assertEquals("G1", teams.getStringExtra(GameStatsTabActivity.EXTRA_ID));
        assertEquals(GameStatsTabActivity.INJURIES,
                resolve("yc://feature/INJURIES?id=G1").getIntExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, -1));
        // the app's favourite-player list is a tagged media list under its own feature name
        assertEquals("media/tag/P1", resolve("yc://feature/FAV_PLAYER?id=P1").getStringExtra(MediaActivity.PATH_PARAM));
        assertEquals("media/tag/showdown", resolve("yc://feature/TAGGED_MEDIA?id=showdown").getStringExtra(MediaActivity.PATH_PARAM));
    }

    @Test
    public void webLinksAreViewedAndUnknownFeaturesLeadNowhere() {
        assertEquals(Intent.ACTION_VIEW, resolve("https://localhost/news/1001").getAction());
        assertNull(resolve("yc://feature/NO_SUCH_FEATURE"));
    }
}
