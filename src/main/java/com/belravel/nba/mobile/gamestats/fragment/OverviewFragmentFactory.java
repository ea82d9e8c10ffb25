/*
 * Holds one app-wide static behavior that builds the overview tab from a string and the
 * isParentNBA flag, both passed through unchanged; createFragment returns null until a behavior is
 * set, and the last one set wins.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Creates the match centre's overview tab; the app sets how.
 */
public final class OverviewFragmentFactory {
    public interface CreateFragmentBehavior {
        Fragment createFragment(String s, boolean isParentNBA);
    }

    private static CreateFragmentBehavior behavior;

    private OverviewFragmentFactory() {
    }

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String s, boolean isParentNBA) {
        return behavior == null ? null : behavior.createFragment(s, isParentNBA);
    }
}
