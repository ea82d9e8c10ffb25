/*
 * Holds one app-wide static behavior that builds the box score tab from a title; createFragment
 * returns null until setCreateFragmentBehavior is called, and each later call replaces the
 * behavior.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Creates the match centre's box score tab; the app sets how.
 */
public final class BoxScoreFragmentFactory {
    public interface CreateFragmentBehavior {
        Fragment createFragment(String title);
    }

    private static CreateFragmentBehavior behavior;

    private BoxScoreFragmentFactory() {
    }

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String title) {
        return behavior == null ? null : behavior.createFragment(title);
    }
}
