/*
 * Opens the player profile, media list, article and web screens against a ContentServer and checks
 * what each shows and which screen it leads to. It also checks the popups shown for missing,
 * malformed and unreachable documents. Each test starts its own server and stops it in finally, so
 * the one test that starts no server sees the feed as down. open builds an activity through setup
 * and drains the main looper so loaded content is bound before views are read. The two text
 * helpers read a TextView's string either from an activity or from a sub-view.
 */
package com.belravel.nba.mobile.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.gamestats.MatchCentreTest;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.blogs.BlogActivity;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class LoadingScreensTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * setup takes the activity through create, start and resume. The looper is idled only
     * afterwards, so results posted during those steps are delivered before return.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The cast assumes the id is a TextView. A view of another type throws ClassCastException, and
     * an absent id throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The server is returned already started, so the caller owns it and must stop it.
     */
    private static ContentServer server() throws Exception {
        return ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.base_url), ContentServer.EXAMPLES);
    }

    @Test
    public void playerProfileShowsTheDocumentAndOpensBioAndNews() throws Exception {
        ContentServer server = server();
        try {
            Intent intent = PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), "P1", "AFL");
            PlayerActivity player = open(PlayerActivity.class, intent);
            assertEquals("#9 Jack Harley Smith", text(player, R.id.titlebar_title));
            // The expected value has the name split over two lines and upper-cased, first name
            // above the rest.
            assertEquals("JACK\nHARLEY SMITH", text(player, R.id.roster_player_name));
            assertEquals("186 cm", text(player, R.id.height));
            // The stat is looked up inside the first summary view, because each summary view
            // reuses the same inner id.
            assertEquals("25.1", text(player.findViewById(R.id.summary_stat_view_1), R.id.summary_stat_view_stat));
            // recent games header + table, season header + group, closing header
            assertEquals(5, ((LinearLayout) player.findViewById(R.id.player_stats_frame)).getChildCount());

            // The bio opens as a dialog and not as a new activity, so it is read from the latest
            // dialog.
            player.findViewById(R.id.bio_button).performClick();
            Dialog bio = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) bio.findViewById(R.id.bio_content)).getText().toString().startsWith("Smith joined"));

            player.findViewById(R.id.player_news_button).performClick();
            Intent news = shadowOf(player).getNextStartedActivity();
            // The news path is built from the player id that was passed to getIntent.
            assertEquals("media/player/P1", news.getStringExtra(MediaActivity.PATH_PARAM));
            MediaActivity media = open(MediaActivity.class, news);
            ListView list = media.findViewById(R.id.media_list);
            // The player's news list has exactly two rows in the example documents.
            assertEquals(2, list.getAdapter().getCount());
            // an article row opens the story
            list.performItemClick(null, 0, 0);
            // The article intent carries the title as TITLE_PARAM, and opening BlogActivity with
            // that intent loads the story body.
            Intent article = shadowOf(media).getNextStartedActivity();
            assertEquals("Power win the Showdown", article.getStringExtra(YinzMenuActivity.TITLE_PARAM));
            assertTrue(text(open(BlogActivity.class, article), R.id.news_content).startsWith("Port Adelaide held on"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theBioSegmentShowsTheNotesInPlaceOfTheStats() throws Exception {
        ContentServer server = server();
        // BIO_SEG_ENABLED is static, so it outlives this test in the same JVM. It is set before
        // the activity is built and reset in finally so later tests see it off.
        PlayerActivity.BIO_SEG_ENABLED = true;
        try {
            PlayerActivity player = open(PlayerActivity.class, PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), "P1", "AFL"));
            // Tapping the notes segment shows the notes and hides the stats. Tapping the stats
            // segment then hides the notes again.
            player.findViewById(R.id.player_activity_titlebar_segmented_notes).performClick();
            assertTrue(text(player, R.id.player_notes).startsWith("Smith joined"));
            assertEquals(View.GONE, player.findViewById(R.id.player_stats).getVisibility());
            player.findViewById(R.id.player_activity_titlebar_segmented_stats).performClick();
            assertEquals(View.GONE, player.findViewById(R.id.player_notes).getVisibility());
        } finally {
            PlayerActivity.BIO_SEG_ENABLED = false;
            server.stop();
        }
    }

    /**
     * This overload reads a TextView from under any view, such as one summary stat view, and not
     * from the whole activity.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aTopToastShowsOnThePlayerProfile() throws Exception {
        ContentServer server = server();
        try {
            PlayerActivity player = open(PlayerActivity.class, PlayerActivity.getIntent(RuntimeEnvironment.getApplication(), "P1", "AFL"));
            // The resolver handles the feature URL with the player activity as its context. The
            // %20 in the title decodes to spaces, so the expected text is the plain phrase. The
            // looper is idled so the snackbar that was posted gets shown.
            YCUrlResolver.get().resolveUrl("yc://feature/TOAST?title=Gates%20open%20at%205pm&position=TOP&duration=30", player);
            ShadowLooper.idleMainLooper();
            // MatchCentreTest.texts searches the whole subtree of the top snackbar container, so
            // the test does not depend on which inner view holds the title.
            assertTrue(MatchCentreTest.texts(player.findViewById(R.id.snackbar_top_container)).contains("Gates open at 5pm"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void articleShowsTheStoryAndOpensItOnTheWeb() throws Exception {
        ContentServer server = server();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogActivity.class)
                    .putExtra(BlogActivity.EXTRA_ID, "1001").putExtra(BlogActivity.EXTRA_TYPE, "STORY");
            BlogActivity blog = open(BlogActivity.class, intent);
            assertEquals("Power win the Showdown", text(blog, R.id.news_title));
            assertEquals("Club reporter", text(blog, R.id.news_author));
            assertTrue(text(blog, R.id.news_content).startsWith("Port Adelaide held on"));
            // The titlebar shows the story's time in this upper-case form.
            assertEquals("6 APR, 7:40 PM", text(blog, R.id.titlebar_title));
            // the default text size: 16dp text under an 18dp headline
            assertEquals(16f, ((TextView) blog.findViewById(R.id.news_content)).getTextSize(), 0f);
            assertEquals(18f, ((TextView) blog.findViewById(R.id.news_title)).getTextSize(), 0f);

            blog.findViewById(R.id.news_web_button).performClick();
            Intent web = shadowOf(blog).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The web link is built from the story id under the https localhost host.
            assertEquals("https://localhost/news/1001", web.getStringExtra(WebActivity.URL_PARAM));
        } finally {
            server.stop();
        }
    }

    @Test
    public void missingAndMalformedDocumentsShowTheirPopups() throws Exception {
        // A temporary content root holds only one player document, and that document has unclosed
        // tags.
        java.nio.file.Path root = java.nio.file.Files.createTempDirectory("content");
        java.nio.file.Files.createDirectories(root.resolve("players"));
        java.nio.file.Files.writeString(root.resolve("players/BAD.xml"), "<player><player_card name=\"A B\">");
        ContentServer server = ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.base_url), root);
        try {
            // The id is put under the raw extra key. NONE has no file, so the server answers with
            // an error and the popup is titled "Server Error". BAD exists but does not parse,
            // which gives the loading_error_message text instead, so the two failures are told
            // apart.
            open(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putExtra("YinzMenuActivity id param", "NONE"));
            assertEquals("Server Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            PlayerActivity bad = open(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putExtra("YinzMenuActivity id param", "BAD"));
            assertEquals(bad.getString(R.string.loading_error_message),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withTheFeedDownEachScreenShowsTheErrorPopup() {
        // This test starts no server, so requests to base_url cannot connect. Both the player and
        // the article screens title their popup "Connection Error".
        open(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("YinzMenuActivity id param", "P1"));
        assertEquals("Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        open(BlogActivity.class, new Intent(RuntimeEnvironment.getApplication(), BlogActivity.class)
                .putExtra(BlogActivity.EXTRA_ID, "1001").putExtra(BlogActivity.EXTRA_TYPE, "GAME"));
        assertEquals("Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
