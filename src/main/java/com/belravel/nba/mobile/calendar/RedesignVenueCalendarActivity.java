/*
 * Shows a venue's schedule as a month grid with a list of the chosen day's events under it, in the
 * loading-then-populate cycle of LoadingActivity. getLoadingPath and getLoadingId choose what is
 * fetched. loadWithNode parses the returned XML root into the shared data field, and populate then
 * moves the grid to a month with events and selects a starting day. CalendarView calls back into
 * getDay to build each cell and into selectDay to fill the RecyclerView adapter. The month
 * buttons, swipes, the download button and game views all route through onClick, and most of them
 * read data. The download path either resolves a schedule URL or subscribes the device calendar
 * through a sync account once calendar permissions are granted.
 */
package com.belravel.nba.mobile.calendar;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_port.android.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.calendar.CalendarAdapter;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.common.android.ui.calendar.OnCalendarChangeListener;
import com.belravel.common.android.ui.calendar.OnCalendarClickListener;
import com.belravel.common.android.ui.calendar.OnSwipeListener;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.calendar.events.VenueCalendarData;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncAdapter;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncReceiver;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * One instance serves as the calendar's adapter, change and click listener, image cache listener,
 * permission callback and list item listener, so every callback reads and writes the same fields.
 */
public class RedesignVenueCalendarActivity extends LoadingActivity
        implements View.OnClickListener, CalendarAdapter, OnCalendarChangeListener, OnCalendarClickListener,
        ImageCache.ImageCacheListener, ActivityCompat.OnRequestPermissionsResultCallback, RedesignCalendarRecyclerViewAdapter.OnItemClickListener {

    /**
     * Key for a serialized ScoresTeam; its id becomes the loading id and, under one Config flag,
     * the analytics minor string.
     */
    public static final String EXTRA_TEAM = "CalendarActivity team data";
    /**
     * Key for an int color that replaces the cal_primary resource color when present;
     * SECONDARY_OPTIONAL does the same for cal_secondary.
     */
    public static final String PRIMARY_OPTIONAL = "CalendarActivity optional primary color";
    public static final String SECONDARY_OPTIONAL = "CalendarActivity optional secondary color";

    /**
     * Grid that asks this activity for every day cell through getDay and reports month changes to
     * onMonthChanged.
     */
    protected CalendarView calendar;
    protected ScrollView scrollView;
    protected TextView selectedMonth;
    protected View buttonDecrementMonth;
    protected View buttonIncrementMonth;
    /**
     * onClick tests each of these views for null before comparing it with the clicked view, so a
     * view that was never found is skipped rather than matched.
     */
    protected FontButton button;
    protected ImageView imageButton;
    protected View watchButton;
    protected View calDownloadButton;
    protected View listViewSwitchButton;
    protected View titlebar_logo;

    private Context context;

    LinearLayoutManager linearLayoutManager;
    RedesignCalendarRecyclerViewAdapter adapter;
    protected RecyclerView recyclerView;

    protected SimpleDateFormat monthNameFormat;
    protected SimpleDateFormat detailDateFormat;
    protected VenueCalendarData venueCalendarData;

    /**
     * Pixel size of one day cell, set in onCreate from the display size and read by getDay.
     */
    protected int CAL_CELL_WIDTH = 0;
    protected int CAL_CELL_HEIGHT = 0;
    /**
     * Keeps populate from moving the selection again once a starting day has been picked.
     */
    protected boolean firstLoad = true;

    /**
     * Schedule parsed by loadWithNode, looked up by event date; it stays null until loading
     * finishes, which getDay, onSwipe and selectDay check for.
     */
    protected VenueCalendarData data;

    /**
     * Colors resolved once in onCreate, from the intent extras or from resources.
     */
    int primaryColor;
    int secondaryColor;

    private ScoresTeam scoresTeam;

    /**
     * Request codes passed with each runtime permission request so onRequestPermissionsResult can
     * tell its own requests from others.
     */
    private static final int REQUEST_GET_ACCOUNTS = 1;
    private static final int REQUEST_WRITE_CALENDAR = 2;
    private static final int REQUEST_READ_CALENDAR = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // getSerializableExtra yields null when no team was sent; getLoadingId and
        // getAnalyticsMinorString both allow for that.
        scoresTeam = (ScoresTeam) getIntent().getSerializableExtra(EXTRA_TEAM);

        if (getIntent().hasExtra(PRIMARY_OPTIONAL)) {
            // The black default only applies if the extra exists but is not an int, since
            // hasExtra was checked first. The same holds for the white default below.
            primaryColor = getIntent().getIntExtra(PRIMARY_OPTIONAL, Color.BLACK);
        } else {
            // With no extra sent, the color comes from resources instead.
            primaryColor = ContextCompat.getColor(this, R.color.cal_primary);
        }

        if (getIntent().hasExtra(SECONDARY_OPTIONAL)) {
            secondaryColor = getIntent().getIntExtra(SECONDARY_OPTIONAL, Color.WHITE);
        } else {
            secondaryColor = ContextCompat.getColor(this, R.color.cal_secondary);
        }

        // Month header format, a full month name followed by a four-digit year in the device
        // locale; detailDateFormat adds the two-digit day.
        monthNameFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        detailDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

        // On a landscape tablet both sizes come from the display height so the grid fits the short
        // side. For a height of 1600 the cell is 1600/7 = 228 (truncated from 228.57) wide by
        // 1600/8 = 200 high. Elsewhere the width is a seventh of the display width, for example
        // 1080/7 = 154.
        if (Config.isTABLET && isLandscapeOrientation()) {
            CAL_CELL_WIDTH = (int) (Config.DISPLAY_HEIGHT / 7f);
            CAL_CELL_HEIGHT = (int) (Config.DISPLAY_HEIGHT / 8f);
        } else {
            CAL_CELL_WIDTH = (int) (Config.DISPLAY_WIDTH / 7f);
            CAL_CELL_HEIGHT = (int) (Config.DISPLAY_HEIGHT / 7f);
        }

        // Called only after the fields above are set, so any view building that the base class
        // starts already has the colors, formats and cell sizes.
        super.onCreate(savedInstanceState);

        // The application object gets the create event only when it implements the lifecycle
        // callback interface; the other lifecycle forwards below use the same test.
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);
        }
    }
    /**
     * Builds the views and wires listeners; at this point data is still null, so the month buttons
     * start disabled.
     */
    @Override
    protected void populateViews() {

        setContentView(R.layout.redesign_calendar_activity);

        scrollView = findViewById(R.id.scroll_view);

        calendar = findViewById(R.id.calendar_calendar);

        // Listener setup is skipped if the layout has no calendar view; the scrollView code below
        // has no such check.
        if (calendar != null) {
            calendar.setOnCalendarChangeListener(this);
            calendar.setOnCalendarClickListener(this);

            calendar.setCalendarAdapter(this);

            // Direction 0 pages forward and 1 pages back, and each moves only when data reports an
            // event beyond the current month, so a swipe past the last scheduled month does
            // nothing.
            calendar.setOnSwipeListener(new OnSwipeListener() {
                @Override
                public void onSwipe(int direction) {
                    if (data == null) return; // nothing to page through before the schedule has loaded
                    if (data.hasEventAfterMonth(calendar.getCurrentMonth()) && direction == 0)
                        calendar.incrementMonth();
                    if (data.hasEventBeforeMonth(calendar.getCurrentMonth()) && direction == 1)
                        calendar.decrementMonth();

                }
            });

            calendar.setOnTouchListener(new View.OnTouchListener() {
                // Setting on Touch Listener for handling the touch inside ScrollView
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // always steal this event from the parent (the ScrollView)
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning false leaves the event unconsumed, so the calendar still gets its
                    // own touch handling after blocking the parent.
                    return false;
                }
            });
        }

        // A touch on the ScrollView clears the flag the calendar set, so the page can scroll again
        // after the grid was touched; the calendar is looked up by id on every touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // let the parent of the calendar intercept touches again
                findViewById(R.id.calendar_calendar).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        selectedMonth = findViewById(R.id.redesign_calendar_month);

        buttonDecrementMonth = findViewById(R.id.redesign_calendar_decrement_month_button);
        buttonDecrementMonth.setOnClickListener(this);
        // Disabled views deliver no clicks, which keeps onClick from calling
        // data.hasEventBeforeMonth before populate has enabled both buttons.
        buttonDecrementMonth.setEnabled(false);

        buttonIncrementMonth = findViewById(R.id.redesign_calendar_increment_month_button);
        buttonIncrementMonth.setOnClickListener(this);
        buttonIncrementMonth.setEnabled(false);

        // The list starts empty; selectDay supplies the events of the chosen day.
        adapter = new RedesignCalendarRecyclerViewAdapter();

        recyclerView = findViewById(R.id.redesign_calendar_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void populateTitlebar()
    {
        // The custom titlebar card replaces whatever the titlebar held before, and only then does
        // the base class run its own titlebar setup.
        View titlebar_card = inflate.inflate(R.layout.redesign_calendar_titlebar, titlebar, false);
        titlebar.removeAllViews();
        titlebar.addView(titlebar_card);

        calDownloadButton = titlebar_card.findViewById(R.id.titlebar_download_button);
        // INVISIBLE rather than GONE keeps the button's space in the titlebar layout.
        calDownloadButton.setVisibility(View.INVISIBLE);

        titlebar_logo = titlebar_card.findViewById(R.id.redesign_calendar_logo);

        // The logo URL comes from the current mode: a non-empty URL is loaded with Picasso and
        // shown, an empty or null one removes the logo from the layout.
        if (!TextUtils.isEmpty(ModeManager.getCurrentMode().getTitlebarLogoUrl())) {
            Picasso.get().load(ModeManager.getCurrentMode().getTitlebarLogoUrl()).into(((ImageView) titlebar_logo));
            titlebar_logo.setVisibility(View.VISIBLE);
        }
        else
            titlebar_logo.setVisibility(View.GONE);

        super.populateTitlebar();
    }

    protected int getLoadingPath() {
        // Resource id of the path that LoadingActivity fetches; getLoadingId supplies the id,
        // which is empty when no team was sent.
        return R.string.LOADING_PATH_VENUE_CALENDAR;
    }

    @Override
    protected String getLoadingId() {
        return scoresTeam == null ? "" : scoresTeam.id;
    }

    protected void loadWithNode(Node root) {
        // The only place data is assigned; from here on, getDay and the click and swipe handlers
        // see a loaded schedule.
        data = new VenueCalendarData(root);
    }

    /**
     * The steps run in order: the month jump happens first so the grid shows a month with events,
     * invalidateDays rebuilds the cells because getDay returned null while data was missing, and
     * only then are the month buttons enabled.
     */
    protected void populate() {
        selectNextMonthWithGame();
        calendar.invalidateDays();
        buttonIncrementMonth.setEnabled(true);
        buttonDecrementMonth.setEnabled(true);

        DLog.v("In populate of CalendarActivity");

        // On the first populate the selection goes to the next upcoming event, or to the latest
        // event when nothing lies ahead. firstLoad turns false only when one of them exists, so
        // later populate calls leave the user's selection alone.
        if (firstLoad && data.getNextFutureEvent() != null) { // go to the next upcoming event, otherwise to the latest one
            calendar.selectDay(data.getNextFutureEvent().date_cal);
            firstLoad = false;
        }
        else if(firstLoad && data.getLatestEvent() != null)
        {
            calendar.selectDay(data.getLatestEvent().date_cal);
            firstLoad = false;
        }

    }

    /**
     * get the view for a calendar date, used for building the calendar
     */
    public View getDay(GregorianCalendar cal, boolean active, boolean selected, boolean today) {

        // Returning null before loading means the grid has no cells to show until populate
        // triggers invalidateDays.
        if (data == null) return null;

        // Create the view for the day
        View vw = inflate.inflate(R.layout.redesign_calendar_day, null);

        // Tablets use the separate width and height, while phones get square cells of the width on
        // both sides, for example 154 by 154 on a 1080-pixel-wide display.
        if (Config.isTABLET) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_HEIGHT);
            vw.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_WIDTH);
            vw.setLayoutParams(params);
        }

        TextView date_view          = vw.findViewById(R.id.redesign_day_date_text);
        TextView home_away_view     = vw.findViewById(R.id.redesign_day_home_away_text);
        ImageView opp_logo          = vw.findViewById(R.id.redesign_day_opp_logo);
        ViewGroup header_container  = vw.findViewById(R.id.redesign_day_header_container);
        ImageView selected_rect     = vw.findViewById(R.id.calendar_day_selected);
        TextView score_view         = vw.findViewById(R.id.calendar_score);

        // Events are looked up under an EventDate built from the cell's calendar, and the same key
        // is used for both the containsKey test and the get.
        Event.EventDate eventDate = new Event.EventDate(cal);
        boolean hasEvent = data.containsKey(eventDate);

        // This list is read only under hasEvent, so a missing entry that returns null is never
        // dereferenced.
        ArrayList<VenueEvent> games = (ArrayList<VenueEvent>) data.get(eventDate);

        // Set the date label for the day
        if (active) {
            // Inactive days keep their slot in the grid so the weekdays stay aligned, but the
            // whole cell is hidden.
            date_view.setText("" + cal.get(Calendar.DAY_OF_MONTH));
        }else{
            vw.setVisibility(View.INVISIBLE);
        }

        // The selection and today markers are shown or hidden on every call, so a rebuilt cell
        // never keeps a stale marker.
        format.setViewVisibility(vw, R.id.calendar_day_selected, selected ? View.VISIBLE : View.INVISIBLE);

        // Show the current day via a rectangle background
        format.setViewVisibility(vw, R.id.calendar_day_today, today ? View.VISIBLE : View.INVISIBLE);

        // Only the first event of the day decides how the cell looks; any later events show up
        // only in the list under the grid.
        if (hasEvent) {

            VenueEvent event = games.get(0);

            // The VenueEvent is stored as the cell's tag, while cells with no event get the string
            // "BYE", so a tag check tells the two apart.
            vw.setTag(event);

            // Show the time of the first event of the day
            if (!games.isEmpty()) {
                score_view.setText(games.get(0).time_formatted);
                score_view.setVisibility(View.VISIBLE);
            }

            // There are three styles. EVENT-type entries use the venue colors and a tinted event
            // icon, home games use the home background with white text and "HOME", and all others
            // use the secondary team color with black text, "AWAY" and the event icon.
            if(event.type.equals(VenueEvent.Type.EVENT))
            {
                header_container.setBackgroundColor(ContextCompat.getColor(this, R.color.venue_primary));
                date_view.setTextColor(Color.WHITE);
                home_away_view.setTextColor(Color.WHITE);
                selected_rect.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.venue_primary)));
                Drawable d = ContextCompat.getDrawable(this, R.drawable.event_icon);
                // SRC_IN keeps only the icon's opaque pixels and paints them in the venue
                // secondary color, so the icon's own colors are replaced.
                d.setColorFilter(resources.getColor(R.color.venue_secondary), PorterDuff.Mode.SRC_IN);
                opp_logo.setImageDrawable(d);
            }
            else
            {
                if(event.is_home)
                {
                    header_container.setBackgroundColor(ContextCompat.getColor(this, R.color.calendar_home_bg));
                    date_view.setTextColor(Color.WHITE);
                    home_away_view.setText("HOME");
                    home_away_view.setTextColor(Color.WHITE);
                    selected_rect.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.calendar_home_bg)));
                }
                else
                {
                    header_container.setBackgroundColor(ContextCompat.getColor(this, R.color.team_secondary));
                    date_view.setTextColor(Color.BLACK);
                    home_away_view.setText("AWAY");
                    home_away_view.setTextColor(Color.BLACK);
                    selected_rect.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.team_secondary)));
                    Picasso.get().load(R.drawable.event_icon).into(opp_logo);
                }
            }

        } else {
            vw.setTag("BYE");
        }
        return vw;
    }

    /**
     * Copies the day's events into a new list and gives it to the adapter. An empty day leaves the
     * adapter unchanged, so the previous day's events stay listed.
     */
    public void selectDay(GregorianCalendar cal) {
        if (data != null) {
            List<VenueEvent> clist = new ArrayList<VenueEvent>();

            for (VenueEvent event : data.get(cal)) {
                clist.add(event);
            }

            if (!clist.isEmpty()) {
                adapter.setData(clist);
                adapter.setOnItemClickListener(this);
            }
        }
    }

    /**
     * Takes the text before the first space and splits it on a hyphen. For "102-98 W" that gives
     * "102-98" and then {"102", "98"}. Null input, or a score that does not split into exactly two
     * parts such as "OT", gives two empty strings.
     */
    private String[] parseGameResults(String result) {
        String[] scores = new String[]{"",""};
        if(result!=null) {
            String score = result.split(" ")[0];
            String[] outcomes = score.split("-");
            if(outcomes.length==2) {
                scores[0] = outcomes[0];
                scores[1] = outcomes[1];
            }
        }
        return scores;
    }

    /**
     * Called when the grid's month changes; the header shows the month in monthNameFormat, and
     * nothing is shown if the layout has no header view.
     */
    public void onMonthChanged(CalendarView cal, GregorianCalendar date) {

        java.util.Date monthAsDate = date.getTime();

        String monthLabel = this.monthNameFormat.format(monthAsDate);

        if (this.selectedMonth != null) {
            this.selectedMonth.setText(monthLabel);
        }
    }

    public void onCalendarClick(CalendarView calendar, GregorianCalendar date) {

    }

    @Override
    public void onClick(View v) {

        // The branches are tested in order and the first match wins. A month button at the last
        // month with events fails its own test and falls through to the later tests, ending at
        // super.onClick without paging.
        if (v.equals(buttonDecrementMonth) && data.hasEventBeforeMonth(calendar.getCurrentMonth())) {
            calendar.decrementMonth();
        } else if (v.equals(buttonIncrementMonth) && data.hasEventAfterMonth(calendar.getCurrentMonth())) {
            calendar.incrementMonth();
        } else if (calDownloadButton != null && v.equals(calDownloadButton)) {
            // A configured schedule download URL is resolved directly and the method returns, so
            // super.onClick is skipped only here. Without a URL, the device calendar subscription
            // flow runs.
            if (!TextUtils.isEmpty(data.scheduleDownloadUrl)) {
                YCUrlResolver.get().resolveUrl(data.scheduleDownloadUrl, v.getContext());
                return;
            } else {
                addToCalendar();
            }
        } else if (listViewSwitchButton != null && v.equals(listViewSwitchButton)) {
            startActivity(new Intent(this, FilterScheduleActivity.class));
        } else if (watchButton != null && v.equals(watchButton)) {
            // The watch button's tag must be a ScheduleGameStats, and only the first item of a
            // non-empty media list is played.
            ScheduleGameStats stats = (ScheduleGameStats) watchButton.getTag();
            if (stats.mediaList != null && !stats.mediaList.isEmpty()) {
                MediaActivity.playMediaItem(this, stats.mediaList.get(0), getResources().getString(R.string.analytics_res_major_video_vod));
            }
        } else if (button != null && v.equals(button)) {
            // Go to box score or game ticket vendor
            ScheduleGameStats game = (ScheduleGameStats) button.getTag();
            // A finished game opens a stats screen chosen by Config flags in order: the first two
            // groups of flags go to the tabbed stats screen on its overview tab, the next to
            // NCAABoxScoreActivity, and anything left to BoxScoreActivity. A game that is not
            // finished opens its tickets link instead.
            if (game.type == ScheduleGameStats.Type.FINAL) {
                Intent intent;
                if (Config.isNHLApp() || Config.isAHLApp()) {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", GameStatsTabActivity.OVERVIEW);
                    intent.putExtra("YinzMenuActivity id param", game.id);

                }  else if (Config.isNCAAApp() && !game.disable_boxscore) {
                    intent = new Intent(this, NCAABoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", game.id);
                } else if (Config.isNBAFeature() || Config.isMLSApp() || Config.isWNBAApp() || Config.isNBLApp() || Config.isNHLApp()) {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", GameStatsTabActivity.OVERVIEW);
                    intent.putExtra("YinzMenuActivity id param", game.id);
                } else {
                    intent = new Intent(this, BoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", game.id);
                }
                super.startActivity(intent);
            } else {
                // Links that YCUrl recognizes are resolved inside the app; any other URL opens in
                // WebActivity with the upper-cased ticket label as its title and the tickets
                // analytics resources.
                YCUrl ycUrl = new YCUrl(game.tickets_url);
                if (ycUrl.isYCLink()) {
                    YCUrlResolver.get().resolveUrl(ycUrl, this);
                } else {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("YinzMenuActivity url param", game.tickets_url);
                    // Locale.US keeps the upper-casing the same whatever the device language is.
                    intent.putExtra("YinzMenuActivity title param", game.tickets_label.toUpperCase(Locale.US));
                    intent.putExtra("YinzMenuActivity major res param", getResources().getString(R.string.analytics_res_major_tickets));
                    intent.putExtra("YinzMenuActivity minor res param", game.id);

                    if (BelravelAccountManager.isUserAuthenticated()) {
                        BelravelAccountManager.getUserEmail();
                    }

                    super.startActivity(intent);
                }
            }
        } else if (v.getTag() instanceof ScheduleGameStats) {
            ScheduleGameStats game = (ScheduleGameStats) v.getTag();
            Intent gamestats = null;

            if (Config.isNHLApp() || Config.isAHLApp()) {
                gamestats = new Intent(this, GameStatsTabActivity.class);
                gamestats.putExtra("Game stats tab activity extra selected type", GameStatsTabActivity.OVERVIEW);
                gamestats.putExtra("YinzMenuActivity id param", game.id);

            }  else if (Config.isNCAAApp()) {
                gamestats = new Intent(this, NCAABoxScoreActivity.class);
                gamestats.putExtra("YinzMenuActivity id param", game.id);
            } else if (Config.isNBAFeature() || Config.isMLSApp() || Config.isWNBAApp() || Config.isNBLApp() || Config.isNHLApp()) {
                gamestats = new Intent(this, GameStatsTabActivity.class);
                gamestats.putExtra("Game stats tab activity extra selected type", GameStatsTabActivity.OVERVIEW);
                gamestats.putExtra("YinzMenuActivity id param", game.id);
            } else {
                gamestats = new Intent(this, BoxScoreActivity.class);
                gamestats.putExtra("YinzMenuActivity id param", game.id);
            }
            super.startActivity(gamestats);
        } else {
            Object t = v.getTag();
            if (t instanceof ScheduleGameStats) {
                ScheduleGameStats game = (ScheduleGameStats) t;
                Intent gamestats = null;

                if (Config.isNHLApp() || Config.isAHLApp()) {
                    gamestats = new Intent(this, GameStatsTabActivity.class);
                    gamestats.putExtra("Game stats tab activity extra selected type", GameStatsTabActivity.OVERVIEW);
                    gamestats.putExtra("YinzMenuActivity id param", game.id);

                } else if (Config.isNCAAApp()) {
                    gamestats = new Intent(this, NCAABoxScoreActivity.class);
                    gamestats.putExtra("YinzMenuActivity id param", game.id);
                } else if (Config.isNBAFeature() || Config.isMLSApp() || Config.isWNBAApp() || Config.isNBLApp() || Config.isNHLApp()) {
                    gamestats = new Intent(this, GameStatsTabActivity.class);
                    gamestats.putExtra("Game stats tab activity extra selected type", GameStatsTabActivity.OVERVIEW);
                    gamestats.putExtra("YinzMenuActivity id param", game.id);
                } else {
                    gamestats = new Intent(this, BoxScoreActivity.class);
                    gamestats.putExtra("YinzMenuActivity id param", game.id);
                }
                super.startActivity(gamestats);

            }
        }
        // Every path except the schedule-URL return reaches the base class handler, including the
        // clicks handled above.
        super.onClick(v);
    }

    /**
     * Subscribes the device calendar to the schedule. Each pass requests at most one missing
     * permission, read first and then write, and stops there; the confirm dialog appears only on a
     * pass where both are already granted and a sync account is available.
     */
    private void addToCalendar() {

        try {
            Account account = getSyncAccount();
            if (account != null && data != null) {

                // Start of the subscription attempt; after a successful sync, the "view events"
                // action opens the system calendar at this moment.
                long startMillis = System.currentTimeMillis();

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_READ_CALENDAR);
                } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, REQUEST_WRITE_CALENDAR);
                } else {

                    // Runs when the user confirms. The spinner shows and the download button stays
                    // disabled until the update callback returns, which blocks a second sync from
                    // being started meanwhile.
                    final Popup.ActionTrigger ok = new Popup.ActionTrigger() {
                        public void action() {

                            postShowSpinner();
                            calDownloadButton.setEnabled(false);

                            CalendarUpdateSyncAdapter.updateCalendar(
                                    RedesignVenueCalendarActivity.this,
                                    account,
                                    success -> {

                                            postHideSpinner();
                                            // Re-enabling goes through runOnUiThread, so the view
                                            // change is posted to the main thread whichever thread
                                            // delivers the callback.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    calDownloadButton.setEnabled(true);
                                                }
                                            });

                                            if (success) {
                                                Popup.ActionTrigger trigger = new Popup.ActionTrigger() {
                                                    public void action() {

                                                        // Appends "time" and the start millis to the
                                                        // calendar provider's content URI; viewing that URI
                                                        // asks the calendar app to open at that time.
                                                        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                                                        builder.appendPath("time");
                                                        ContentUris.appendId(builder, startMillis);
                                                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
                                                        startActivity(intent);
                                                    }
                                                };

                                                String message_success = getString(R.string.calendar_sub_success_message, "SDFNSDF");
                                                String button_showevents = getString(R.string.calendar_view_events_button);

                                                // The OK button's action is empty, so it only closes
                                                // the popup.
                                                Popup.ActionTrigger trigger2 = new Popup.ActionTrigger() {
                                                    public void action() {

                                                    }
                                                };

                                                String button_ok = getString(R.string.ok);

                                                Popup.actionPopup(RedesignVenueCalendarActivity.this, "", message_success, trigger, button_showevents, trigger2, button_ok);

                                                //enable background post
                                                ComponentName receiver = new ComponentName(RedesignVenueCalendarActivity.this,
                                                        CalendarUpdateSyncReceiver.class);
                                                PackageManager pm = getPackageManager();
                                                pm.setComponentEnabledSetting(receiver,
                                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                                        PackageManager.DONT_KILL_APP);

                                                //turn on automatic syncs
                                                ContentResolver.setSyncAutomatically(account, getPackageName() + ".provider", true);

                                                //schedule periodic calendar updates
                                                CalendarUpdateSyncReceiver.scheduleCalendarUpdates(RedesignVenueCalendarActivity.this);
                                            } else {
                                                // A failed sync shows an error popup only; the
                                                // receiver and automatic sync are left as they were.
                                                String message_error = getString(R.string.calendar_sub_failure_message);
                                                Popup.popup(RedesignVenueCalendarActivity.this, getString(R.string.error), message_error);
                                            }
                                    },
                                    0,
                                    true);
                        }
                    };

                    // Cancelling closes the popup and does nothing else.
                    Popup.ActionTrigger cancel = new Popup.ActionTrigger() {
                        public void action() {
                        }
                    };

                    String message = getString(R.string.calendar_sub_message, "SDFNSDF");
                    String ok_button = getString(R.string.calendar_subscribe_button);
                    String cancel_button = getString(R.string.cancel);

                    Popup.actionPopup(RedesignVenueCalendarActivity.this, "", message, ok, ok_button, cancel, cancel_button);

                }

            } else {
                // A missing account or schedule is logged only, with no popup. A missing account
                // can mean getSyncAccount has just asked for GET_ACCOUNTS.
                DLog.v("ERROR ADDING GAMES TO CALENDAR.  ACCOUNT IS NULL? " + (account == null) + ", DATA IS NULL " + (data == null));
            }
        } catch (Exception e) {
            // Any exception from the steps above, including permission and account calls, is
            // logged and turned into a generic error popup.
            DLog.e("Error adding games to calendar", e);
            Popup.popup(this, "Error", "There was an error adding games to your calendar");
        }
    }

    /**
     * Returns the sync account or null. addAccountExplicitly returns true only when it creates the
     * account, so the first call returns the new one. When adding fails, for example because the
     * account already exists, the first account of the same type is looked up, which needs
     * GET_ACCOUNTS; without that permission the method asks for it and returns null.
     */
    public Account getSyncAccount() {
        // Create the account type and default account
        String accountName = getString(R.string.CALENDAR_SYNC_ACCOUNT);
        String accountType = getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE);
        Account newAccount = new Account(accountName, accountType);

        // Get an instance of the Android account manager
        AccountManager accountManager = (AccountManager) getSystemService(
                ACCOUNT_SERVICE);

        //add the account
        if (accountManager.addAccountExplicitly(newAccount, null, null)) {
            return newAccount;
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_GET_ACCOUNTS);

                return null;

            } else {
                Account[] accounts = accountManager.getAccountsByType(getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
                if (accounts.length > 0) {
                    return accounts[0];
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches only the three request codes this class issues and reads just the first grant
        // result.
        if (requestCode == REQUEST_GET_ACCOUNTS || requestCode == REQUEST_WRITE_CALENDAR || requestCode == REQUEST_READ_CALENDAR) {
            if (grantResults.length > 0) {
                int result = grantResults[0];
            }
        }
    }

    /**
     * These return WebActivity and the same extra key strings onClick writes directly when it
     * opens a tickets page.
     */
    protected Intent getIntentForWebActivity() {
        return new Intent(this, WebActivity.class);
    }

    protected String getIntentExtraTitleKeyForWebActivity() {
        return "YinzMenuActivity title param";
    }

    protected String getIntentExtraUrlKeyForWebActivity() {
        return "YinzMenuActivity url param";
    }

    protected String getIntentExtraResourceMajorKeyForWebActivity() {
        return "YinzMenuActivity major res param";
    }

    protected String getIntentExtraResourceMinorKeyForWebActivity() {
        return "YinzMenuActivity minor res param";
    }

    /**
     * Jumps to the month of the next future event only when the shown month has no events, and
     * returns whether it jumped; populate ignores the result.
     */
    protected boolean selectNextMonthWithGame() {
        if (!data.hasEventInCurrentMonth() && data.getNextFutureEvent() != null) {
            calendar.setMonth(data.getNextFutureEvent().date_cal);
            return true;
        }
        return false;
    }

    /**
     * ImageCache delivers a bitmap together with the game passed as extra, and it is placed in the
     * detail row only if the frame, the row and the bitmap all exist. A URL equal to the
     * opponent's logo goes left when game.home is true and right otherwise, and any other URL
     * takes the other side.
     */
    public void onImageRetreived(String url, Bitmap bm, Object extra) {
        if (extra instanceof ScheduleGameStats) {
            ScheduleGameStats game = (ScheduleGameStats)extra;
            View detailGroup = findViewById(R.id.calendar_detail_frame);
            if (detailGroup != null) {
                View row = detailGroup.findViewById(R.id.calendar_item_view);
                if (row != null && bm != null) {
                    int viewId = R.id.schedule_item_logo_left;
                    if (url.equals(LogoFactory.logoUrl(game.opponentTriCode, LogoFactory.BackgroundType.LIGHT)) || url.equals(game.opponentLogoUrl)) {
                        viewId = game.home ? R.id.schedule_item_logo_left : R.id.schedule_item_logo_right;
                    } else {
                        viewId = game.home ? R.id.schedule_item_logo_right : R.id.schedule_item_logo_left;
                    }
                    format.formatImageView(row, viewId, bm);
                    format.setViewVisibility(row, viewId, View.VISIBLE);
                } else {
                    DLog.v("row or image is null!");
                }
            } else {
                DLog.v("detailGroup is null!");
            }
        }
    }

    @Override
    protected int getAnalyticsMajorResource() {
        // Resource id that marks this screen in analytics.
        return R.string.analytics_res_major_calendar;
    }

    @Override
    public String getAnalyticsMinorString() {
        // The team id replaces the base minor string only when that Config flag is set and a team
        // with an id was sent.
        if (Config.isNBADLeagueApp() && scoresTeam != null && scoresTeam.id != null)
            return scoresTeam.id;
        else
            return super.getAnalyticsMinorString();
    }

    /**
     * The application's callbacks may consume the back press: a true result from onBackPressed
     * skips the base handling, and a false result or an application without the interface falls
     * back to it.
     */
    public void handleBackPress()
    {
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            if (!((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this)) {
                super.handleBackPress();
            }
        } else {
            super.handleBackPress();
        }
    }
    /**
     * The base class handles the change first, then the application is told of the new
     * configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(newConfig);
        }
    }

    /**
     * The base class sees the result before the application's callbacks do.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Fills one schedule card for a game. It places the two teams by home or away, loads
     * light-background logos, sets the text fields and buttons, shows or hides parts by game type,
     * and makes the card open the stats overview.
     */
    private void updateGameInfo(ViewGroup li, final ScheduleGameStats game,final GameCalendarData scheduleData) {

        TextView TeamNamesText = li.findViewById(R.id.card_schedule_new_team_names);
        TextView DateText = li.findViewById(R.id.card_schedule_new_date);
        TextView RadioText = li.findViewById(R.id.card_schedule_new_radio_info);
        TextView TvText = li.findViewById(R.id.card_schedule_new_tv_info);

        TextView team_bye_week = li.findViewById(R.id.card_schedule_new_bye_week_text);

        TextView homeTeamRecord = li.findViewById(R.id.card_schedule_new_home_team_record);
        TextView awayTeamRecord = li.findViewById(R.id.card_schedule_new_away_team_record);

        TextView byeWeekRecord = li.findViewById(R.id.card_schedule_new_bye_week_record);

        TextView liveIndicator = li.findViewById(R.id.card_schedule_new_live_indicator);

        ImageView bye_logo = li.findViewById(R.id.card_schedule_new_bye_week_logo);

        TextView finalIndicator = li.findViewById(R.id.card_schedule_new_final_indicator);

        TextView quarter = li.findViewById(R.id.card_schedule_new_live_state_quarter);

        TextView clock = li.findViewById(R.id.card_schedule_new_live_state_clock);

        TextView homeTeamScore = li.findViewById(R.id.card_schedule_new_home_team_score);

        TextView awayTeamScore = li.findViewById(R.id.card_schedule_new_away_team_score);

        TextView venueText = li.findViewById(R.id.card_schedule_new_venue);

        ViewGroup buttons_container = li.findViewById(R.id.card_schedule_new_buttons_container);

        ViewGroup live_state_info = li.findViewById(R.id.card_schedule_new_live_state_info);

        ViewGroup bye_week_v = li.findViewById(R.id.card_schedule_new_bye_week_container);

        ViewGroup non_bye_week_v = li.findViewById(R.id.card_schedule_new_non_bye_week_container);

        ImageView homeLogo = li.findViewById(R.id.card_schedule_new_home_team_logo);
        ImageView awayImage = li.findViewById(R.id.card_schedule_new_away_team_logo);



        String homeTeamTriCode = "";
        String awayTeamTriCode = "";

        String homeRecord = "";
        String awayRecord = "";

        String logoTeamTriCodeHome = "";
        String logoTeamTriCodeAway = "";

        // game.home decides which side the schedule's own team takes. With team "AAA" at home
        // against "BBB", the home fields get AAA and its record, the away fields get BBB, and the
        // label reads "BBB @ AAA".
        if (game.home) {
            homeTeamTriCode = scheduleData.team.triCode;
            awayTeamTriCode = game.opponentTriCode;
            homeRecord = scheduleData.team.record;
            awayRecord = game.opponentRecord;
            logoTeamTriCodeHome = scheduleData.team.triCode;
            logoTeamTriCodeAway = game.opponentTriCode;
        } else {
            awayTeamTriCode = scheduleData.team.triCode;
            homeTeamTriCode = game.opponentTriCode;
            homeRecord = game.opponentRecord;
            awayRecord = scheduleData.team.record;
            logoTeamTriCodeHome = game.opponentTriCode;
            logoTeamTriCodeAway = scheduleData.team.triCode;
        }

        String urlHomeTeamLogo = LogoFactory.logoUrl(logoTeamTriCodeHome, LogoFactory.BackgroundType.LIGHT);
        String urlAwayTeamLogo = LogoFactory.logoUrl(logoTeamTriCodeAway, LogoFactory.BackgroundType.LIGHT);


        /* Team Logos */

        if ((urlHomeTeamLogo != null) && (!TextUtils.isEmpty(urlHomeTeamLogo)))
            Picasso.get()
                .load(urlHomeTeamLogo)
                .noPlaceholder()
                .into(homeLogo);

        if ((urlAwayTeamLogo != null) && (!TextUtils.isEmpty(urlAwayTeamLogo)))
            Picasso.get()
                .load(urlAwayTeamLogo)
                .noPlaceholder()
                .into(awayImage);

        /* Team names */
        if (!TextUtils.isEmpty(homeTeamTriCode) && (!TextUtils.isEmpty(awayTeamTriCode))) {

            // The "away @ home" label is set only when both codes are non-empty; otherwise the
            // view keeps its earlier text.
            TeamNamesText.setText(awayTeamTriCode + " @ " + homeTeamTriCode);

        }

        // Team Record
        if (!TextUtils.isEmpty(homeRecord))
            homeTeamRecord.setText(homeRecord);

        if (!TextUtils.isEmpty(awayRecord))
            awayTeamRecord.setText(awayRecord);


        // Date

        DateText.setText(game.text_date);

        // TV info

        TvText.setText(game.tv);

        // Radio info

        RadioText.setText(game.radio);

        // Venue info

        venueText.setText(game.venue);

        /*Live state info*/

        quarter.setText(game.quarterShortHand);

        clock.setText(game.clock);

        /*Home Score*/

        homeTeamScore.setText(game.homeScore);

        /*Away Score*/

        awayTeamScore.setText(game.awayScore);


        /* bye week team*/

        if (game.type == ScheduleGameStats.Type.BYE) {

            // A bye week shows only the schedule team's logo, trimmed of whitespace, and its
            // record; the record view is made visible only when the record is non-empty.
            if ((LogoFactory.logoUrl(game.team.triCode, LogoFactory.BackgroundType.LIGHT) != null) &&
                    (!TextUtils.isEmpty(LogoFactory.logoUrl(game.team.triCode,LogoFactory.BackgroundType.LIGHT))))

                Picasso.get()
                    .load(LogoFactory.logoUrl(game.team.triCode,LogoFactory.BackgroundType.LIGHT).trim())
                    .noPlaceholder()
                    .into(bye_logo);

            if (!TextUtils.isEmpty(game.team.record)) {

                byeWeekRecord.setText(game.team.record);
                byeWeekRecord.setVisibility(View.VISIBLE);

            }
        }

        // Buttons

        if (game.itemButton != null && game.itemButton.size() > 0) {

            // The container is cleared before buttons are added, so a card filled again does not
            // pile up duplicate buttons.
            buttons_container.removeAllViews();
            buttons_container.setVisibility(View.VISIBLE);

            for (BoxScoreData.HeadlineButton itembutton : game.itemButton) {

                LinearLayout button_ti = (LinearLayout) inflate.inflate(R.layout.card_schedule_new_button, buttons_container, false);

                // Width 0 with weight 1 splits the row evenly, so three buttons each get a third
                // of the width minus their 15dp side margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

                params.setMargins(UiUtils.dpToPixels(15), 0, UiUtils.dpToPixels(15), 0);

                button_ti.setLayoutParams(params);

                TextView title = button_ti.findViewById(R.id.card_schedule_new_button_title);
                ImageView img = button_ti.findViewById(R.id.card_schedule_new_button_image);
                View sep = button_ti.findViewById(R.id.card_schedule_new_button_separator);
                ViewGroup holder = button_ti.findViewById(R.id.card_schedule_new_button_holder);
                sep.setVisibility(View.GONE);

                // An image-only button hides its title and a title-only button hides its image.
                // Every other case, including both set or both empty, shows both views.
                if (!TextUtils.isEmpty(itembutton.ImageURL) && TextUtils.isEmpty(itembutton.title)) {

                    img.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);

                    Picasso.get()
                        .load(itembutton.ImageURL)
                        .into(img);

                } else if (!TextUtils.isEmpty(itembutton.title) && TextUtils.isEmpty(itembutton.ImageURL)) {

                    img.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    title.setText(itembutton.title);
                    title.setTextColor(ContextCompat.getColor(this, R.color.cards_primary_text_color));

                } else {

                    img.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    title.setText(itembutton.title);
                    title.setTextColor(ContextCompat.getColor(this, R.color.cards_primary_text_color));

                    Picasso.get()
                        .load(itembutton.ImageURL)
                        .into(img);

                }
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // itembutton is captured by the listener, so each button resolves its own
                        // link.
                        YCUrlResolver.get().resolveUrl(itembutton.ycUrl, RedesignVenueCalendarActivity.this);

                    }
                });

                // Each button gets its own drawable with a 1dp border and card background, so
                // changing one button's background does not affect the others.
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                background.setStroke(UiUtils.dpToPixels(1), ContextCompat.getColor(this, R.color.card_border_color));
                background.setColor(ContextCompat.getColor(this, R.color.cards_BG_color));

                holder.setBackground(background);
                holder.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), UiUtils.dpToPixels(10), UiUtils.dpToPixels(10));

                buttons_container.addView(button_ti);
            }

        } else {
            buttons_container.setVisibility(View.GONE);
        }

        // The game type decides which parts of the card are visible. BYE hides only the TV, radio
        // and date views and swaps in the bye container, and a type with no case here changes no
        // visibility at all.
        switch (game.type) {

            case CURRENT: {

                RadioText.setVisibility(View.VISIBLE);
                TvText.setVisibility(View.VISIBLE);
                TeamNamesText.setVisibility(View.VISIBLE);

                awayTeamRecord.setVisibility(View.GONE);
                homeTeamRecord.setVisibility(View.GONE);

                awayTeamScore.setVisibility(View.VISIBLE);
                homeTeamScore.setVisibility(View.VISIBLE);
                finalIndicator.setVisibility(View.GONE);

                venueText.setVisibility(View.VISIBLE);

                live_state_info.setVisibility(View.VISIBLE);
                bye_week_v.setVisibility(View.GONE);

                non_bye_week_v.setVisibility(View.VISIBLE);

                break;
            }

            case SCHEDULED: {
                RadioText.setVisibility(View.VISIBLE);
                TvText.setVisibility(View.VISIBLE);

                awayTeamScore.setVisibility(View.GONE);
                homeTeamScore.setVisibility(View.GONE);

                awayTeamRecord.setVisibility(View.VISIBLE);
                homeTeamRecord.setVisibility(View.VISIBLE);

                bye_week_v.setVisibility(View.GONE);
                non_bye_week_v.setVisibility(View.VISIBLE);
                TeamNamesText.setVisibility(View.VISIBLE);

                venueText.setVisibility(View.VISIBLE);

                live_state_info.setVisibility(View.GONE);
                break;
            }


            case FINAL: {

                RadioText.setVisibility(View.GONE);
                TvText.setVisibility(View.GONE);

                awayTeamRecord.setVisibility(View.GONE);
                homeTeamRecord.setVisibility(View.GONE);

                awayTeamScore.setVisibility(View.VISIBLE);
                homeTeamScore.setVisibility(View.VISIBLE);
                finalIndicator.setVisibility(View.VISIBLE);

                venueText.setVisibility(View.VISIBLE);
                TeamNamesText.setVisibility(View.VISIBLE);

                live_state_info.setVisibility(View.GONE);

                bye_week_v.setVisibility(View.GONE);
                non_bye_week_v.setVisibility(View.VISIBLE);
                break;
            }


            case BYE: {

                bye_week_v.setVisibility(View.VISIBLE);
                non_bye_week_v.setVisibility(View.GONE);

                TvText.setVisibility(View.GONE);
                RadioText.setVisibility(View.GONE);
                DateText.setVisibility(View.GONE);

                break;
            }
        }

        // The cast needs the passed view to be an AnalyticsReportingCardView; any other ViewGroup
        // throws a ClassCastException here.
        AnalyticsReportingCardView card = (AnalyticsReportingCardView) li;

        // The card always opens the tabbed stats screen on its overview tab, with no Config-based
        // screen choice like the one in onClick.
        card.addOnClickAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent gamestats = new Intent(RedesignVenueCalendarActivity.this, GameStatsTabActivity.class);
                gamestats.putExtra("Game stats tab activity extra selected type", GameStatsTabActivity.OVERVIEW);
                gamestats.putExtra("YinzMenuActivity id param", game.id);
                startActivity(gamestats);

            }
        });
    }

    @Override
    public void onItemClick(VenueEvent event) {

    }

}
