/*
 * Keeps one running count per action type in a private SharedPreferences file, keyed by the enum
 * constant's name.
 */
package com.belravel.nba.mobile.rewards;

import android.content.Context;

/**
 * Loyalty rewards: counts the actions the user is rewarded for, per type, on the device.
 */
public final class LoyaltyManager {
    static final String PREFS = "LoyaltyManager";

    public enum UserActionType {
        TWEET, SHARE_CONTENT
    }

    public static class UserAction {
        public final UserActionType type;

        public UserAction(UserActionType type) {
            this.type = type;
        }
    }

    private LoyaltyManager() {
    }

    public static void reportAction(Context context, UserAction action) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The count is read, incremented and applied. For example, a stored SHARE_CONTENT of 2
        // becomes 3, and a type never reported starts from 0 and becomes 1.
        prefs.edit().putInt(action.type.name(), prefs.getInt(action.type.name(), 0) + 1).apply();
    }
}
