/*
 * Drives the match centre under Robolectric against a ContentServer that is started before each
 * test with the app's base_url and the EXAMPLES documents, and stopped after it. Each test opens
 * the screen through tab, which builds the activity with a game id and a tab type, drains the main
 * looper so the loaded document reaches the views, and checks which tab is selected. It then
 * flattens the content area into its visible texts with texts and collect. The assertions compare
 * those depth-first text lists with what the example documents hold.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.ContentServer;

/** The match centre as the app opens it, on the example game documents of the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchCentreTest {
    @Rule
    public AppTestRule app = new AppTestRule();
    private ContentServer server;

    @Before
    public void serve() throws Exception {
        // The server gets the same base_url string the app reads from its resources, so the app's
        // requests and the served documents line up without any other wiring.
        server = ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.base_url), ContentServer.EXAMPLES);
    }

    @After
    public void stop() {
        // Because this runs in @After, it runs even when a test fails, which frees the server so
        // the next test's @Before can start its own.
        server.stop();
    }

    /** Opens the match centre of the game on the tab of the given type; the texts that tab shows. */
    private static List<String> tab(String gameId, int type) {
        // The tab type also serves as the expected tab position, because the assertion below
        // compares it with getSelectedTabPosition. OVERVIEW, BOX_SCORE, TEAMS and INJURIES must
        // therefore be position numbers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class)
                .putExtra(GameStatsTabActivity.EXTRA_ID, gameId).putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, type);
        GameStatsTabActivity centre = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup().get();
        // This runs the work queued on the main thread, such as posted load results, before any
        // view is read. Without it the content area could still be empty.
        ShadowLooper.idleMainLooper();
        assertEquals(type, ((TabLayout) centre.findViewById(R.id.game_stats_tabs)).getSelectedTabPosition());
        // Only the content container is walked, so the titlebar and the tab labels never appear in
        // the returned list.
        return texts(centre.findViewById(R.id.game_stats_content));
    }

    /** The texts under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * This is a pre-order depth-first walk: a TextView's own text is added before anything under
     * it. Empty texts (length 0) are skipped, so a blank label never shifts the indexes the tests
     * use. The loop tests instanceof ViewGroup on every round, so for a plain view it runs zero
     * times.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void eachTabShowsItsPartOfTheGame() {
        // Only the first nine entries are pinned exactly. The tenth is checked by its prefix
        // alone, and the failure message prints the whole list.
        List<String> overview = tab("G1", GameStatsTabActivity.OVERVIEW);
        assertEquals(List.of("FULL TIME", "Port Adelaide", "Collingwood", "13.14", "92", "11.12", "78",
                "Port Adelaide by 14", "Adelaide Oval"), overview.subList(0, 9));
        assertTrue(overview.toString(), overview.get(9).startsWith("22 Mar 2025, "));
        List<String> box = tab("G1", GameStatsTabActivity.BOX_SCORE);
        // The first ten entries are the header, the column labels, the home team and its first
        // player row. The away team's entries are checked with containsAll, so their position in
        // the list does not matter.
        assertEquals(List.of("Box Score", "PLAYER", "D", "G", "T", "Port Adelaide", "Jack Harley Smith", "28", "2", "6"),
                box.subList(0, 10));
        assertTrue(box.toString(), box.containsAll(List.of("Collingwood", "Nick Daly", "31")));
        List<String> teams = tab("G1", GameStatsTabActivity.TEAMS);
        assertEquals(List.of("Port Adelaide", "9", "Jack Harley Smith", "Midfielder"), teams.subList(0, 4));
        assertTrue(teams.toString(), teams.containsAll(List.of("Collingwood", "30", "Sam Keel", "Ruck")));
        // The injuries tab is compared whole. For each team it lists the team, then each player's
        // name, injury and expected time out, with nothing else in between.
        assertEquals(List.of("Port Adelaide", "Liam Pryor", "Hamstring", "2-3 weeks", "Collingwood", "Ben Carrow", "Knee",
                "Season"), tab("G1", GameStatsTabActivity.INJURIES));
        // another game, another document
        assertEquals(List.of("Q3 12:31", "Port Adelaide", "GWS Giants", "9.10", "64", "8.10", "58", "Adelaide Oval"),
                tab("G3", GameStatsTabActivity.OVERVIEW).subList(0, 8));
    }

    @Test
    public void theTeamsTabOfAByeListsNoTeams() {
        // A bare AppCompatActivity hosts the fragment, so the fragment is tested without the match
        // centre around it. The BYE state is passed in directly and not loaded from a document.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment teams = TeamsFragmentFactory.createFragment(RuntimeEnvironment.getApplication().getString(R.string.base_url)
                + "games/G1", BoxScoreData.BoxState.BYE);
        // commitNow attaches the fragment synchronously, so requireView below has a view to
        // return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, teams).commitNow();
        ShadowLooper.idleMainLooper();
        // An empty list means that no view under the fragment holds any non-empty text.
        assertEquals(List.of(), texts(teams.requireView()));
    }

    @Test
    public void aGameThatCannotBeLoadedShowsTheLoadingError() {
        // For a game that cannot be loaded, the tab still opens on the selected position but shows
        // no text. The latest alert dialog carries the loading_error_message resource string.
        assertEquals(List.of(), tab("G9", GameStatsTabActivity.TEAMS));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.loading_error_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
