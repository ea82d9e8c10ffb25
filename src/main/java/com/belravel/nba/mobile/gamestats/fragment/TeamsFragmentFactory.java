/*
 * Holds one app-wide static behavior that builds the teams tab from a game URL and a box state,
 * the same arguments BoxTeamsFragment.newInstance takes; createFragment returns null until
 * setCreateFragmentBehavior is called, and the last behavior set is used.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * Creates the match centre's teams tab; the app sets how.
 */
public final class TeamsFragmentFactory {
    public interface CreateFragmentBehavior {
        Fragment createFragment(String url, BoxScoreData.BoxState boxState);
    }

    private static CreateFragmentBehavior behavior;

    private TeamsFragmentFactory() {
    }

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String url, BoxScoreData.BoxState boxState) {
        return behavior == null ? null : behavior.createFragment(url, boxState);
    }
}
