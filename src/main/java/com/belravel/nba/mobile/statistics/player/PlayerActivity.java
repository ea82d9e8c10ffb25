/*
 * Shows one player's profile screen. The loading base class supplies a node keyed by playerId,
 * loadWithNode turns it into PlayerData, and populate fills the player card, summary grid, bio,
 * optional bar graphs and stat tables. populate reads views bound in populateViews, so that must
 * run first, and it calls populateTitlebar itself so the title can use the loaded data. onClick
 * routes taps from the title segments, share, bio, news and graph toggle buttons, and the share
 * methods build their messages from data.social. playerId, set in onCreate, also serves as the
 * loading id, the analytics minor string and the suffix of the news path.
 */
package com.belravel.nba.mobile.statistics.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afl.afl_port.android.R;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.rewards.LoyaltyManager;
import com.belravel.nba.mobile.statistics.StatsTable;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection;
import com.belravel.nba.mobile.statistics.player.data.RecentGameStats;
import com.belravel.nba.mobile.util.ImageCacheSetter;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.HashMap;

public class PlayerActivity extends LoadingActivity implements View.OnClickListener, Shareable, AdobeManager.LoadingAdobeTracker {

    /**
     * When true, populateTitlebar puts a Stats/Notes segmented control in the title bar instead of
     * a text title, and the bio is shown inline through setSegmentedState.
     */
    public static boolean BIO_SEG_ENABLED = false;

	/**
	 * Which half of the segmented control is showing; only setSegmentedState reads it.
	 */
	private static enum State { Stats, Notes };
    /**
     * Set to Stats in onCreate and switched only by taps on the segment buttons.
     */
    private State state;

    /**
     * Plain-text bio picked in populate, preferring htmlBio, then long_bio, then bio; it stays
     * empty when all three are empty and feeds both the bio dialog and the notes view.
     */
    private String bioText = "";
    /**
     * Set only on the non-segmented title bar path once data exists, and reused as the bio dialog
     * heading.
     */
    private String title = "";

    public static boolean CANNED_PLAYERS = true;

    /**
     * onActivityResult matches this code to count a submitted tweet.
     */
    private static final int TWEET_COMPOSER_REQUEST_CODE = 100;

    /**
     * Hidden by populateSummaryStats when fewer than four grid stats arrive.
     */
    View gridView;
    /**
     * Emptied and rebuilt by populate, so repeated calls do not stack tables.
     */
    LinearLayout statsFrame;
    /**
     * Bound to the same player_stats view as statsView; kept invisible until populate finishes.
     */
    private View rootView;

    /**
     * These two buttons are bound only when BIO_SEG_ENABLED is true; otherwise they stay null and
     * onClick's comparisons against them never match.
     */
    private View buttonNotes;
    private View buttonStats;
    private View notesView;
    private View statsView;
    /**
     * Bound only when Config.isNCAAApp() is true and the player has an HTML bio.
     */
    private WebView webView;

    private View shareButton;
    private View bioButton;
    private View newsButton;
    /**
     * Both graphs sit in graphFrame; segLeft shows the season graph and segRight the career graph,
     * swapping them with INVISIBLE.
     */
    private VerticalBarStatView seasonBarGraph;
    private VerticalBarStatView careerBarGraph;
    private TextView segLeft;
    private TextView segRight;
    private View graphFrame;


    /**
     * Copied from the id extra in onCreate.
     */
    private String playerId;
    /**
     * Null until loadWithNode runs; the share branch of onClick checks for this.
     */
    private PlayerData data;

    /**
     * Passed as the WebView default font size when an HTML bio is rendered.
     */
    public static int ARTICLE_TEXT_SIZE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each extra is copied only if present, so a missing key leaves the inherited field with
        // the value it already had.
        Intent i = getIntent();

        if (i.hasExtra("YinzMenuActivity title param")) {
            mTitle = i.getStringExtra("YinzMenuActivity title param");
        }
        if (i.hasExtra("YinzMenuActivity major res param")) {
            analyticsMajorRes = i.getStringExtra("YinzMenuActivity major res param");
        }
        if (i.hasExtra("YinzMenuActivity minor res param")) {
            analyticsMinorRes = i.getStringExtra("YinzMenuActivity minor res param");
        }
        if (i.hasExtra("YinzMenuActivity path param")) {
            this.path = i.getStringExtra("YinzMenuActivity path param");
        }
        if (i.hasExtra("YinzMenuActivity id param")) {
            idParam = i.getStringExtra("YinzMenuActivity id param");
        }
        if (i.hasExtra("YinzMenuActivity url param")) {
            this.url = i.getStringExtra("YinzMenuActivity url param");
        }
        // If the id extra is absent, playerId takes whatever idParam already held.
        playerId = idParam;
        DLog.v("Player", "Player ID passed: " + playerId);
        // Both fields are set before super.onCreate, so getLoadingId already returns the id during
        // the base class's creation.
        state = State.Stats;
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the intent that opens a player without launching it.
     */
    public static Intent getIntent(Context context, String playerId, String teamId) {
        // For Config.isNHLApp() the result is a plain explicit intent carrying only the id, and
        // teamId is not used.
        if (Config.isNHLApp()) {
            return new Intent(context, PlayerActivity.class).putExtra("YinzMenuActivity id param", playerId);
        }

        return YCUrlResolver.get().resolveUrl(new YCUrl("yc://feature/PLAYER?id="+playerId+"&league="+teamId),context, URLResolver.LaunchType.DO_NOT_LAUNCH);
    }

    @Override
    protected String getLoadingId() {
        return playerId;
    }

    @Override
    protected void loadWithNode(Node node) {
        // Only parses the node here; all view work waits for populate.
        data = new PlayerData(node);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        // The segmented control replaces the text title, so the display title is switched off.
        if (BIO_SEG_ENABLED) {
            View seg = inflate.inflate(R.layout.player_activity_titlebar_segmented, null);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            titlebar.setCenterView(seg);
            buttonNotes = seg.findViewById(R.id.player_activity_titlebar_segmented_notes);
            buttonNotes.setOnClickListener(this);
            buttonStats = seg.findViewById(R.id.player_activity_titlebar_segmented_stats);
            buttonStats.setOnClickListener(this);
            setSegmentedState();
        }
        else {
            // On a call before loading finishes, data is null and no title is set; populate calls
            // this method again once data exists.
            if (data != null) {
                // A null, empty or "*" jersey number gives the name alone; any other number is
                // combined with the name through the card_player_stat_2_arg string resource.
                if (this.data.player_card.number == null || "".equals(this.data.player_card.number) || "*".equals(this.data.player_card.number)) {
                    title = this.data.player_card.name;
                } else {
                    String number = this.data.player_card.number;
                    title = getResources().getString(R.string.card_player_stat_2_arg, number, this.data.player_card.name);
                }
                titlebar.setTitle(title);
            }
        }
        // The share button is added on both branches and is replaced on each call.
        shareButton = titlebar.setRightIconButton(R.drawable.icon_share_android, this, Config.RESOURCE_VERSION);
        shareButton.findViewById(R.id.view_button_titlebar_icon).setContentDescription(getString(R.string.acc_titlebar_button_share));
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.player_activity);

        rootView = findViewById(R.id.player_stats);
        // Hidden so the card stays out of sight until populate has filled it and makes it visible
        // again.
        rootView.setVisibility(View.INVISIBLE);

        statsView = findViewById(R.id.player_stats);
        notesView = findViewById(R.id.player_notes);
        statsFrame = findViewById(R.id.player_stats_frame);

        gridView = findViewById(R.id.stats_grid_view);

        bioButton = findViewById(R.id.bio_button);

        // This local shadows the bioText field and only sets the button label.
        TextView bioText = bioButton.findViewById(R.id.button_item_box_text);
        bioText.setText(getResources().getString(R.string.player_bio));
        bioButton.findViewById(R.id.button_item_box_icon).setContentDescription(getString(R.string.acc_button_item_box_player_bio));
        ((ImageView)bioButton.findViewById(R.id.button_item_box_icon)).setImageResource(R.drawable.icon_players);
        bioButton.setOnClickListener(this);
        // The bio and news buttons start hidden; populate shows them only when the data has a bio
        // or player media.
        bioButton.setVisibility(View.GONE);

        newsButton = findViewById(R.id.player_news_button);
        TextView newsText = newsButton.findViewById(R.id.button_item_box_text);
        newsText.setText(getResources().getString(R.string.player_news));
        newsButton.findViewById(R.id.button_item_box_icon).setContentDescription(getString(R.string.acc_button_item_box_player_news));
        ((ImageView)newsButton.findViewById(R.id.button_item_box_icon)).setImageResource(R.drawable.icon_news);
        newsButton.setOnClickListener(this);
        newsButton.setVisibility(View.GONE);

        seasonBarGraph = findViewById(R.id.season_bar_stat_view);
        careerBarGraph = findViewById(R.id.career_bar_stat_view);
        // The career graph starts INVISIBLE rather than GONE, keeping its space while the
        // preselected left (season) segment is shown.
        careerBarGraph.setVisibility(View.INVISIBLE);

        View segView = findViewById(R.id.bar_stat_view_segs);
        segLeft = segView.findViewById(R.id.button_seg_left);
        segLeft.setOnClickListener(this);
        segLeft.setSelected(true);
        segRight = segView.findViewById(R.id.button_seg_right);
        segRight.setOnClickListener(this);

        graphFrame = findViewById(R.id.bar_stats_frame);

        // hide the bar graphs in the NHL and AHL apps
        if (Config.isNHLApp() || Config.isAHLApp()) {
            segLeft.setVisibility(View.GONE);
            segRight.setVisibility(View.GONE);
            graphFrame.setVisibility(View.GONE);
            seasonBarGraph.setVisibility(View.GONE);
            careerBarGraph.setVisibility(View.GONE);
            segView.setVisibility(View.GONE);
        }

        // Marks the name as a heading for screen readers.
        rootView.findViewById(R.id.roster_player_name).setAccessibilityHeading(true);

    }

    @Override
    protected void populate() {
        // Called again here so the title bar can use the now loaded data.
        populateTitlebar();
        View playerView = statsView.findViewById(R.id.player_view);
        View ncaaPlayerView = statsView.findViewById(R.id.ncaa_player_view);

        // Two card layouts exist; the one not used is hidden and pv points to the one in use.
        if (Config.isNCAAApp()) {
            playerView.setVisibility(View.GONE);
            playerView = ncaaPlayerView;
        }
        else {
            ncaaPlayerView.setVisibility(View.GONE);
        }

        View pv = playerView;
        // Any exception while splitting the name, such as a null name, is printed and the rest of
        // the card is still filled.
        try {
            String fullName = data.player_card.name;
            // The first part goes over the rest, e.g. "Ann Lee Park Jr" shows "ANN" over
            // "LEE PARK JR"; a single-word name has an empty second line.
            String []names = fullName.split(" ");
            int numNames = names.length;
            String firstName = names[0];
            String lastName = null;
            // names of three or more parts keep the parts after the first together
            if (numNames > 2) {
                lastName = fullName.substring(fullName.indexOf(' ') + 1);
            }
            else {
                // A two-part name such as "Ann Lee" shows "ANN" over "LEE".
                lastName = numNames > 1 ? names[1] : "";
            }
            format.formatTextView(pv, R.id.roster_player_name, firstName.toUpperCase() + "\n" + lastName.toUpperCase());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        format.formatTextView(pv, R.id.height, data.player_card.height, false)
				.setContentDescription(getString(R.string.acc_player_card_player_height, data.player_card.height));

        // With no weight, the NCAA layout hides its weight label, and other apps hide the weight
        // view unless Config.isNBLApp() is true, in which case it is left as it is.
        if (data.player_card.weight == null || "".equals(data.player_card.weight)) {
            if (Config.isNCAAApp()) {
                format.setViewVisibility(pv, R.id.ncaa_player_weight_label, View.GONE);
            }
            else {
				if (Config.isNBLApp() == false) {
					pv.findViewById(R.id.weight).setVisibility(View.GONE);
				}
            }
        } else {
            format.formatTextView(pv, R.id.weight, data.player_card.weight, false)
					.setContentDescription(getString(R.string.acc_player_card_player_weight, data.player_card.weight));
        }

        // Outside NCAA the college row is shown only when a college is present; the NCAA layout
        // reuses the college view for the hometown.
        if (!Config.isNCAAApp()) {
            if (TextUtils.isEmpty(data.player_card.college)) {
                // Visibility is looked up across the whole activity, while the text is written
                // inside pv.
                format.setViewVisibility(this, R.id.college_label, View.GONE);
                format.setViewVisibility(this, R.id.college, View.GONE);
            } else {
                format.setViewVisibility(this, R.id.college_label, View.VISIBLE);
                format.setViewVisibility(this, R.id.college, View.VISIBLE);
                format.formatTextView(pv, R.id.college, data.player_card.college, true)
						.setContentDescription(getString(R.string.acc_player_card_player_college, data.player_card.college));
            }
        }
        else {
            format.formatTextView(pv, R.id.college, data.player_card.hometown, false)
				  .setContentDescription(getString(R.string.acc_player_card_player_hometown, data.player_card.hometown));
        }

        // The draft row and its label appear only when draft text exists.
        if (TextUtils.isEmpty(data.player_card.draft)) {
            format.setViewVisibility(this, R.id.draft_label, View.GONE);
            format.setViewVisibility(this, R.id.draft, View.GONE);
        } else {
            format.setViewVisibility(this, R.id.draft_label, View.VISIBLE);
            format.setViewVisibility(this, R.id.draft, View.VISIBLE);
            format.formatTextView(pv, R.id.draft, data.player_card.draft, true)
					.setContentDescription(getString(R.string.acc_player_card_player_draft, data.player_card.draft));
        }

        format.formatTextView(pv, R.id.position, data.player_card.position, false)
				.setContentDescription(getString(R.string.acc_player_card_player_position, data.player_card.position));

		// Birth date and age are filled only outside the NCAA layout.
		if (!Config.isNCAAApp()) {
			format.formatTextView(pv, R.id.dob, data.player_card.birth, false)
					.setContentDescription(getString(R.string.acc_player_card_player_born, data.player_card.birth));
			format.formatTextView(pv, R.id.age, data.player_card.age, false)
                    .setContentDescription(getString(R.string.acc_player_card_player_age, data.player_card.age));
		}

        // The experience row and its label appear only when exp is non-empty.
        if (TextUtils.isEmpty(data.player_card.exp)) {
			format.setViewVisibility(this, R.id.experience, View.GONE);
			format.setViewVisibility(this, R.id.experience_label, View.GONE);
        } else {
			format.setViewVisibility(this, R.id.experience, View.VISIBLE);
			format.setViewVisibility(this, R.id.experience_label, View.VISIBLE);
            format.formatTextView(pv, R.id.experience, data.player_card.exp, false)
					.setContentDescription(getString(R.string.acc_player_card_player_experience, data.player_card.exp));
        }
        
        // The row depends on the label name; when present, the name becomes the label text and the
        // value goes in the shoots view.
        if (TextUtils.isEmpty(data.player_card.shootsOrCatches.name)) {
            format.setViewVisibility(this, R.id.shoots, View.GONE);
            format.setViewVisibility(this, R.id.shoots_label, View.GONE);
        } else {
            format.setViewVisibility(this, R.id.shoots, View.VISIBLE);
            format.setViewVisibility(this, R.id.shoots_label, View.VISIBLE);
            format.formatTextView(pv, R.id.shoots, data.player_card.shootsOrCatches.value, false)
					.setContentDescription(data.player_card.shootsOrCatches.name + " " + data.player_card.shootsOrCatches.value);
            format.formatTextView(pv, R.id.shoots_label, data.player_card.shootsOrCatches.name, false);
        }

        populateSummaryStats();

        // Bio sources are tried in order: HTML first, then long_bio, then bio.
        if (! data.player_card.htmlBio.isEmpty()) {
            // Html.fromHtml drops the markup so the dialog gets plain text.
            this.bioText = Html.fromHtml(data.player_card.htmlBio).toString();
            // Outside NCAA the bio opens from the button; the NCAA layout renders it inline
            // instead.
            if (!Config.isNCAAApp()) {
                bioButton.setVisibility(View.VISIBLE);
            }
            else {
                TextView tv = rootView.findViewById(R.id.ncaa_bio_text);
                tv.setVisibility(View.GONE);

                // The HTML bio is shown in a WebView with JavaScript on; htmlBaseUrl is the base
                // for relative links, and the plain TextView is hidden.
                webView = rootView.findViewById(R.id.ncaa_bio_html);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDefaultFontSize(ARTICLE_TEXT_SIZE);
                webView.loadDataWithBaseURL(data.player_card.htmlBaseUrl, data.player_card.htmlBio, "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);

                // The same HTML is loaded and shown again 500 ms later on mainHandler.
                Runnable rr = new Runnable() {
                    @Override
                    public void run() {
                        webView.loadDataWithBaseURL(data.player_card.htmlBaseUrl, data.player_card.htmlBio, "text/html", "utf-8", null);
                        webView.setVisibility(View.VISIBLE);
                    }
                };
                mainHandler.postDelayed(rr, 500);
            }
        }
        else if (data.player_card.long_bio.length() > 0) {
            this.bioText = data.player_card.long_bio;
            if (!Config.isNCAAApp()) {
                bioButton.setVisibility(View.VISIBLE);
            }
            else {
                format.formatTextView(rootView, R.id.ncaa_bio_text, data.player_card.long_bio, true);
            }
        }
        else if (data.player_card.bio.length() > 0) {
            this.bioText = data.player_card.bio;
            if (!Config.isNCAAApp()) {
                bioButton.setVisibility(View.VISIBLE);
            }
            else {
                format.formatTextView(rootView, R.id.ncaa_bio_text, data.player_card.bio, true);
            }
        }
        else {
            // With no bio at all, the button stays hidden.
            bioButton.setVisibility(View.GONE);
        }

        // The news button follows hasPlayerMedia.
        if (data.hasPlayerMedia) {
            newsButton.setVisibility(View.VISIBLE);
        }
        else {
            newsButton.setVisibility(View.GONE);
        }

        // Each graph's heading becomes the label of its segment button.
        if (data.hasGraphs) {
            segLeft.setText(data.seasonBarGraphData.heading);
            seasonBarGraph.setData(data.seasonBarGraphData, VerticalBarStatView.Type.PLAYER_SEASON);
            segRight.setText(data.careerBarGraphData.heading);
            careerBarGraph.setData(data.careerBarGraphData, VerticalBarStatView.Type.PLAYER_CAREER);
        }
        // NHL and AHL apps keep the frame hidden by populateViews.
        graphFrame.setVisibility(data.hasGraphs && !(Config.isNHLApp() || Config.isAHLApp()) ? View.VISIBLE : View.GONE);

        // Clears tables from any earlier populate before the rebuild.
        statsFrame.removeAllViews();


        // Each non-empty set of recent game stats gets a header and a table, filled from its first
        // element and its games.
        for (RecentGameStats stats : data.recent_game_stats) {
            if (stats.size() > 0) {
                View in_page_header = inflate.inflate(R.layout.header_in_page_trans, null);
                TextView headerText = in_page_header.findViewById(R.id.header_in_page_text);
                // The heading is inserted into the player_recent_games string resource.
                headerText.setText(getResources().getString(R.string.player_recent_games, stats.heading));

                ViewGroup table = (ViewGroup) inflate.inflate(R.layout.player_stats_table, null);

                statsFrame.addView(in_page_header);
                statsFrame.addView(table);

                StatsTable statsTable = new StatsTable(this, table);
                statsTable.populateData_NEW(stats.get(0), stats.games, false);

            }
        }

        // Sections with no seasons are skipped; the rest get a header and a season group whose
        // rows are not clickable, because seasonRowsAreClickable returns false.
        for (PlayerStatSection section : data.stat_sections) {
            if (section.seasons.size() == 0) {
                continue;
            }

            View in_page_header = inflate.inflate(R.layout.header_in_page_trans, null);

            TextView headerText = in_page_header.findViewById(R.id.header_in_page_text);
            headerText.setText(section.heading);

            StatsGroupView view = new StatsGroupView(this);
            view.setData(StatsGroupStatRow.StatType.SEASON, section, section.seasons, false, seasonRowsAreClickable());

            statsFrame.addView(in_page_header);
            statsFrame.addView(view);
        }

        // A final header with no text set closes the frame.
        View in_page_header = inflate.inflate(R.layout.header_in_page_trans, null);
        statsFrame.addView(in_page_header);

        // Load the player thumbnail and set its bitmap once it is downloaded
        ImageView thumb = playerView.findViewById(R.id.roster_player_thumb);
        ImageCache.retreiveImage(mainHandler, data.player_card.image_url, new ImageCacheSetter(thumb), null);

        // Reveals the card hidden in populateViews now that every part is filled.
        rootView.setVisibility(View.VISIBLE);

		// Adobe extra variables are reported only after the content is in place.
		if (AdobeManager.ADOBE_ENABLED)
			super.loadedAdobeExtraVarsReady();
    }
    
    /**
     * Fills the four-cell summary grid from data.grid_stats.
     */
    private void populateSummaryStats() {
       
        
        // At least four stats are required; with three the grid is hidden, and with six only the
        // first four are shown.
        if (data.grid_stats.size() < 4) {
            gridView.setVisibility(View.GONE);
            return;
        }
        // Each cell shows the value over the short name; its content description joins the two
        // with a space.
        View v1 = gridView.findViewById(R.id.summary_stat_view_1);
        ((TextView) v1.findViewById(R.id.summary_stat_view_stat)).setText(data.grid_stats.get(0).value);
        ((TextView) v1.findViewById(R.id.summary_stat_view_label)).setText(data.grid_stats.get(0).shortName);
        v1.setContentDescription(data.grid_stats.get(0).value + " " + data.grid_stats.get(0).shortName);

        View v2 = gridView.findViewById(R.id.summary_stat_view_2);
        ((TextView) v2.findViewById(R.id.summary_stat_view_stat)).setText(data.grid_stats.get(1).value);
        ((TextView) v2.findViewById(R.id.summary_stat_view_label)).setText(data.grid_stats.get(1).shortName);
        v2.setContentDescription(data.grid_stats.get(1).value + " " + data.grid_stats.get(1).shortName);

        View v3 = gridView.findViewById(R.id.summary_stat_view_3);
        ((TextView) v3.findViewById(R.id.summary_stat_view_stat)).setText(data.grid_stats.get(2).value);
        ((TextView) v3.findViewById(R.id.summary_stat_view_label)).setText(data.grid_stats.get(2).shortName);
        v3.setContentDescription(data.grid_stats.get(2).value + " " + data.grid_stats.get(2).shortName);

        View v4 = gridView.findViewById(R.id.summary_stat_view_4);
        ((TextView) v4.findViewById(R.id.summary_stat_view_stat)).setText(data.grid_stats.get(3).value);
        ((TextView) v4.findViewById(R.id.summary_stat_view_label)).setText(data.grid_stats.get(3).shortName);
        v4.setContentDescription(data.grid_stats.get(3).value + " " + data.grid_stats.get(3).shortName);

        // Made visible again in case an earlier call hid it.
        gridView.setVisibility(View.VISIBLE);
    }

    
    /**
     * Called from populateTitlebar only when BIO_SEG_ENABLED is true; the notes half shows the bio.
     */
    private void setSegmentedState() {
        // The notes half copies bioText into notesView, which is cast to TextView, and hides the
        // stats.
        if (this.state == State.Notes) {
            buttonNotes.setSelected(true);
            ((TextView) notesView).setText(bioText);
            notesView.setVisibility(View.VISIBLE);
            buttonStats.setSelected(false);
            statsView.setVisibility(View.GONE);
        } else {
            buttonNotes.setSelected(false);
            notesView.setVisibility(View.GONE);
            buttonStats.setSelected(true);
            statsView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onClick(View v) {
        // The view is compared against each known button; buttons that were never bound are null
        // and never match.
        if (v.equals(buttonNotes)) {
            state = State.Notes;
            setSegmentedState();
        } else if (v.equals(buttonStats)) {
            state = State.Stats;
            setSegmentedState();
        } else if (v.equals(shareButton) && data != null) {
        	systemShare();
        } else if (v.equals(bioButton)) {
            this.showBioDialog(bioText);
        } else if (v.equals(newsButton)) {
            Intent intent = new Intent(this, MediaActivity.class);
            // The news path is the LOADING_PATH_PLAYER_NEWS string followed directly by playerId.
            intent.putExtra("YinzMenuActivity path param", getString(R.string.LOADING_PATH_PLAYER_NEWS) + this.playerId);
            startActivity(intent);
        } else if (v.equals(segLeft)) {
            segLeft.setSelected(true);
            segRight.setSelected(false);
            careerBarGraph.setVisibility(View.INVISIBLE);
            seasonBarGraph.setVisibility(View.VISIBLE);
        } else if (v.equals(segRight)) {
            segLeft.setSelected(false);
            segRight.setSelected(true);
            careerBarGraph.setVisibility(View.VISIBLE);
            seasonBarGraph.setVisibility(View.INVISIBLE);
        }
        // Every click is also passed to the base class, whichever branch ran.
        super.onClick(v);

    }
    
    /**
     * Shows the bio text in a full-screen dialog headed by the title field.
     */
    private void showBioDialog(String bio_text) {
        final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.player_bio_dialog);
        
        TextView popupText = dialog.findViewById(R.id.bio_content);
        popupText.setText(bio_text);

		TextView popupTitle = dialog.findViewById(R.id.bio_title);
		// title is set only on the non-segmented title bar path, so it is empty when
		// BIO_SEG_ENABLED is true.
		popupTitle.setText(this.title);
		
		// The window attributes are copied, widened to MATCH_PARENT in both directions and applied
		// after show.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		
		dialog.show();

		dialog.getWindow().setAttributes(params);
    }

	@Override
    protected int getAnalyticsMajorResource()
    {
        return R.string.analytics_res_major_player;
    }
    
    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_PLAYER;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the tweet request logs a tweet-submit event and reports both a
        // TWEET and a SHARE_CONTENT action to LoyaltyManager.
        if (requestCode == TWEET_COMPOSER_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                String event_minor_tweet_submit = getResources().getString( R.string.analytics_event_minor_tweet_submit);
                AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), event_minor_tweet_submit);

                LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.TWEET));
                LoyaltyManager.reportAction(this, new LoyaltyManager.UserAction(LoyaltyManager.UserActionType.SHARE_CONTENT));

            }
        }
    }

	@Override
    public void shareOnFacebook()
    {
    	// When Config.CANNED is true, a popup is shown and the method returns before any analytics
    	// event.
    	if(Config.CANNED)
    	{
			Popup.popup(this, getResources().getString(R.string.facebook_share_title), getResources().getString(R.string.facebook_share_message));
            return;
    	}

		String event_minor_facebook_submit = getResources().getString( R.string.analytics_event_minor_facebook_submit );
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), event_minor_facebook_submit);
    	
    	CharSequence statusMessage = this.data.social.facebook;
    	
    	String image_url = data.player_card.image_url;
    	// A missing player image falls back to the facebook_url_default_image resource.
    	if (image_url == null || image_url.length() == 0)
    		image_url = getResources().getString( R.string.facebook_url_default_image );
                        
		// The link to data.social.url is shown only if ShareDialog can display link content;
		// otherwise nothing happens after the analytics event.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(this.data.social.url))
                    .build();

            this.shareDialog.show(linkContent);
        }

    }

	@Override
	public void shareInEmail()
	{
		String event_minor_email_share = getResources().getString(R.string.analytics_event_minor_email_share);
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), event_minor_email_share);

		// Sends the share text and URL joined by a space, with a subject taken from a resource,
		// through a chooser.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.player_email_share_subject));
		emailIntent.putExtra(Intent.EXTRA_TEXT, this.data.social.text + " " + this.data.social.url);
		startActivity(Intent.createChooser(emailIntent, "Send email via"));
	}

	@Override
	public void shareInTextMessage()
	{
		String event_minor_sms_share = getResources().getString( R.string.analytics_event_minor_sms_share );
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), event_minor_sms_share);

		// Puts the same space-joined text and URL in sms_body with an empty address.
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		smsIntent.putExtra("address","");
		smsIntent.putExtra("sms_body",this.data.social.text + " " + this.data.social.url);
		smsIntent.setType("vnd.android-dir/mms-sms");
		startActivity(smsIntent);
	}

	@Override
	public void systemShare()
	{
		// Logged under the fixed event name "SYS_SHR"; the text and URL are joined by a newline
		// and offered through a chooser with no title.
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), "SYS_SHR");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, this.data.social.text + "\n" + this.data.social.url);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, null));
	}
	/* ##################  Metrics  ############################### */

	@Override
	public String getAnalyticsMinorString()
	{
    	// The player id is the analytics minor string, also used by every share event.
    	return this.playerId;
	}

	/* ##################  ADOBE ############################### */

	@Override
	protected String getAdobePageDetail()
	{
		// Uses the player's name, so it needs data to be loaded.
		return data.player_card.name;
	}

	@Override
	public HashMap<String, Object> getLoadedAdobeExtraVars()
	{
		// A new empty map on every call.
		return new HashMap<String, Object>();
	}

    private boolean gameRowsAreClickable() {
        return true;
    }

    /**
     * Passed to each StatsGroupView in populate, so season rows there are not clickable.
     */
    private boolean seasonRowsAreClickable() {
        return false;
    }

}
