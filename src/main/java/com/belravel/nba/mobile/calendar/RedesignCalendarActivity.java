package com.belravel.nba.mobile.calendar;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_port.android.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.ui.calendar.CalendarAdapter;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.common.android.ui.calendar.OnCalendarChangeListener;
import com.belravel.common.android.ui.calendar.OnCalendarClickListener;
import com.belravel.common.android.ui.calendar.OnSwipeListener;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.calendar.data.CalendarData;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.calendar.sync.CalendarSyncListener;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncAdapter;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncReceiver;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleH10ViewHolder;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class RedesignCalendarActivity extends LoadingActivity implements View.OnClickListener, CalendarAdapter, OnCalendarChangeListener,
        OnCalendarClickListener, ImageCache.ImageCacheListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Intent extra keys read in onCreate. EXTRA_TEAM carries a serialized ScoresTeam.
     */
    public static final String EXTRA_TEAM = "CalendarActivity team data";

    public static final String PRIMARY_OPTIONAL = "CalendarActivity optional primary color";

    public static final String SECONDARY_OPTIONAL = "CalendarActivity optional secondary color";

    /**
     * Distinct request codes, one per permission. Any of them reruns addToCalendar on a grant.
     */
    private static final int REQUEST_GET_ACCOUNTS = 1;
    private static final int REQUEST_WRITE_CALENDAR = 2;
    private static final int REQUEST_READ_CALENDAR = 3;

    int primaryColor;
    int secondaryColor;

    protected View titlebar_logo;

    protected CalendarView calendar;
    protected View buttonIncrementMonth;
    protected View buttonDecrementMonth;
    protected TextView selectedMonth;
    protected SimpleDateFormat monthNameFormat;
    protected FrameLayout detail_frame;

    protected SimpleDateFormat detailDateFormat;

    protected CalendarData data;

    protected int CAL_CELL_WIDTH = 0;
    protected int CAL_CELL_HEIGHT = 0;

    protected View calDownloadButton;
    protected View listViewSwitchButton;

    protected FontButton button;
    protected ImageView imageButton;
    protected View watchButton;

    protected boolean firstLoad = true;


    private ScoresTeam scoresTeam;

    protected ScrollView scrollView;

    protected RecyclerView recyclerView;
    RedesignCalendarRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        scoresTeam = (ScoresTeam) getIntent().getSerializableExtra(EXTRA_TEAM);

        if (getIntent().hasExtra(PRIMARY_OPTIONAL)) {
            // The fallback colors only apply when the extra is present but holds no int. A missing
            // extra takes the resource color instead.
            primaryColor = getIntent().getIntExtra(PRIMARY_OPTIONAL, Color.BLACK);
        } else {
            primaryColor = ContextCompat.getColor(this, R.color.cal_primary);
        }

        if (getIntent().hasExtra(SECONDARY_OPTIONAL)) {
            secondaryColor = getIntent().getIntExtra(SECONDARY_OPTIONAL, Color.WHITE);
        } else {
            secondaryColor = ContextCompat.getColor(this, R.color.cal_secondary);
        }

        monthNameFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        detailDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

        // Seven columns per row. On a tablet in landscape, both sizes come from the display
        // height, e.g. a height of 1200 gives cells 171 wide and 150 high. Otherwise a width of
        // 1080 gives cells 154 wide.
        if (Config.isTABLET && isLandscapeOrientation()) {
            CAL_CELL_WIDTH = (int) (Config.DISPLAY_HEIGHT / 7f);
            CAL_CELL_HEIGHT = (int) (Config.DISPLAY_HEIGHT / 8f);
        } else {
            CAL_CELL_WIDTH = (int) (Config.DISPLAY_WIDTH / 7f);
            CAL_CELL_HEIGHT = (int) (Config.DISPLAY_HEIGHT / 7f);
        }

        // The colors, formats and cell sizes above are assigned before super.onCreate. They
        // therefore already hold values if the base class calls back into this activity while it
        // runs.
        super.onCreate(savedInstanceState);

        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_CALENDAR;
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_calendar;
    }

    @Override
    protected String getLoadingId() {
        // Without a team extra, an empty id is used for the load.
        return scoresTeam == null ? "" : scoresTeam.id;
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.redesign_calendar_activity);

        scrollView = findViewById(R.id.scroll_view);
        calendar = findViewById(R.id.calendar_calendar);

        if (calendar != null) {
            calendar.setOnCalendarChangeListener(this);
            calendar.setOnCalendarClickListener(this);
            calendar.setCalendarAdapter(this);
            calendar.setOnSwipeListener(new OnSwipeListener() {
                @Override
                public void onSwipe(int whichDirection) {
                    // 0 moves to the next month, 1 moves to the previous month; nothing moves
                    // before the schedule has loaded
                    if (data == null) return;
                    if (data.hasEventAfterMonth(calendar.getCurrentMonth())) {
                        if (whichDirection == 0) {
                            calendar.incrementMonth();
                        }
                    }
                    if (data.hasEventBeforeMonth(calendar.getCurrentMonth())) {
                        if (whichDirection == 1) {
                            calendar.decrementMonth();
                        }
                    }
                }
            });

            calendar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll view hands interception back to the calendar's parent,
                // so vertical scrolling works again.
                findViewById(R.id.calendar_calendar).getParent().requestDisallowInterceptTouchEvent(false);

                return false;
            }
        });

        scrollView.requestDisallowInterceptTouchEvent(true);

        adapter = new RedesignCalendarRecyclerViewAdapter();

        recyclerView = findViewById(R.id.redesign_calendar_recycler_view);
        // Hidden here; the calendar grid and detail frame are shown instead.
        recyclerView.setVisibility(View.GONE);

        selectedMonth = findViewById(R.id.redesign_calendar_month);

        buttonDecrementMonth = findViewById(R.id.redesign_calendar_decrement_month_button);
        buttonDecrementMonth.setOnClickListener(this);
        // Disabled until populate, because their click handling reads data.
        buttonDecrementMonth.setEnabled(false);

        buttonIncrementMonth = findViewById(R.id.redesign_calendar_increment_month_button);
        buttonIncrementMonth.setOnClickListener(this);
        buttonIncrementMonth.setEnabled(false);

        detail_frame = findViewById(R.id.calendar_detail_frame);
    }

    @Override
    protected void loadWithNode(Node root) {
        data = new GameCalendarData(root);
    }

    @Override
    protected void populate() {
        // The month is chosen before the days are redrawn, and the buttons are enabled only once
        // data is loaded.
        selectNextMonthWithGame();
        calendar.invalidateDays();
        buttonIncrementMonth.setEnabled(true);
        buttonDecrementMonth.setEnabled(true);

        DLog.v("In populate of CalendarActivity");

        // The initial selection happens only on the first load: the next future game if there is
        // one, otherwise the latest game. Later reloads keep whatever day the user picked.
        if(firstLoad && data.getNextFutureEvent() != null)
        {
            calendar.selectDay(data.getNextFutureEvent().date_cal);
            firstLoad = false;
        }
        else if(firstLoad && data.getLatestEvent() != null)
        {
            calendar.selectDay(data.getLatestEvent().date_cal);
            firstLoad = false;
        }
    }

    @Override
    protected void populateTitlebar() {
        // Inflated against the titlebar for its layout params but not attached. The titlebar is
        // cleared and the view added explicitly.
        View v = inflate.inflate(R.layout.redesign_calendar_titlebar, titlebar, false);
        titlebar.removeAllViews();
        titlebar.addView(v);

        titlebar_logo = v.findViewById(R.id.redesign_calendar_logo);

        // With a title extra, the text title replaces the logo.
        if (getIntent().hasExtra("YinzMenuActivity title param")) {
            TextView tv = v.findViewById(R.id.title);
            tv.setText(mTitle);
            tv.setVisibility(View.VISIBLE);

            titlebar_logo.setVisibility(View.GONE);
        } else {
            Picasso.get().load(R.drawable.titlebar_logo).into((ImageView) titlebar_logo);

            // The mode name is used as the logo's spoken label only when ModeManager is
            // initialized and a named mode exists. Otherwise the app name is used.
            if (ModeManager.isInitialized && ModeManager.getCurrentMode() != null && ModeManager.getCurrentMode().getName() != null) {
                String localizedModeName = ModeManager.getCurrentMode().getName();
                titlebar_logo.setContentDescription(localizedModeName);
            } else {
                titlebar_logo.setContentDescription(getResources().getString(com.belravel.nativemedia.R.string.app_name));
            }

            titlebar_logo.setVisibility(View.VISIBLE);
        }

        calDownloadButton = v.findViewById(R.id.titlebar_download_button);
        calDownloadButton.setOnClickListener(this);
        calDownloadButton.setVisibility(View.VISIBLE);
        calDownloadButton.setContentDescription(this.getString(R.string.acc_titlebar_button_share));

        listViewSwitchButton = v.findViewById(R.id.titlebar_listview_button);
        listViewSwitchButton.setOnClickListener(this);
        listViewSwitchButton.setVisibility(View.VISIBLE);

        super.populateTitlebar();
    }

    @Override
    public void onCalendarClick(CalendarView cv, GregorianCalendar date) {
    }

    // Builds the cell view for a single day of the calendar
    @Override
    public View getDay(GregorianCalendar date, boolean partOfMonth, boolean selected, boolean today)
    {
        // Returns no cell until loadWithNode has produced data.
        if(data == null)
        {
            return null;
        }
        // Inflated without a parent, so the layout params are set explicitly right after.
        View v = inflate.inflate(R.layout.redesign_calendar_day, null);

        if (Config.isTABLET) {
            v.setLayoutParams(new RelativeLayout.LayoutParams(CAL_CELL_WIDTH,CAL_CELL_HEIGHT));
        } else {
            // Phone cells ignore CAL_CELL_HEIGHT and are 1.3 times as tall as they are wide, e.g.
            // 154 wide gives 200 high.
            int calHeight = (int) (CAL_CELL_WIDTH * 1.3);
            v.setLayoutParams(new RelativeLayout.LayoutParams(CAL_CELL_WIDTH,calHeight));
        }

        String accessibilityLabel;
        try {
            // The date is converted to an ISO-8601 instant and parsed back for the accessibility
            // formatter. If parsing fails the label is empty, and a bye day's description loses
            // its date.
            accessibilityLabel = DateFormatter.DATE_FORMATTER_SCHED_CAL_ACC.format(DateFormatter.parseIso8601(date.toZonedDateTime().toInstant().toString()));
            if (today) {
                accessibilityLabel = this.getString(R.string.acc_sched_cal_cell_today, accessibilityLabel);
            }
        } catch (ParseException e) {
            accessibilityLabel = "";
        }

        TextView tv = v.findViewById(R.id.redesign_day_date_text);
        TextView vsTextView = v.findViewById(R.id.redesign_day_home_away_text);
        ImageView oppLogo = v.findViewById(R.id.redesign_day_opp_logo);
        ViewGroup headerView = v.findViewById(R.id.redesign_day_header_container);
        ImageView backgroundSelected = v.findViewById(R.id.calendar_day_selected);
        TextView scoreTime = v.findViewById(R.id.calendar_score);
        String title = "";
        String description = "";
        Event event = null;
        String oppTricode = "";

        // The cast holds because loadWithNode only ever creates GameCalendarData.
        GameCalendarData gameCalendarData = ((GameCalendarData) data);
        Event.EventDate eventDate = new Event.EventDate(date);


        boolean eventOnDate = gameCalendarData.containsKey(eventDate);
        event = gameCalendarData.get(eventDate);

        if (partOfMonth) {
            tv.setText(date.get(Calendar.DAY_OF_MONTH) + "");
        } else {
            // Days outside the current month stay in the grid as invisible cells so the columns
            // keep their alignment.
            v.setVisibility(View.INVISIBLE);
        }
        // The opponent logo is a square 80% of the cell width, e.g. 154 gives 123.
        int imageSize = (int) (CAL_CELL_WIDTH * 0.8);

        oppLogo.getLayoutParams().width = imageSize;
        oppLogo.getLayoutParams().height = imageSize;

        // Show the selection and today markers
        format.setViewVisibility(v, R.id.calendar_day_selected, selected ? View.VISIBLE : View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_today, today ? View.VISIBLE : View.INVISIBLE);

        if (eventOnDate && event != null) {
            ScheduleGameStats gameStats = ((ScheduleGameStats) event);
            // The game is stored as the tag, and onClick opens its game stats from it. Days
            // without a game get a String tag, so those taps fall through to super.onClick.
            v.setTag(gameStats);

            String eventDateString = DateFormatter.DATE_FORMATTER_SCHED_CAL_ACC.format(gameStats.dateObject);
            String homeAwayString = " ";
            oppTricode = gameStats.opponentTriCode;
            boolean isHome = ((ScheduleGameStats) event).home;

            if (isHome) {
                homeAwayString = getString(R.string.sched_cal_home_label);
                headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.calendar_home_bg));
                tv.setTextColor(getColor(R.color.calendar_home_text));
                vsTextView.setTextColor(getColor(R.color.calendar_home_text));
                backgroundSelected.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.calendar_home_bg)));
            } else {
                homeAwayString = getString(R.string.sched_cal_away_label);
                headerView.setBackgroundColor(ContextCompat.getColor(this, R.color.calendar_away_bg));
                tv.setTextColor(getColor(R.color.calendar_away_text));
                vsTextView.setTextColor(getColor(R.color.calendar_away_text));
                backgroundSelected.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.calendar_away_bg)));
            }

            vsTextView.setText(homeAwayString);
            // Nothing is loaded when LogoFactory has no URL for the tricode, and the logo view
            // keeps its layout default.
            String logoUrl = LogoFactory.logoUrl(oppTricode, LogoFactory.BackgroundType.LIGHT);
            if (!TextUtils.isEmpty(logoUrl)) {
                Picasso.get().load(LogoFactory.logoUrl(oppTricode, LogoFactory.BackgroundType.LIGHT)).into(oppLogo);
            }

            if (gameStats.type == ScheduleGameStats.Type.FINAL) {
                // The score is always away first, then home, whichever side this team played on,
                // e.g. "W 88 - 72".
                title = gameStats.wlt + " " + gameStats.awayScore + " - " + gameStats.homeScore;
                scoreTime.setText(title);
                scoreTime.setVisibility(View.VISIBLE);
                description = getString(R.string.acc_sched_cal_cell_date_final, eventDateString, homeAwayString, gameStats.opponent, title);
            } else {
                scoreTime.setText(gameStats.time_formatted);
                scoreTime.setVisibility(View.VISIBLE);
                description = getString(R.string.acc_sched_cal_cell_date_upcoming, eventDateString, homeAwayString, gameStats.opponent, gameStats.time_formatted);
            }
        } else {
            v.setTag(getString(R.string.sched_cal_bye_label));
            scoreTime.setVisibility(View.GONE);
            description = getString(R.string.acc_sched_cal_cell_date_bye, accessibilityLabel);
            AccessibilityHelper.setCustomAccessibilityNodeInfo(v, null, null, true);
        }

        if (selected) {
            // The selected suffix is appended after the game or bye text, so it is read last.
            description = description + getString(R.string.acc_calendar_day_selected);
            AccessibilityHelper.setCustomAccessibilityNodeInfo(v, null, null, true);
        }

        v.setContentDescription(description);
        return v;
    }

    @Override
    public void selectDay(GregorianCalendar date) {
        if(data == null)
        {
            return;
        }

        // The previous day's card is removed first so only one card is ever shown.
        detail_frame.removeAllViews();

        GameCalendarData gameCalendarData = ((GameCalendarData) data);
        Event event = gameCalendarData.get(date);

        List<ScheduleGameStats> events= new ArrayList<>();
        events.add(((GameCalendarData)data).get(date));

        Event.EventDate eventDate = new Event.EventDate(date);
        boolean eventOnDate = gameCalendarData.containsKey(eventDate);
        event = gameCalendarData.get(eventDate);
        // The team is copied onto the event before the card is populated.
        if (event != null) {
            ((ScheduleGameStats)event).team = gameCalendarData.team;
        }

        // A day without a game clears and hides the detail area instead of showing an empty card.
        if (!eventOnDate) {
            detail_frame.setVisibility(View.GONE);
            return;
        }

        CardView cardView = (CardView) inflate.inflate(R.layout.card_schedule_h10, detail_frame, false);
        cardView.setElevation(0.0f);
        new ScheduleH10ViewHolder(cardView, "AFL").populateGameData( (ScheduleGameStats) event, null );
        ScheduleGameStats finalEvent = ((ScheduleGameStats) event);
        ((AnalyticsReportingCardView)cardView).addOnClickAction(view->{
            // A non-empty card clickthrough URL takes priority. Otherwise the card opens the game
            // stats tab for this game id.
            if(finalEvent.getCardData() != null && !finalEvent.getCardData().getClickthroughURL().isEmpty())
            {
                Intent clickthrough = YCUrlResolver.get().resolveUrl(new YCUrl(finalEvent.getCardData().getClickthroughURL()), this, URLResolver.LaunchType.DO_NOT_LAUNCH);
                startActivity(clickthrough);
                return;
            }

            Intent gameStatsTabIntent =  new Intent(this, GameStatsTabActivity.class)
                    .putExtra("Game stats tab activity extra selected type", 0)
                    .putExtra("YinzMenuActivity id param", finalEvent.id);

            startActivity(gameStatsTabIntent);
        });

        detail_frame.addView(cardView);
        detail_frame.setVisibility(View.VISIBLE);
    }

    // Splits a result such as "3-2 OT" into its two scores
    private String[] parseGameResults(String result) {
        String[] gameResults = new String[]{"", ""};
        if (result == null) {
            return gameResults;
        }

        String[] tempArray1 = result.split(" ");
        tempArray1 = tempArray1[0].split("-");
        if (tempArray1.length != 2) {
            return gameResults;
        }
        gameResults[0] = tempArray1[0];
        gameResults[1] = tempArray1[1];
        return gameResults;
    }

    @Override
    public void onMonthChanged(CalendarView calendarView, GregorianCalendar newMonth) {
        String monthName = monthNameFormat.format(newMonth.getTime());
        if (selectedMonth != null) {
            selectedMonth.setText(monthName);
        }
    }

    @Override
    public void onClick(View v) {
        // The month buttons only move when data has an event beyond the current month. They are
        // enabled only in populate, after data is loaded, so data is set whenever this is reached.
        if (v.equals(buttonDecrementMonth) && data.hasEventBeforeMonth(calendar.getCurrentMonth())) {
            calendar.decrementMonth();
        } else if (v.equals(buttonIncrementMonth) && data.hasEventAfterMonth(calendar.getCurrentMonth())) {
            calendar.incrementMonth();
        } else if (calDownloadButton != null && v.equals(calDownloadButton)) {
            // A schedule download URL from the feed takes priority over building a synced calendar
            // on the device.
            if (data instanceof GameCalendarData) {
                GameCalendarData gameCalendarData = (GameCalendarData) this.data;
                if (!TextUtils.isEmpty(gameCalendarData.scheduleDownloadUrl)) {
                    //open the external URL directly from the XML
                    YCUrlResolver.get().resolveUrl(gameCalendarData.scheduleDownloadUrl, v.getContext());
                    return;
                }
            }
            addToCalendar();
        } else if (listViewSwitchButton != null && v.equals(listViewSwitchButton)) {
            Intent intent = new Intent(this, FilterScheduleActivity.class);
            startActivity(intent);
            // This branch returns here, so super.onClick at the end is not called a second time.
            super.onClick(v);
            return;
        } else if (watchButton != null && v.equals(watchButton)) {
            ScheduleGameStats stats = (ScheduleGameStats) watchButton.getTag();
            if (stats.mediaList != null && !stats.mediaList.isEmpty()) {
                MediaActivity.playMediaItem(this,
                        stats.mediaList.get(0),
                        getResources().getString(R.string.analytics_res_major_video_vod));
            }
        } else if (button != null && v.equals(button)) {
            ScheduleGameStats stats = (ScheduleGameStats) button.getTag();
            if (stats.type == ScheduleGameStats.Type.FINAL) {
                Intent intent = null;
                if (Config.isNHLApp() || Config.isAHLApp()) {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                    intent.putExtra("YinzMenuActivity id param", stats.id);
                } else if (Config.isNCAAApp() && !stats.disable_boxscore) {
                    intent = new Intent(this, NCAABoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", stats.id);
                } else if (Config.isNBAFeature()
                        || Config.isMLSApp()
                        || Config.isWNBAApp()
                        || Config.isNBLApp()
                        || Config.isNHLApp()) {
                    intent = new Intent(this, GameStatsTabActivity.class);
                    intent.putExtra("Game stats tab activity extra selected type", 0);
                    intent.putExtra("YinzMenuActivity id param", stats.id);
                } else {
                    intent = new Intent(this, BoxScoreActivity.class);
                    intent.putExtra("YinzMenuActivity id param", stats.id);
                }
                super.startActivity(intent);
            } else {
                YCUrl url = new YCUrl(stats.tickets_url);
                if (url.isYCLink()) {
                    YCUrlResolver.get().resolveUrl(url, this);
                } else {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("YinzMenuActivity url param", stats.tickets_url);
                    intent.putExtra("YinzMenuActivity title param", stats.tickets_label.toUpperCase(Locale.US));
                    intent.putExtra("YinzMenuActivity major res param", getResources().getString(R.string.analytics_res_major_tickets));
                    intent.putExtra("YinzMenuActivity minor res param", stats.id);
                    if (BelravelAccountManager.isUserAuthenticated()) {
                        BelravelAccountManager.getUserEmail();
                    }
                    super.startActivity(intent);
                }
            }
        } else if(v.getTag() instanceof ScheduleGameStats) {

            ScheduleGameStats stats = (ScheduleGameStats) v.getTag();
            Intent intent;
            if (Config.isNHLApp() || Config.isAHLApp()) {
                intent = new Intent(this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", stats.id);
            } else if (Config.isNCAAApp()) {
                intent = new Intent(this, NCAABoxScoreActivity.class);
                intent.putExtra("YinzMenuActivity id param", stats.id);
            } else if (Config.isNBAFeature()
                    || Config.isMLSApp()
                    || Config.isWNBAApp()
                    || Config.isNBLApp()
                    || Config.isNHLApp()) {
                intent = new Intent(this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", stats.id);
            } else {
                intent = new Intent(this, BoxScoreActivity.class);
                intent.putExtra("YinzMenuActivity id param", stats.id);
            }
            super.startActivity(intent);
        }
        else if(v.getTag() instanceof ScheduleGameStats) {

            ScheduleGameStats stats = (ScheduleGameStats) v.getTag();
            Intent intent;
            if (Config.isNHLApp() || Config.isAHLApp()) {
                intent = new Intent(this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", stats.id);
            } else if (Config.isNCAAApp()) {
                intent = new Intent(this, NCAABoxScoreActivity.class);
                intent.putExtra("YinzMenuActivity id param", stats.id);
            } else if (Config.isNBAFeature()
                    || Config.isMLSApp()
                    || Config.isWNBAApp()
                    || Config.isNBLApp()
                    || Config.isNHLApp()) {
                intent = new Intent(this, GameStatsTabActivity.class);
                intent.putExtra("Game stats tab activity extra selected type", 0);
                intent.putExtra("YinzMenuActivity id param", stats.id);
            } else {
                intent = new Intent(this, BoxScoreActivity.class);
                intent.putExtra("YinzMenuActivity id param", stats.id);
            }
            super.startActivity(intent);
        }
        super.onClick(v);
    }

    public Account getSyncAccount() {
        // Create the account type and default account
        Account newAccount = new Account(
                getString(R.string.CALENDAR_SYNC_ACCOUNT), getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));

        // Get an instance of the Android account manager
        AccountManager accountManager =
                (AccountManager) getSystemService(ACCOUNT_SERVICE);

        // addAccountExplicitly returns true only when it has just created the account. False
        // usually means it already exists, so it is looked up by type below.
        if ((accountManager.addAccountExplicitly(newAccount, null, null))) {
            // So it did not exist yet?  We have just created a new account.
            return newAccount;
        }

        // The account may already exist, so look it up
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.GET_ACCOUNTS },  REQUEST_GET_ACCOUNTS);
        } else {
            Account[] accounts = accountManager.getAccountsByType(getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
            if (accounts.length > 0) {
                // When several accounts share the type, the first one is used.
                return accounts[0];
            }
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request asks for a single permission, so only the first result is checked. Any
        // grant reruns addToCalendar, which checks every permission again in order and asks for
        // the next missing one. A denial ends the chain silently.
        if (requestCode == REQUEST_GET_ACCOUNTS || requestCode == REQUEST_WRITE_CALENDAR || requestCode == REQUEST_READ_CALENDAR) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                addToCalendar();
        }
    }

    private void addToCalendar() {
        try {
            final Account syncAccount = getSyncAccount();

            CalendarData tempData = data;

            if (syncAccount == null || tempData == null || !(tempData instanceof GameCalendarData)) {
                DLog.v("ERROR ADDING GAMES TO CALENDAR.  ACCOUNT IS NULL? " + (syncAccount == null) + ", DATA IS NULL " + (data == null));
                return;
            }

            final String calName = ((GameCalendarData) tempData).team.fullName + " Schedule";
            // Captured now, before any dialog appears. "View Events" later opens the calendar app
            // at this moment, not at the first game.
            final long nextEventTime = System.currentTimeMillis();

            // Permissions are checked in a fixed order (account, then read, then write). Each
            // missing one is requested and the method returns, so the dialog only appears once all
            // three are held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_CALENDAR },  REQUEST_READ_CALENDAR);
                return;
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_CALENDAR },  REQUEST_WRITE_CALENDAR);
                return;
            }

            String textToDisplay = "Subscribe to the calendar \"" + calName + "\"?";

            final Runnable syncRunnable = new Runnable() {
                @Override
                public void run() {
                    postShowSpinner();
                    // Disabled while the sync runs so a second tap cannot start an overlapping
                    // sync. It is re-enabled when the listener reports either outcome.
                    calDownloadButton.setEnabled(false);
                    CalendarUpdateSyncAdapter.updateCalendar(RedesignCalendarActivity.this, syncAccount, new CalendarSyncListener() {
                        @Override
                        public void onCalendarSyncComplete(boolean success) {
                            postHideSpinner();
                            // Routed through runOnUiThread so the view is touched on the main
                            // thread, whichever thread delivers the completion.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    calDownloadButton.setEnabled(true);
                                }
                            });

                            if (success) {
                                Popup.actionPopup(RedesignCalendarActivity.this,
                                        "",
                                        "The calendar " + calName + " has been added",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Builds the CalendarContract "time/<millis>" URI,
                                                // which asks the calendar app to show that instant.
                                                Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                                                builder.appendPath("time");
                                                ContentUris.appendId(builder, nextEventTime);
                                                Intent intent = new Intent(Intent.ACTION_VIEW)
                                                        .setData(builder.build());
                                                startActivity(intent);
                                            }
                                        }, "View Events", new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        }, "OK");

                                // Sync is done, enable scheduled syncs
                                ComponentName receiver = new ComponentName(RedesignCalendarActivity.this, CalendarUpdateSyncReceiver.class);
                                PackageManager pm = getPackageManager();

                                pm.setComponentEnabledSetting(receiver,
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                        PackageManager.DONT_KILL_APP);

                                ContentResolver.setSyncAutomatically(syncAccount, getPackageName()+".provider", true);
                                CalendarUpdateSyncReceiver.scheduleCalendarUpdates(RedesignCalendarActivity.this);

                            } else {
                                Popup.popup(RedesignCalendarActivity.this,
                                        "Error",
                                        "There was an error adding games to your calendar");
                            }
                        }
                    }, 0L, true);
                }
            };
            Popup.actionPopup(RedesignCalendarActivity.this, "", textToDisplay, syncRunnable, "Subscribe", new Runnable() {
                @Override
                public void run() {

                }
            }, "Cancel");

        } catch (Exception e) {
            DLog.e("Error adding games to calendar", e);
            Popup.popup(RedesignCalendarActivity.this,
                    "Error",
                    "There was an error adding games to your calendar");
        }
    }

    /**
   * Intent used to open the WebActivity.
   */
  protected Intent getIntentForWebActivity() {
    return new Intent(this, WebActivity.class);
  }

  /**
   * Intent extra used for YinzMenuActivity for setting the TITLE in the WebActivity.
   */
  protected String getIntentExtraTitleKeyForWebActivity() {
    return "YinzMenuActivity title param";
  }

  /**
   * Intent extra used for YinzMenuActivity for setting the URL in the WebActivity.
   */
  protected String getIntentExtraUrlKeyForWebActivity() {
    return "YinzMenuActivity url param";
  }


  /**
   * Intent extra used for YinzMenuActivity for setting the Major resource for WebActivity.
   */
  protected String getIntentExtraResourceMajorKeyForWebActivity() {
    return "YinzMenuActivity major res param";
  }

  /**
   * Intent extra used for YinzMenuActivity for setting the Minor resource for WebActivity.
   */
  protected String getIntentExtraResourceMinorKeyForWebActivity() {
    return "YinzMenuActivity minor res param";
  }

  protected boolean selectNextMonthWithGame(){
    // Jumps only when the shown month has no game and a future game exists. Returns whether the
    // month was changed.
    if(!data.hasEventInCurrentMonth()) {
        if (data.getNextFutureEvent() != null) {
            calendar.setMonth(data.getNextFutureEvent().date_cal);
            return true;
        }
    }
    return false;
  }

    @Override
    public void onImageRetreived(String url, Bitmap bitmap, Object tag) {
        if (tag instanceof ScheduleGameStats) {
            ScheduleGameStats stats = (ScheduleGameStats) tag;
            View detail = findViewById(R.id.calendar_detail_frame);
            if (detail != null) {
                View row = detail.findViewById(R.id.calendar_item_view);
                if (row != null && bitmap != null) {
                    // A URL counts as the opponent's if it matches either the LogoFactory light
                    // logo or the feed's opponent logo URL.
                    boolean isOpp = url.equals(LogoFactory.logoUrl(stats.opponentTriCode, LogoFactory.BackgroundType.LIGHT)) ||
                            url.equals(stats.opponentLogoUrl);
                    // The opponent logo goes on the left when this team is home and on the right
                    // when it is away. The team's own logo takes the other side.
                    boolean isLeft = stats.home ? isOpp : !isOpp;
                    int logoView = isLeft ? R.id.schedule_item_logo_left : R.id.schedule_item_logo_right;

                    format.formatImageView(row, logoView, bitmap);
                    format.setViewVisibility(row, logoView, View.VISIBLE);
                } else {
                    DLog.v("row or image is null!");
                }
            } else {
                DLog.v("detailGroup is null!");
            }
        }
    }

    @Override
    public String getAnalyticsMinorString() {
        // A team-specific minor string is used only in the D-League app with a team id. Everything
        // else uses the base value.
        if (Config.isNBADLeagueApp()) {
            if (scoresTeam != null && scoresTeam.id != null)
                return scoresTeam.id;
        }

        return super.getAnalyticsMinorString();
    }

    @Override
    // BelraVel Lifecycle event listener
    public void handleBackPress(){
        // Only handle the back press if the application hasn't handled it
        if(getApplicationContext() instanceof YinzLifecycleCallbacks){
            boolean handled = ((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this);
            if(!handled){
                super.handleBackPress();
            }
        }
        else{
            super.handleBackPress();
        }
    }

    // BelraVel Lifecycle event listener
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The base handling runs before the application's callbacks are notified.
        super.onConfigurationChanged(newConfig);

        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(newConfig);
        }
    }

    // BelraVel Lifecycle event listener
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult( this, requestCode, resultCode, data);
        }
    }
}
