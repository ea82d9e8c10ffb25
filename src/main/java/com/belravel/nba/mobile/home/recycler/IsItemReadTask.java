/*
 * Keeps the ids of opened media items as one string set in private shared preferences. markRead
 * adds an id. execute checks an id on a single background thread and posts the overlay's
 * visibility back through the overlay view. Lookups run one at a time, in the order they were
 * queued.
 */
package com.belravel.nba.mobile.home.recycler;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shows a media item's "read" overlay when the item was opened before (markRead), hides it otherwise; the
 * lookup runs off the main thread.
 */
public class IsItemReadTask {
    private static final String PREFS = "ReadMediaItems";
    private static final String KEY_IDS = "read ids";
    private static final Executor LOOKUPS = Executors.newSingleThreadExecutor();

    private final View overlay;
    private final Context context;

    public IsItemReadTask(View overlay, Context context) {
        this.overlay = overlay;
        // Only shared preferences are read through this context, so the application context is
        // enough.
        this.context = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records that the item was opened. */
    public static void markRead(Context context, String id) {
        // The stored set is copied before the id is added, because the set getStringSet returns
        // must not be modified. A duplicate id leaves the set unchanged.
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<>()));
        ids.add(id);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a lookup that runs after this sees the new id.
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
    }

    public void execute(final String id) {
        LOOKUPS.execute(() -> {
            boolean read = prefs(context).getStringSet(KEY_IDS, new HashSet<>()).contains(id);
            // The result goes through post so the visibility change runs on the overlay's UI
            // thread, not on the lookup thread.
            overlay.post(() -> overlay.setVisibility(read ? View.VISIBLE : View.GONE));
        });
    }
}
