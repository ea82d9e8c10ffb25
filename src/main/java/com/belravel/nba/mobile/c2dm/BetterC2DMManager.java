/*
 * Keeps push state in one SharedPreferences file: the consent flag, a device id, and one boolean
 * per tag, stored under PREF_TAG plus the tag id. init must run first, because the other methods
 * read the context it stores. optIn creates and saves a random device id once, and tag updates
 * fail until that id exists. getTagData merges resource topics with stored tags, and getAllTags
 * keeps the ones switched on.
 */
package com.belravel.nba.mobile.c2dm;

import android.content.Context;
import android.content.SharedPreferences;

import com.afl.afl_port.android.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Push notifications: device registration and the per-topic opt-ins. The push server is not rebuilt here:
 * registration gives the device an id of its own and the topic settings are kept on the device.
 * The topics and their defaults come from the push_tag_ids and push_tag_defaults resources; other tags (an
 * event's alerts) are off until set.
 */
public final class BetterC2DMManager {
    public static final String PREFS = "C2DM Preferences File Name";
    public static final String PREF_HAS_ACKED = "Pref Has Acked";
    static final String PREF_DEVICE_ID = "Pref Device Id";
    /**
     * Key prefix: tag "scores" is stored under this prefix followed by "scores", and getTagData
     * strips the prefix to recover the id.
     */
    static final String PREF_TAG = "Pref Tag ";
    static final String PREF_GEOFENCED_PUSH = "Pref Geofenced Push";

    /** Whether the user has answered the push consent prompt. */
    public static boolean HAS_ACKED = false;
    /**
     * Always assigned together with REGISTRATION_DEVICE_ID here; both are null until a device id
     * is loaded or created.
     */
    public static String REGISTRATION_KEY;
    public static String REGISTRATION_DEVICE_ID;

    public enum C2DMCode {
        SUCCESS, NOT_OPTED_IN
    }

    public interface RegistrationListener {
        void onRegistrationSuccess(C2DMCode code);

        void onRegistrationError(C2DMCode code);

        void onSettingsUpdateSuccess();

        void onSettingsUpdateError();
    }

    private static Context context;

    private BetterC2DMManager() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        SharedPreferences prefs = prefs();
        HAS_ACKED = prefs.getBoolean(PREF_HAS_ACKED, false);
        REGISTRATION_DEVICE_ID = prefs.getString(PREF_DEVICE_ID, null);
        REGISTRATION_KEY = REGISTRATION_DEVICE_ID;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void optIn(boolean optIn, RegistrationListener listener) {
        // Declining reports NOT_OPTED_IN as a registration error and stores nothing.
        if (!optIn) {
            listener.onRegistrationError(C2DMCode.NOT_OPTED_IN);
            return;
        }
        // The id is created and persisted once, so later calls and launches reuse it.
        if (REGISTRATION_DEVICE_ID == null) {
            REGISTRATION_DEVICE_ID = UUID.randomUUID().toString();
            REGISTRATION_KEY = REGISTRATION_DEVICE_ID;
            prefs().edit().putString(PREF_DEVICE_ID, REGISTRATION_DEVICE_ID).apply();
        }
        listener.onRegistrationSuccess(C2DMCode.SUCCESS);
    }

    /** The app's topics, then the other tags that were ever set, each with its setting. */
    public static NotificationTags getTagData() {
        String[] ids = context.getResources().getStringArray(R.array.push_tag_ids);
        String[] defaults = context.getResources().getStringArray(R.array.push_tag_defaults);
        SharedPreferences prefs = prefs();
        NotificationTags tags = new NotificationTags();
        for (int i = 0; i < ids.length; i++) {
            // Defaults come from a parallel resource array read by position, so it must be at
            // least as long as ids. Anything but "true" (in any case) parses as false.
            boolean byDefault = Boolean.parseBoolean(defaults[i]);
            tags.add(new NotificationTag(ids[i], byDefault, prefs.getBoolean(PREF_TAG + ids[i], byDefault)));
        }
        List<String> topics = Arrays.asList(ids);
        // Stored keys with the tag prefix whose id is not a resource topic are appended after the
        // topics, in no fixed order. Other keys, such as PREF_HAS_ACKED, are skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String tag = entry.getKey().startsWith(PREF_TAG) ? entry.getKey().substring(PREF_TAG.length()) : null;
            if (tag != null && !topics.contains(tag)) {
                tags.add(new NotificationTag(tag, false, Boolean.TRUE.equals(entry.getValue())));
            }
        }
        return tags;
    }

    /** Whether the user allows alerts when entering a venue's geofence. */
    public static boolean geofencedPushEnabled(Context ctx) {
        // Uses the caller's context, so it works before init; the result is false until
        // PREF_GEOFENCED_PUSH is stored.
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PREF_GEOFENCED_PUSH, false);
    }

    /** The topics switched on by the geofences the device is in; none, as no geofences are loaded. */
    public static Set<String> getGeofenceTags() {
        return new HashSet<>();
    }

    /** Other teams' topics, in apps that follow several teams; null in this single-club app. */
    public static List<NotificationTags> getAllTeamsTagData() {
        return null;
    }

    /** The tags that are on. */
    public static Set<String> getAllTags() {
        // Built from getTagData, so a topic that was never stored counts as on when its resource
        // default is true.
        Set<String> on = new HashSet<>();
        for (NotificationTag tag : getTagData()) {
            if (tag.enabled) {
                on.add(tag.tag_id);
            }
        }
        return on;
    }

    /**
     * Sets one tag. A device without an id gets one first when register is set (as optIn does); without
     * it, or for an empty tag, the update fails.
     */
    public static void updateSetting(String tagId, boolean on, RegistrationListener listener, boolean register) {
        // A device id is created only when register is set and the tag is non-empty. The nested
        // optIn first calls onRegistrationSuccess on the same listener.
        if (REGISTRATION_DEVICE_ID == null && register && tagId != null && !tagId.isEmpty()) {
            optIn(true, listener);
        }
        if (tagId == null || tagId.isEmpty()) {
            listener.onSettingsUpdateError();
            return;
        }
        updateSetting(new String[]{tagId}, new boolean[]{on}, listener);
    }

    public static void updateSetting(String[] tagIds, boolean[] states, RegistrationListener listener) {
        // For example, two ids with one state fail as a whole, and neither setting is saved.
        if (REGISTRATION_DEVICE_ID == null || tagIds.length != states.length) {
            listener.onSettingsUpdateError();
            return;
        }
        // All tags share one editor and one apply, and success is reported without waiting for the
        // disk write.
        SharedPreferences.Editor edit = prefs().edit();
        for (int i = 0; i < tagIds.length; i++) {
            edit.putBoolean(PREF_TAG + tagIds[i], states[i]);
        }
        edit.apply();
        listener.onSettingsUpdateSuccess();
    }
}
