/*
 * Stores the ids of saved items as one string set in a private SharedPreferences file, behind a
 * single process-wide instance. Lookups test membership in the stored set. Writes copy the set,
 * change the copy and apply it, so changes are saved asynchronously.
 */
package com.belravel.nba.mobile.media.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.model.MediaItem;

import java.util.HashSet;
import java.util.Set;

/** The media items the user saved for later, kept on the device by id. */
public final class SavedMediaCache {
    private static final String PREFS = "SavedMediaCache";
    private static final String KEY_IDS = "saved ids";
    private static SavedMediaCache instance;
    private final SharedPreferences prefs;

    private SavedMediaCache(Context context) {
        // The application context is used so the long-lived singleton never holds on to the
        // activity that first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context matters. Later calls get the same instance whatever context
     * they pass.
     */
    public static synchronized SavedMediaCache getInstance(Context context) {
        if (instance == null) {
            instance = new SavedMediaCache(context);
        }
        return instance;
    }

    public boolean isMediaItemSaved(String id) {
        // Nothing stored yet means an empty set, so the answer is false.
        return prefs.getStringSet(KEY_IDS, new HashSet<>()).contains(id);
    }

    public void storeSelectedMedia(MediaItem item, Context context) {
        // The set that getStringSet returns must not be modified, so a copy is edited and written
        // back. Saving an id that is already saved leaves the set unchanged.
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<>()));
        ids.add(item.id);
        prefs.edit().putStringSet(KEY_IDS, ids).apply();
    }

    public void removeMediaItem(String id, Context context) {
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<>()));
        // Removing an id that is not saved is harmless: the same set is written back.
        ids.remove(id);
        prefs.edit().putStringSet(KEY_IDS, ids).apply();
    }
}
