/*
 * Holds one app-wide static behavior that builds the injuries tab from a game URL; createFragment
 * returns null until a behavior is set, and setting another replaces it.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Creates the match centre's injuries tab; the app sets how.
 */
public final class InjuriesFragmentFactory {
    public interface CreateFragmentBehavior {
        Fragment createFragment(String url);
    }

    private static CreateFragmentBehavior behavior;

    private InjuriesFragmentFactory() {
    }

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String url) {
        return behavior == null ? null : behavior.createFragment(url);
    }
}
