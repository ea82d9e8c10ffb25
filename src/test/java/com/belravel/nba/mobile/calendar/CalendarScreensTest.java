/*
 * Drives the team calendar, venue calendar, event page, game screen and schedule list through
 * Robolectric, with ContentServer serving files from a temporary directory. serve writes a
 * schedule with a past home win, a bye a week later, an away game next month and one more game. It
 * then points the app's PROD environment at a free local port and registers the calendar and
 * Picasso content providers. Each test may change or delete files under root before calling open,
 * which builds the activity and idles the main looper so loaded data is on screen before the
 * assertions run.
 */
package com.belravel.nba.mobile.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_port.android.R;
import com.belravel.nba.mobile.AppTestRule;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.calendar.events.EventDetailActivity;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncReceiver;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.MatchCentreTest;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.web.WebActivity;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.CalendarProvider;
import standin.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private ContentServer server;
    private Path root;
    /**
     * Both dates are pinned to the tenth, so adding seven or fourteen days stays in the same month
     * (tenth, 17th, 24th). That keeps every next-month game on one calendar page for any month
     * length.
     */
    private final LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(10);
    private final LocalDate nextMonth = LocalDate.now().plusMonths(1).withDayOfMonth(10);

    @Before
    public void serve() throws Exception {
        // A fresh directory for each test keeps one test's file edits away from the others. The
        // calendar, events and games folders exist up front so tests can write into them later.
        root = Files.createTempDirectory("content");
        Files.createDirectories(root.resolve("calendar"));
        Files.createDirectories(root.resolve("events"));
        Files.createDirectories(root.resolve("games"));
        // Only G1 gets a detail file, which the game screen reads when a test opens it.
        Files.copy(ContentServer.EXAMPLES.resolve("games/G1.xml"), root.resolve("games/G1.xml"));
        // G1 is a home final won 88 to 72. The bye comes seven days later. G2 is an away game with
        // a formatted time and a venue. G3 has no type, and it has a clickthrough URL.
        Files.writeString(root.resolve("calendar/schedule.xml"), "<schedule><team id='PORT' fullName='Port Adelaide' triCode='PORT'/>"
                + "<game id='G1' date='" + lastMonth + "T19:40' type='FINAL' home='true' opponent='Adelaide Crows' wlt='W' homeScore='88' awayScore='72'/>"
                + "<game id='BYE' date='" + lastMonth.plusDays(7) + "T19:40' type='BYE'/>"
                + "<game id='G2' date='" + nextMonth + "T19:10' type='SCHEDULED' home='false' opponent='Collingwood' time_formatted='7:10 PM' venue='MCG'/>"
                + "<game id='G3' date='" + nextMonth.plusDays(7) + "T13:45' opponent='Sydney Swans' time_formatted='1:45 PM'"
                + " clickthroughUrl='https://localhost/g3'/></schedule>");
        // a port of its own (other checkouts may serve base_url's); the app restores its environments on start
        String url;
        // Port 0 asks the operating system for a free port. The socket is closed before the server
        // binds that port, so the port is free at that moment but not reserved.
        try (ServerSocket free = new ServerSocket(0)) {
            url = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        server = ContentServer.start(url, root);
        // Adding the server's URL as the PROD environment and making it current is what makes the
        // screens load from this server.
        UrlSettingsManager.getInstance().addEnvironment(new Environment("PROD", "Production", url));
        UrlSettingsManager.getInstance().setCurrentEnvironment(RuntimeEnvironment.getApplication());
        // CalendarProvider answers the CalendarContract authority, so the subscribe test can write
        // calendar events and query them back. PicassoProvider is registered for image loading on
        // the screens.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * setup() moves the activity through create, start and resume. Idling the main looper
     * afterwards runs posted work, such as delivering loaded data, before the caller asserts
     * anything.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Searches depth-first and returns the first view whose tag equals the key, or a TextView
     * whose text does, or null if none matches. The ViewGroup test in the loop condition ends the
     * loop at once for leaf views.
     */
    private static View find(View view, Object tagOrText) {
        if (tagOrText.equals(view.getTag()) || view instanceof TextView && tagOrText.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), tagOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Skips the grid's first child and scans the rest cell by cell. A cell matches when its tag is
     * a game or venue event with the given id. Returns null when the month on screen has no such
     * event.
     */
    private static View cell(Activity a, String id) {
        ViewGroup grid = a.findViewById(R.id.calendar_calendar);
        for (int row = 1; row < grid.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                Object tag = week.getChildAt(i).getTag();
                if (tag instanceof ScheduleGameStats && id.equals(((ScheduleGameStats) tag).id)
                        || tag instanceof VenueEvent && id.equals(((VenueEvent) tag).id)) {
                    return week.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * A direction of 1 drags left to right by 200 px, starting 100 px left of centre, and -1
     * mirrors it. For example, on a grid 1000 px wide, direction 1 goes down at x=400, moves to
     * 500 and lifts at 600, 20 ms per step.
     */
    private static void swipe(Activity a, int direction) {
        View grid = a.findViewById(R.id.calendar_calendar);
        long t = SystemClock.uptimeMillis();
        float from = grid.getWidth() / 2f - direction * 100;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, from + direction * 100, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, from + direction * 200, 100, 0));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Formats with the default locale, for example "March 2026" in English, to match the month
     * label the screens show.
     */
    private static String month(LocalDate day) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    @Test
    public void aSwipeWhileNoScheduleHasLoadedMovesNothing() throws Exception {
        // With no schedule file the load fails, and a swipe on either calendar must then leave the
        // month label as it was.
        Files.delete(root.resolve("calendar/schedule.xml"));
        // Both activities use the same month label id, so one loop checks both.
        for (Class<? extends Activity> screen : java.util.List.of(RedesignCalendarActivity.class, RedesignVenueCalendarActivity.class)) {
            TextView label = open(screen).findViewById(R.id.redesign_calendar_month);
            String shown = label.getText().toString();
            swipe((Activity) label.getContext(), 1);
            assertEquals(shown, label.getText().toString());
        }
    }

    @Test
    public void teamScheduleShowsGamesMovesOnlyTowardGamesAndOpensTheGame() {
        RedesignCalendarActivity cal = open(RedesignCalendarActivity.class);
        TextView label = cal.findViewById(R.id.redesign_calendar_month);
        // the first load shows and selects the next game, whose card shows
        assertEquals(month(nextMonth), label.getText().toString());
        View g2 = cell(cal, "G2");
        // A game without a result shows its formatted time in the score field.
        assertEquals("AWAY", text(g2, R.id.redesign_day_home_away_text));
        assertEquals("7:10 PM", text(g2, R.id.calendar_score));
        assertEquals(View.VISIBLE, g2.findViewById(R.id.calendar_day_selected).getVisibility());
        ViewGroup detail = cal.findViewById(R.id.calendar_detail_frame);
        assertNotNull(find(detail, "Collingwood"));

        // The cell's content description spells out home or away, the opponent and the time, for
        // screen readers.
        assertTrue(g2.getContentDescription().toString().contains("AWAY game against Collingwood at 7:10 PM"));

        // no games later: neither the button nor a swipe to the left moves; a swipe to the right does
        cal.findViewById(R.id.redesign_calendar_increment_month_button).performClick();
        swipe(cal, -1);
        assertEquals(month(nextMonth), label.getText().toString());
        // A swipe to the right moves one month back, from next month to the current month.
        swipe(cal, 1);
        assertEquals(month(nextMonth.minusMonths(1)), label.getText().toString());
        for (int i = 0; i < 2; i++) {
            cal.findViewById(R.id.redesign_calendar_decrement_month_button).performClick();
        }
        assertEquals(month(lastMonth), label.getText().toString());
        View g1 = cell(cal, "G1");
        assertEquals("HOME", text(g1, R.id.redesign_day_home_away_text));
        // The home win with homeScore 88 and awayScore 72 shows as "W 72 - 88", with the away
        // score first.
        assertEquals("W 72 - 88", text(g1, R.id.calendar_score));
        // The bye has no game cell of its own. The test finds the day-number text for that date
        // and expects the BYE tag two levels up, on the view holding that day.
        View byeWeek = find(cal.findViewById(R.id.calendar_calendar), String.valueOf(lastMonth.plusDays(7).getDayOfMonth()));
        assertEquals("BYE", ((View) byeWeek.getParent().getParent()).getTag());

        // Tapping G1 selects it and fills the detail frame, and tapping the frame's first child
        // starts the game screen with G1's id.
        cell(cal, "G1").performClick();
        detail.getChildAt(0).performClick();
        Intent game = shadowOf(cal).getNextStartedActivity();
        assertEquals("G1", game.getStringExtra(GameStatsTabActivity.EXTRA_ID));
        GameStatsTabActivity centre = open(GameStatsTabActivity.class, game);
        TabLayout tabs = centre.findViewById(R.id.game_stats_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        // The team names in the header come from games/G1.xml, not from the schedule, which is why
        // the opponent differs from the schedule's G1 entry.
        assertEquals(List.of("FULL TIME", "Port Adelaide", "Collingwood"),
                MatchCentreTest.texts(centre.findViewById(R.id.game_stats_content)).subList(0, 3));

        // The list button starts FilterScheduleActivity, whose adapter holds four items, as many
        // as the game elements written in serve, the bye included.
        cal.findViewById(R.id.titlebar_listview_button).performClick();
        Intent list = shadowOf(cal).getNextStartedActivity();
        assertEquals(FilterScheduleActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(4, ((ListView) open(FilterScheduleActivity.class, list).findViewById(R.id.filter_schedule_list)).getAdapter().getCount());
    }

    @Test
    public void subscribingAsksForThePermissionsThenWritesTheSeasonOnce() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        RedesignCalendarActivity cal = open(RedesignCalendarActivity.class);
        cal.findViewById(R.id.titlebar_download_button).performClick();
        // The first tap only requests READ_CALENDAR. The test then grants the three calendar and
        // account permissions and delivers the result with request code 3 by hand.
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(cal).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.GET_ACCOUNTS);
        cal.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The second pass taps the button again and gets the same confirm and success messages.
        // The later count of three rows shows that subscribing twice writes no duplicate events.
        for (int subscription = 0; subscription < 2; subscription++) {
            if (subscription > 0) {
                cal.findViewById(R.id.titlebar_download_button).performClick();
            }
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Subscribe to the calendar \"Port Adelaide Schedule\"?", shadowOf(confirm).getMessage().toString());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("The calendar Port Adelaide Schedule has been added",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // "View Events" shows the calendar app at the next game
        shadowOf(cal).clearNextStartedActivities();
        // The success dialog's positive button is the one that opens the calendar view. Clearing
        // earlier started activities first makes the next one read here the calendar intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent view = shadowOf(cal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().startsWith("content://com.android.calendar/time/"));
        try (Cursor games = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION}, null, null, CalendarContract.Events.DTSTART)) {
            // Three rows, ordered by DTSTART, hold G1, G2 and G3; the bye is not written as an
            // event.
            assertEquals(3, games.getCount());
            games.moveToFirst();
            // The home team comes first in a title, so home game G1 leads with the club and away
            // game G2 leads with the opponent. A played game's description is its result line.
            assertEquals("Port Adelaide v Adelaide Crows", games.getString(0));
            assertEquals("W 72 - 88", games.getString(1));
            games.moveToNext();
            assertEquals("Collingwood v Port Adelaide", games.getString(0));
        }
        // Subscribing also enables CalendarUpdateSyncReceiver and schedules an alarm.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, CalendarUpdateSyncReceiver.class)));
        assertNotNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        // the daily update rewrites the games from now on: a new game joins, the past one stays, none doubles
        Files.writeString(root.resolve("calendar/schedule.xml"), Files.readString(root.resolve("calendar/schedule.xml"))
                .replace("</schedule>", "<game id='G4' date='" + nextMonth.plusDays(14) + "T19:00' opponent='Geelong Cats'/></schedule>"));
        // The ACTION_UPDATE broadcast runs the receiver, and the row count goes from three to four
        // with G4 added.
        context.sendBroadcast(new Intent(context, CalendarUpdateSyncReceiver.class).setAction(CalendarUpdateSyncReceiver.ACTION_UPDATE));
        ShadowLooper.idleMainLooper();
        try (Cursor games = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            assertEquals(4, games.getCount());
        }
        // Automatic sync is on for the calendar sync account under the app's provider authority.
        assertTrue(ContentResolver.getSyncAutomatically(new android.accounts.Account(context.getString(R.string.CALENDAR_SYNC_ACCOUNT),
                context.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE)), context.getPackageName() + ".provider"));
    }

    @Test
    public void venueCalendarListsEveryEventOfTheSelectedDay() throws Exception {
        // E1 and E2 fall on nextMonth's tenth, and the home game G1 two days later.
        Files.writeString(root.resolve("calendar/venue.xml"), "<venue_calendar>"
                + "<event id='E1' title='Open day' date='" + nextMonth + "T10:00' time_formatted='10:00 AM'/>"
                + "<event id='E2' title='Carols' date='" + nextMonth + "T19:00' time_formatted='7:00 PM'/>"
                + "<event id='G1' title='Port v Crows' date='" + nextMonth.plusDays(2) + "T19:00' type='GAME' is_home='true'/></venue_calendar>");
        RedesignVenueCalendarActivity venue = open(RedesignVenueCalendarActivity.class);
        RecyclerView list = venue.findViewById(R.id.redesign_calendar_recycler_view);
        // The screen opens on the first event's day, so the list holds that day's two events.
        assertEquals(2, list.getAdapter().getItemCount());
        // every row is laid out in full; the screen scrolls them
        assertEquals(2, list.getChildCount());
        // The RecyclerView is exactly as tall as its two rows: its height equals the bottom edge
        // of the second row.
        assertEquals(list.getHeight(), list.getChildAt(1).getBottom());
        assertEquals("10:00 AM", text(cell(venue, "E1"), R.id.calendar_score));
        View game = cell(venue, "G1");
        assertEquals("HOME", text(game, R.id.redesign_day_home_away_text));
        // Tapping the game's day cell switches the list to that day, which holds one event.
        game.performClick();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void eventPageShowsTheEventItsButtonsAndTheAlertSwitch() throws Exception {
        // A start one hour ago with an end five hours later puts the event in the LIVE state.
        LocalDateTime start = LocalDateTime.now().withNano(0).minusHours(1);
        Files.writeString(root.resolve("events/E1.xml"), "<event id='E1' title='Open day' date='" + start + "' endDate='" + start.plusHours(5)
                + "' dropEndsText='Ends at ' subVenue='Riverbank Stand' pushSwitchCopy='Remind me' pushTag='EVENT_E1'><info>Meet the players.</info>"
                + "<button title='Register' url='https://localhost/register'/><social isShareable='true'/></event>");
        // The event id travels under the extra key "YinzMenuActivity id param".
        ActivityController<EventDetailActivity> controller = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("YinzMenuActivity id param", "E1")).setup();
        ShadowLooper.idleMainLooper();
        EventDetailActivity page = controller.get();
        View content = page.findViewById(R.id.event_native_container);
        assertEquals("Open day", text(content, R.id.event_title));
        assertEquals("LIVE", text(content, R.id.event_state));
        assertEquals(String.valueOf(start.getDayOfMonth()), text(content, R.id.event_date_day));
        // The time line is dropEndsText followed by the end time in h:mm a format, for example
        // "Ends at 3:00 PM".
        assertEquals("Ends at " + new SimpleDateFormat("h:mm a").format(Date.from(start.plusHours(5).atZone(ZoneId.systemDefault()).toInstant())),
                text(content, R.id.event_date_time));
        assertEquals("Riverbank Stand", text(content, R.id.event_sub_venue));
        assertEquals("Meet the players.", text(page.getWindow().getDecorView(), R.id.event_description));
        assertEquals(View.VISIBLE, page.findViewById(R.id.event_share_button).getVisibility());

        ((View) find(page.findViewById(R.id.buttons_container), "Register").getParent()).performClick();
        // The Register button opens WebActivity with its url attribute as URL_PARAM.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://localhost/register", web.getStringExtra(WebActivity.URL_PARAM));

        SwitchCompat alert = page.findViewById(R.id.push_tag_toggle);
        // The switch starts unchecked, and tapping it adds the event's pushTag, EVENT_E1, to the
        // registered tags.
        assertFalse(alert.isChecked());
        alert.performClick();
        assertTrue(BetterC2DMManager.getAllTags().contains("EVENT_E1"));
        // a failed update tells the user and turns the switch back, sending no new update
        page.onSettingsUpdateError();
        // The error shows a dialog titled push_error_title and unchecks the switch. EVENT_E1 is
        // still among the tags.
        assertEquals(page.getString(R.string.push_error_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(alert.isChecked());
        assertTrue(BetterC2DMManager.getAllTags().contains("EVENT_E1"));
        // After the error, another tap checks the switch again.
        alert.performClick();
        assertTrue(alert.isChecked());

        // a screen brought back from saved state (written to a parcel as the system does) shows the event without loading it
        Bundle state = new Bundle();
        // Writing the saved Bundle to a Parcel runs the same flattening the system applies, so
        // anything saved that can't be written to a parcel fails here.
        controller.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
        // Once the event file is gone a reload would fail, so the title on the restored screen can
        // only come from the saved state.
        Files.delete(root.resolve("events/E1.xml"));
        EventDetailActivity restored = Robolectric.buildActivity(EventDetailActivity.class, page.getIntent()).setup(state).get();
        assertEquals("Open day", text(restored.getWindow().getDecorView(), R.id.event_title));
    }
}
