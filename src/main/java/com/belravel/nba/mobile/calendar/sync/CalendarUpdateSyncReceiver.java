/*
 * Keeps a daily alarm that broadcasts ACTION_UPDATE to this receiver and, on each such broadcast,
 * updates the schedule calendar of the first sync account; on boot it only re-arms the alarm.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.afl.afl_port.android.R;

/**
 * Refreshes the subscribed schedule calendar once a day (from now on, without recreating a removed
 * calendar); after a restart it schedules the updates again. Enabled once the user subscribes.
 */
public class CalendarUpdateSyncReceiver extends BroadcastReceiver {
    public static final String ACTION_UPDATE = "com.belravel.nba.mobile.calendar.sync.UPDATE";

    public static void scheduleCalendarUpdates(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first update comes a day from now, then roughly daily; RTC alarms do not wake a
        // sleeping device.
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, updateIntent(context));
    }

    static PendingIntent updateIntent(Context context) {
        Intent intent = new Intent(context, CalendarUpdateSyncReceiver.class).setAction(ACTION_UPDATE);
        // The same component, action and request code 0 give an equal PendingIntent, so scheduling
        // again replaces the existing alarm instead of adding a second one.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            scheduleCalendarUpdates(context);
            return;
        }
        // Any action other than boot completed counts as an update request.
        Account[] accounts = AccountManager.get(context).getAccountsByType(context.getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
        if (accounts.length > 0) {
            // goAsync keeps the broadcast alive until the listener calls finish, whatever the
            // outcome; with no account nothing runs.
            PendingResult pending = goAsync();
            CalendarUpdateSyncAdapter.updateCalendar(context, accounts[0], success -> pending.finish(),
                    System.currentTimeMillis(), false);
        }
    }
}
