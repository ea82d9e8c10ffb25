/*
 * Bound service that returns the binder of one process-wide sync adapter.
 */
package com.belravel.nba.mobile.calendar.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Hands the schedule calendar's sync adapter to the sync framework. */
public class CalendarSyncService extends Service {
    private static CalendarUpdateSyncAdapter adapter;

    @Override
    public void onCreate() {
        // The lock on the class keeps concurrent onCreate calls from building two adapters; the
        // application context keeps the static adapter from holding on to this service.
        synchronized (CalendarSyncService.class) {
            if (adapter == null) {
                adapter = new CalendarUpdateSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return adapter.getSyncAdapterBinder();
    }
}
