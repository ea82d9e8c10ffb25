/*
 * Downloads the team schedule, finds or creates the sync account's calendar, and rewrites its
 * events from a given instant on, both for the sync framework through onPerformSync and for
 * callers in the app through updateCalendar, which runs the same writeSchedule off the main
 * thread. All calendar writes go through asSyncAdapter URIs bound to the account. writeSchedule
 * deletes before it inserts, so a run leaves one copy of each upcoming game rather than adding
 * duplicates.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.afl.afl_port.android.R;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.TimeZone;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps the season's games in a device calendar of the sync account: reads the schedule document, finds
 * (or, when asked, creates) the calendar "<team> Schedule" of the account, and writes each game from a
 * given time on afresh (title "home v away", venue, result of a final, three hours long). The sync
 * framework runs it for the app's provider; the schedule screen runs it when the user subscribes.
 */
public class CalendarUpdateSyncAdapter extends AbstractThreadedSyncAdapter {
    private static final String TAG = "CalendarUpdateSync";
    /**
     * Fixed event length: 3 × 60 × 60 × 1000 = 10,800,000 ms, so a game starting at 19:30 ends at
     * 22:30.
     */
    static final long GAME_LENGTH = 3 * 60 * 60 * 1000L;

    public CalendarUpdateSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        try {
            // Framework syncs write from the current time and never create a calendar, so a
            // calendar the user removed stays removed.
            writeSchedule(getContext(), account, System.currentTimeMillis(), false);
        } catch (Exception e) {
            Log.e(TAG, "calendar sync failed", e);
            // Any failure is logged and recorded as an I/O error in the sync result instead of
            // escaping the sync thread.
            syncResult.stats.numIoExceptions++;
        }
    }

    /**
     * Updates the account's calendar off the main thread: the games starting at fromMillis or later replace
     * the calendar's events from then on. createCalendar makes the calendar when the account has none (an
     * update of a calendar the user removed does not bring it back). The listener, if any, hears the outcome.
     */
    public static void updateCalendar(Context context, Account account, CalendarSyncListener listener, long fromMillis, boolean createCalendar) {
        // Only the application context is captured, so the background work keeps no activity
        // alive.
        Context app = context.getApplicationContext();
        // writeSchedule runs on the io scheduler and its boolean reaches the listener on the main
        // thread; the subscription is not kept, so the update cannot be cancelled.
        Observable.fromCallable(() -> writeSchedule(app, account, fromMillis, createCalendar))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(written -> {
                    if (listener != null) {
                        listener.onCalendarSyncComplete(written);
                    }
                }, error -> {
                    // Errors, including the IOExceptions writeSchedule throws, reach the listener
                    // as false, the same answer as a missing calendar.
                    Log.e(TAG, "calendar update failed", error);
                    if (listener != null) {
                        listener.onCalendarSyncComplete(false);
                    }
                });
    }

    /**
     * Marks the URI as coming from the sync adapter of this account, which the calendar provider
     * requires for creating calendars and for writing sync columns such as _SYNC_ID.
     */
    private static Uri asSyncAdapter(Uri uri, Account account) {
        return uri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account.name)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, account.type).build();
    }

    /** Whether the calendar was written (false: the account has no calendar and none was to be made). */
    static boolean writeSchedule(Context context, Account account, long fromMillis, boolean createCalendar) throws IOException {
        String url = UrlSettingsManager.getInstance().getCurrentEnvironment(context).baseUrl
                + context.getString(R.string.LOADING_PATH_CALENDAR);
        Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);
        // Any status but 200 aborts before anything in the calendar changes.
        if (connection.code != 200) {
            throw new IOException("schedule: HTTP " + connection.code);
        }
        GameCalendarData schedule;
        // The try closes the response stream once the document is parsed, also when parsing
        // throws.
        try (InputStream in = connection.stream) {
            schedule = new GameCalendarData(Node.parse(in));
        }
        ContentResolver resolver = context.getContentResolver();
        long calendarId = findCalendar(resolver, account);
        if (calendarId < 0) {
            // Without a calendar and without leave to create one, nothing is written and false is
            // returned.
            if (!createCalendar) {
                return false;
            }
            calendarId = createCalendar(context, account, schedule.team.fullName + " Schedule");
        }
        // Clears the calendar's events starting at fromMillis or later; earlier events stay as
        // they were. With fromMillis set to now, past games keep their old entries and every
        // upcoming one is replaced by the fresh copy inserted below.
        resolver.delete(asSyncAdapter(CalendarContract.Events.CONTENT_URI, account),
                CalendarContract.Events.CALENDAR_ID + " = ? AND " + CalendarContract.Events.DTSTART + " >= ?",
                new String[]{String.valueOf(calendarId), String.valueOf(fromMillis)});
        for (ScheduleGameStats game : schedule.games) {
            // Writes only dated, non-bye games starting at fromMillis or later, matching the range
            // just cleared.
            if (game.type == ScheduleGameStats.Type.BYE || game.date_cal == null || game.date_cal.getTimeInMillis() < fromMillis) {
                continue;
            }
            String team = schedule.team.fullName;
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events._SYNC_ID, game.id);
            // The home side comes first: with team A away to B the title reads B v A.
            event.put(CalendarContract.Events.TITLE, game.home ? team + " v " + game.opponent : game.opponent + " v " + team);
            event.put(CalendarContract.Events.EVENT_LOCATION, game.venue);
            if (game.type == ScheduleGameStats.Type.FINAL) {
                // Only finals get a description: the wlt value, then the away score, then the home
                // score, in that order whether or not the team was at home.
                event.put(CalendarContract.Events.DESCRIPTION, game.wlt + " " + game.awayScore + " - " + game.homeScore);
            }
            event.put(CalendarContract.Events.DTSTART, game.date_cal.getTimeInMillis());
            event.put(CalendarContract.Events.DTEND, game.date_cal.getTimeInMillis() + GAME_LENGTH);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // A refused insert stops the loop with an IOException, leaving the games inserted so
            // far in place and the later ones unwritten.
            if (resolver.insert(asSyncAdapter(CalendarContract.Events.CONTENT_URI, account), event) == null) {
                throw new IOException("the calendar refused game " + game.id);
            }
        }
        return true;
    }

    private static long findCalendar(ContentResolver resolver, Account account) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{account.name, account.type}, null)) {
            // Takes the first calendar of the account, or -1 when there is none or no cursor came
            // back; try-with-resources accepts a null cursor.
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static long createCalendar(Context context, Account account, String name) throws IOException {
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, account.name);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, account.type);
        calendar.put(CalendarContract.Calendars.NAME, name);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, ContextCompat.getColor(context, R.color.team_primary));
        // Read-only access level; visible and synced so its events are shown.
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_READ);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, account.name);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        Uri uri = context.getContentResolver().insert(asSyncAdapter(CalendarContract.Calendars.CONTENT_URI, account), calendar);
        if (uri == null) {
            throw new IOException("no calendar provider");
        }
        // The new calendar's id is the last segment of the returned URI.
        return Long.parseLong(uri.getLastPathSegment());
    }
}
