/*
 * Drives the home activity's card list end to end under Robolectric, with native graphics and a
 * very tall screen so that every card in the feed is laid out and has a view holder. Each test
 * starts a local content server on the app's base URL, from the examples directory or a prepared
 * temporary copy, plus a poll server, then builds HomeActivity. It then finds cards by their type
 * string in the adapter and asserts on bound views, on the activities that taps start, on Compose
 * semantics for poll cards, and on what the poll server received. Background loads are awaited
 * with settle, which alternates running the main looper and sleeping.
 */
package com.belravel.nba.mobile.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.afl.afl_port.android.R
import com.belravel.common.android.analytics.AnalyticsManager
import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.AppTestRule
import com.belravel.nba.mobile.application.AflApplication
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.MatchCentreTest
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardRecyclerAdapter
import com.belravel.nba.mobile.media.blogs.BlogActivity
import com.belravel.nba.mobile.statistics.player.PlayerBioDialogFragment
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobile.survey.PollClient
import com.belravel.nba.mobile.survey.model.feedback.SubmitChoice
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import standin.ContentServer
import standin.PollServer
import java.io.ByteArrayInputStream
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/** The home card feed (stubs/content/cards.xml) as a user sees it, with the content and poll stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class HomeCardsTest {
    /**
     * JUnit applies the rule around each test, including the Before and After methods.
     */
    @get:Rule
    val app = AppTestRule()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Nullable because only startHome creates it, so stop has to cope with a test that never
     * reached it.
     */
    private var content: ContentServer? = null
    private lateinit var polls: PollServer
    private lateinit var home: HomeActivity

    @Before
    fun servers() {
        (context as AflApplication).onboardingShown()
        // Started for every test, before the home screen, so a test can submit a pick first and
        // have the card read it back.
        polls = PollServer.start(context.getString(R.string.poll_server_url))
    }

    @After
    fun stop() {
        // The content server is stopped only if startHome created it.
        content?.stop()
        polls.stop()
    }

    private fun startHome(root: Path = ContentServer.EXAMPLES): RecyclerView {
        // Started before the activity is built, so the feed is already being served from the base
        // URL when setup runs.
        content = ContentServer.start(context.getString(R.string.base_url), root)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A condition that is never true makes settle run all 60 rounds, giving feed and image
        // loads the full wait before any holder is read.
        return recycler().also { settle { false } }
    }

    private fun recycler(): RecyclerView = home.findViewById(R.id.home_recycler)

    /** Runs the main looper (frames too) while background work finishes, until done or 3 s. */
    private fun settle(done: () -> Boolean) {
        // 60 rounds of 50 ms make the 3 s of looper time. Idling advances only the looper's clock,
        // so the 20 ms real sleep gives worker threads time to run.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The condition is checked after each round, so it can end the wait early. If it never
            // holds, the method just returns and the test's own assertions report what is wrong.
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun holder(type: String): BaseViewHolder {
        val adapter = recycler().adapter as CardRecyclerAdapter
        // The first card of that type. findViewHolderForAdapterPosition only finds holders that
        // are laid out, which is why the screen is tall enough for the whole feed.
        val position = adapter.cards.indexOfFirst { it.type == type }
        return recycler().findViewHolderForAdapterPosition(position) as BaseViewHolder
    }

    /**
     * Returns the card model rather than its holder, so tests can read the data loaded into it or
     * rebind with it.
     */
    private fun card(type: String): ShadowCard = (recycler().adapter as CardRecyclerAdapter).cards.first { it.type == type }

    private fun text(h: BaseViewHolder, id: Int) = h.itemView.findViewById<TextView>(id).text.toString()

    /**
     * Depth-first search of the card's views for the first TextView whose text equals the given
     * string, or null.
     */
    private fun view(h: BaseViewHolder, text: String): View? {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(h.itemView)
    }

    @Test
    fun d7ShowsTheFinalWithTheHomeTeamLeftAndTheLoserDimmedAndItsButtonsOpenTheirLinks() {
        // startHome runs first, and let then hands the card type to holder.
        val d7 = holder(startHome().let { "D7" })
        assertEquals("Round 2", text(d7, R.id.card_schedule_new_round_text))
        assertEquals("92", text(d7, R.id.card_schedule_new_away_team_score))
        assertEquals("78", text(d7, R.id.card_schedule_new_home_team_score))
        val secondary = card("D7").style.getCardSecondaryTextColor(context)
        // The home score 78 is the lower one, so it is expected in the card style's secondary text
        // colour.
        assertEquals(secondary, d7.itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_score).currentTextColor)

        // The click goes to the view two levels above the Highlights label, not to the label. It
        // is expected to open the web activity with the button's link.
        view(d7, "Highlights")!!.let { (it.parent.parent as View).performClick() }
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://localhost/highlights/G1", web.getStringExtra(WebActivity.URL_PARAM))
    }

    @Test
    fun aRecycledD7SwitchesStateAndDropsTheDimmingOfTheFinalBefore() {
        val d7 = holder(startHome().let { "D7" })
        // A scheduled game parsed from inline XML, bound into the holder that showed the final, as
        // when a holder is recycled.
        val scheduled = ShadowCard().apply {
            type = "D7"; contentType = Card.ContentType.Schedule
            data = com.belravel.nba.mobile.schedule.data.ScheduleGame(Node.parse(ByteArrayInputStream(
                "<game type='SCHEDULED' week_label='Round 9' venue='MCG' time_formatted='7:25 PM' />".toByteArray())))
        }
        // resetForCard comes before bind. The assertions then check that the score view is hidden
        // and the home score is back in the primary colour, so nothing from the final remains.
        d7.resetForCard(scheduled)
        d7.bind(scheduled)
        assertEquals(View.GONE, d7.itemView.findViewById<View>(R.id.left_team_score_view).visibility)
        // The status joins the formatted time and a second line with a newline.
        assertEquals("7:25 PM\nMY TIME", text(d7, R.id.card_schedule_status))
        assertEquals("MCG", text(d7, R.id.card_schedule_center_line_2))
        val primary = scheduled.style.getCardPrimaryTextColor(context)
        assertEquals(primary, d7.itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_score).currentTextColor)
    }

    @Test
    fun d7bLoadsItsGameWhenFirstBoundAndTheRebindShowsIt() {
        startHome()
        // After startHome's settle the data is already a BoxScoreData, so the game was loaded on
        // the first bind and the rebind shows it.
        assertTrue(card("D7B").data is BoxScoreData)
        val d7b = holder("D7B")
        assertEquals("Round 3", text(d7b, R.id.card_schedule_new_round_text))
        assertEquals("MCG", text(d7b, R.id.card_schedule_center_line_2))
        // A tap on the game container starts a plain ACTION_VIEW intent for the preview link
        // rather than an app activity.
        d7b.itemView.findViewById<View>(R.id.card_schedule_new_non_bye_week_container).performClick()
        val preview = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, preview.action)
        assertEquals("https://localhost/preview/G2", preview.dataString)
    }

    @Test
    fun aFailedLoadIsTriedAgainAtTheNextBindAndTheCardRebindsWhereItIsNow() {
        // The temporary root holds the feed but no games directory, so D1B's game load fails and
        // its data stays null.
        val root = Files.createTempDirectory("content")
        Files.copy(ContentServer.EXAMPLES.resolve("cards.xml"), root.resolve("cards.xml"))
        startHome(root)
        assertNull(card("D1B").data)
        Files.createDirectories(root.resolve("games"))
        // With the game file now present, the next load can succeed.
        Files.copy(ContentServer.EXAMPLES.resolve("games/G3.xml"), root.resolve("games/G3.xml"))
        val adapter = recycler().adapter as CardRecyclerAdapter
        val d1b = card("D1B")
        // Binding the card again starts the retried load.
        holder("D1B").bind(d1b)
        // the card moves up before its data arrives
        adapter.cards.removeAt(0)
        adapter.notifyItemRemoved(0)
        // The holder is looked up again by type on each check, so this passes only once the loaded
        // clock appears at the card's new position.
        settle { d1b.data != null && text(holder("D1B"), R.id.card_schedule_new_clock) == "12:31" }
        assertEquals("12:31", text(holder("D1B"), R.id.card_schedule_new_clock))
    }

    @Test
    fun d1bShowsTheLiveGameWithEachSidesOwnLogoAndATapOpensTheGameStats() {
        startHome()
        val d1b = holder("D1B")
        assertEquals("Port Adelaide", text(d1b, R.id.card_schedule_new_away_team_name))
        assertEquals("64", text(d1b, R.id.card_schedule_new_away_team_score))
        assertEquals(View.VISIBLE, d1b.itemView.findViewById<View>(R.id.card_schedule_new_left_team_possession).visibility)
        assertEquals(3, d1b.itemView.findViewById<ViewGroup>(R.id.card_schedule_d1_ll_time_out_container_left).childCount)
        // The content description joins the live score, the clock and the quarter.
        assertTrue(d1b.itemView.contentDescription.toString().contains("Live: 64-58, 12:31, quarter 3"))
        val left = d1b.itemView.findViewById<ImageView>(R.id.card_schedule_new_away_team_logo)
        val right = d1b.itemView.findViewById<ImageView>(R.id.card_schedule_new_home_team_logo)
        // Logos load in the background, so the test waits until both are bitmaps before reading
        // pixels.
        settle { left.drawable is BitmapDrawable && right.drawable is BitmapDrawable }
        // the home team (left) in its own colour, the away team (right) in its own
        assertEquals(Color.rgb(0, 163, 218), (left.drawable as BitmapDrawable).bitmap.getPixel(32, 32))
        assertEquals(Color.rgb(247, 148, 29), (right.drawable as BitmapDrawable).bitmap.getPixel(32, 32))

        // A tap starts GameStatsTabActivity with the game id and selected type 3, in extras under
        // literal string keys.
        d1b.itemView.performClick()
        val stats = shadowOf(home).nextStartedActivity
        assertEquals("com.belravel.nba.mobile.gamestats.GameStatsTabActivity", stats.component!!.className)
        assertEquals("G3", stats.getStringExtra("YinzMenuActivity id param"))
        assertEquals(3, stats.getIntExtra("Game stats tab activity extra selected type", 0))
        // That same intent builds the game stats screen, and its first five texts are compared
        // after the looper idles.
        val centre = Robolectric.buildActivity(GameStatsTabActivity::class.java, stats).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Port Adelaide", "Tom Ashby", "Concussion", "1 week", "GWS Giants"),
            MatchCentreTest.texts(centre.findViewById(R.id.game_stats_content)).subList(0, 5))
    }

    @Test
    fun d32bShowsTheCompactFinalWithItsCompetitionAndInfoLine() {
        startHome()
        val d32b = holder("D32B")
        assertEquals("AFL Premiership", text(d32b, R.id.d32_competition_info))
        // The info line joins the round and the venue with a bullet.
        assertEquals("Round 2 • Adel Oval", text(d32b, R.id.d32_game_info_text))
        assertEquals(View.VISIBLE, d32b.itemView.findViewById<View>(R.id.d32_post_game_info).visibility)
        // For a finished game, the post-game info shows and the live info is hidden.
        assertEquals(View.GONE, d32b.itemView.findViewById<View>(R.id.d32_game_info_live).visibility)
        d32b.itemView.performClick()
        // A tap opens the game stats for G1 under the same id extra that D1B's tap uses.
        assertEquals("G1", shadowOf(home).nextStartedActivity.getStringExtra("YinzMenuActivity id param"))
    }

    @Test
    fun f8ShowsThePlayerAndViewMoreOpensTheLongBio() {
        startHome()
        val f8 = holder("F8")
        assertEquals("Zac Rowe", text(f8, R.id.card_player_name_text))
        assertEquals("191 cm / 88 kg", text(f8, R.id.card_player_profile_text))
        assertEquals(2, f8.itemView.findViewById<ViewGroup>(R.id.card_player_social_container).childCount)
        f8.itemView.findViewById<View>(R.id.card_player_view_more_button).performClick()
        // The bio dialog is shown asynchronously under the tag Bio, so the test waits for the
        // fragment manager to hold it.
        settle { home.supportFragmentManager.findFragmentByTag("Bio") != null }
        val bio = home.supportFragmentManager.findFragmentByTag("Bio") as PlayerBioDialogFragment
        assertTrue(bio.requireView().findViewById<TextView>(R.id.bio_content).text.startsWith("Rowe came to the club"))
        // recycled for a player without social links, it shows none of the previous player's
        val p1 = ShadowCard().apply { type = "F8"; contentType = Card.ContentType.PlayerStats
            // P1's data is parsed straight from the examples directory rather than served.
            data = PlayerData(Node.parse(Files.newInputStream(ContentServer.EXAMPLES.resolve("players/P1.xml")))) }
        f8.resetForCard(p1)
        f8.bind(p1)
        // The social container is hidden outright, so the earlier player's two links cannot show.
        assertEquals(View.GONE, f8.itemView.findViewById<View>(R.id.card_player_social_container).visibility)
    }

    @Test
    fun withTheHomeTeamOnTheRightTheScoresFollowTheirTeamsAndTheLoserIsDimmed() {
        startHome()
        // G1: Port Adelaide (home) 92 beat Collingwood 78; one more button has neither title nor image
        val g1 = Files.readString(ContentServer.EXAMPLES.resolve("games/G1.xml")).replace("</game>", "<button url='https://localhost/x' /></game>")
        // Config.useHomeTeamOnLeft is global, so it is switched off only inside the try and
        // restored in finally, or later tests would see the swapped layout.
        com.belravel.nba.mobile.util.config.Config.useHomeTeamOnLeft = false
        try {
            // Both card types get the same modified game, so one loop checks score placement for
            // each.
            val cards = listOf("D7B", "D1B").map { t -> ShadowCard().apply { type = t; contentType = Card.ContentType.GameStats
                data = BoxScoreData(Node.parse(ByteArrayInputStream(g1.toByteArray()))) } }
            for (c in cards) {
                // Each holder is reset and rebound with the new card in place of its feed card.
                val h = holder(c.type).also { it.resetForCard(c); it.bind(c) }
                assertEquals("92", text(h, R.id.card_schedule_new_home_team_score))
                assertEquals("78", text(h, R.id.card_schedule_new_away_team_score))
            }
            val d1b = holder("D1B").itemView
            // With the home team on the right, the losing away score 78 takes the secondary colour
            // and the winning home score the primary one.
            assertEquals(cards[1].style.getCardSecondaryTextColor(context), d1b.findViewById<TextView>(R.id.card_schedule_new_away_team_score).currentTextColor)
            assertEquals(cards[1].style.getCardPrimaryTextColor(context), d1b.findViewById<TextView>(R.id.card_schedule_new_home_team_score).currentTextColor)
        } finally {
            com.belravel.nba.mobile.util.config.Config.useHomeTeamOnLeft = true
        }
    }

    /**
     * Finds the first Compose root inside the card's views and returns its unmerged semantics
     * tree, where each node keeps its own text and actions.
     */
    private fun semantics(h: BaseViewHolder): SemanticsNode {
        fun find(v: View): ViewRootForTest? = when (v) {
            is ViewRootForTest -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(h.itemView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Every node of the tree, each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * Every text value of every node, in tree order; nodes without text add nothing.
     */
    private fun SemanticsNode.texts() = all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun aG38PickGoesToThePollServerAndShowsAfterARebind() {
        startHome()
        val increase = semantics(holder("G38")).all()
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("increase") == true }
        // Runs the node's click action directly, as a tap would.
        increase.config[SemanticsActions.OnClick].action!!.invoke()
        settle { polls.submissions().isNotEmpty() }
        assertEquals(listOf("""{"choices":[{"choiceId":"POLL-R3-Q1-PA","rangeInput":1},{"choiceId":"POLL-R3-Q1-ADEL","rangeInput":0}]}"""),
            polls.submissions().map { it.substringAfter("} ", it).substringAfter(" ").substringAfter(" ") })
        val feedback = Card.getFeedbackItem(card("G38"))!!
        // The feedback item holds the pick as its previous selection only once the submission
        // completes, so the test waits for that before rebinding.
        settle { feedback.previousSelection != null }

        // notifyItemChanged at the card's current index rebinds just that card.
        recycler().adapter!!.notifyItemChanged((recycler().adapter as CardRecyclerAdapter).cards.indexOf(card("G38")))
        settle { false }
        // The rebound pickers show 1 and 0, the values just sent.
        assertEquals(listOf("1", "0"), semantics(holder("G38")).texts().filter { it == "0" || it == "1" })
    }

    @Test
    fun aClosedPollShowsTheCorrectAnswerAndThePickTheServerKept() {
        val root = Files.createTempDirectory("content")
        // The feed is copied with the poll closed and correct answers 4 and 1 added to its two
        // choices.
        Files.writeString(root.resolve("cards.xml"), Files.readString(ContentServer.EXAMPLES.resolve("cards.xml"))
            .replace("closed=\"false\"", "closed=\"true\"")
            .replace("id=\"POLL-R3-Q1-PA\"", "id=\"POLL-R3-Q1-PA\" correct=\"4\"")
            .replace("id=\"POLL-R3-Q1-ADEL\"", "id=\"POLL-R3-Q1-ADEL\" correct=\"1\""))
        // The pick 3 and 1 reaches the poll server before the home screen starts, so the card can
        // only learn it from the server.
        PollClient(context).submit("POLL-R3-Q1", listOf(SubmitChoice("POLL-R3-Q1-PA", 3), SubmitChoice("POLL-R3-Q1-ADEL", 1)))
        startHome(root)
        settle { semantics(holder("G38")).texts().contains("You said") }
        // the pickers show the answer; under "You said" the user's pick, each side coloured right or wrong
        assertEquals(listOf("4", "1", "You said", "3", ":", "1"),
            semantics(holder("G38")).texts().filter { it.length <= 8 && it != "vs" })
    }

    @Test
    fun aToastLinkShowsItsSnackbarAtTheTop() {
        startHome()
        // The link is resolved directly with the home activity as context. Its percent-encoded
        // title decodes to the text searched for below.
        YCUrlResolver.get().resolveUrl("yc://feature/TOAST?title=Gates%20open%20at%205pm&position=TOP&duration=30", home)
        settle { false }
        val top = home.findViewById<ViewGroup>(R.id.snackbar_top_container)
        fun find(v: View): TextView? = when {
            v is TextView && v.text.toString() == "Gates open at 5pm" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Only the snackbar's presence inside the top container is checked.
        assertNotNull(find(top))
    }

    @Test
    fun a14ShowsTwoItemsAndATapOpensTheArticleOrPlaysTheItemAndMarksItRead() {
        val a14 = holder(startHome().let { "A14" })
        assertEquals("Coach's press conference", text(a14, R.id.card_media_title1))
        assertEquals("24 Mar 2025", text(a14, R.id.card_media_date1))
        assertEquals(View.VISIBLE, a14.itemView.findViewById<View>(R.id.card_media_overlay_icon2).visibility)
        // The first item starts unread, so its read overlay is hidden.
        assertEquals(View.GONE, a14.itemView.findViewById<View>(R.id.card_media_read_overlay1).visibility)

        // The first item opens BlogActivity with its id. Building that activity from the same
        // intent then loads the article text.
        a14.itemView.findViewById<View>(R.id.card_media_container1).performClick()
        val article = shadowOf(home).nextStartedActivity
        assertEquals("M1", article.getStringExtra(BlogActivity.EXTRA_ID))
        val blog = Robolectric.buildActivity(BlogActivity::class.java, article).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(blog.findViewById<TextView>(R.id.news_content).text.startsWith("The coach praised"))
        // The second item starts the player activity and shows its read overlay straight away.
        a14.itemView.findViewById<View>(R.id.card_media_container2).performClick()
        assertEquals("com.belravel.nba.mobile.video.VelmenixPlayerActivity", shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(View.VISIBLE, a14.itemView.findViewById<View>(R.id.card_media_read_overlay2).visibility)
        // the next bind finds the opened items read
        recycler().adapter!!.notifyDataSetChanged()
        settle { false }
        // After a full rebind, both opened items show as read.
        assertEquals(View.VISIBLE, holder("A14").itemView.findViewById<View>(R.id.card_media_read_overlay2).visibility)
        assertEquals(View.VISIBLE, holder("A14").itemView.findViewById<View>(R.id.card_media_read_overlay1).visibility)
        // the row, recycled for a live event, shows it unread
        val live = Card.parseFeed(Node.parse(ByteArrayInputStream(
            "<cards><card type='A14'><item id='M1' type='VIDEO' title='Live now' live_event='true' /></card></cards>".toByteArray())))[0]
        holder("A14").let { it.resetForCard(live); it.bind(live) }
        // Even though M1 was opened, the live item is shown without the read overlay.
        assertEquals(View.GONE, holder("A14").itemView.findViewById<View>(R.id.card_media_read_overlay1).visibility)
    }

    @Test
    fun a15PlaysItsStreamInsideTheCard() {
        val a15 = holder(startHome().let { "A15" })
        assertEquals("Inside the club: pre-season", text(a15, R.id.card_media_title))
        assertEquals(View.VISIBLE, a15.itemView.findViewById<View>(R.id.card_media_live_indicator).visibility)
        assertNotNull(a15.itemView.findViewById<ImageView>(R.id.card_media_share_button).drawable)
        // Tapping the image swaps it for the inline container. Tapping that container's first
        // child swaps them back.
        a15.itemView.findViewById<View>(R.id.card_media_image).performClick()
        val inline = a15.itemView.findViewById<ViewGroup>(R.id.card_media_inline_container)
        assertEquals(View.VISIBLE, inline.visibility)
        assertEquals(View.GONE, a15.itemView.findViewById<View>(R.id.card_media_image).visibility)
        inline.getChildAt(0).performClick()
        assertEquals(View.GONE, inline.visibility)
        assertEquals(View.VISIBLE, a15.itemView.findViewById<View>(R.id.card_media_image).visibility)
        // a tap on the card reports the card click
        AnalyticsManager.LOGGING = true
        try {
            a15.itemView.performClick()
        } finally {
            AnalyticsManager.LOGGING = false
        }
        assertTrue(ShadowLog.getLogsForTag("AnalyticsManager").any { it.msg.contains("card_click:") })
    }
}
