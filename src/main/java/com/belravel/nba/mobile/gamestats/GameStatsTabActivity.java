/*
 * Builds the game's tab strip from four fragment factories, keeps a tab only for each factory that
 * returned a fragment, and swaps the chosen fragment into the content area when a tab is selected.
 * tabTypes and tabs run parallel to the tab positions, so position i shows tabs[i], whose type is
 * tabTypes[i]. The requested type is turned into a position once, at the end of populateViews.
 */
package com.belravel.nba.mobile.gamestats;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.afl.afl_port.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The match centre of a game (extra "YinzMenuActivity id param"): one tab per part the app's fragment
 * factories make (overview, box score, teams, injuries), opened at "Game stats tab activity extra selected
 * type".
 */
public class GameStatsTabActivity extends YinzMenuActivity {
    public static final String EXTRA_ID = "YinzMenuActivity id param";
    public static final String EXTRA_SELECTED_TYPE = "Game stats tab activity extra selected type";
    public static final int OVERVIEW = 0;
    public static final int BOX_SCORE = 1;
    public static final int TEAMS = 2;
    public static final int INJURIES = 3;

    protected String gameId;
    /** The tabs shown, by type; a type the app makes no fragment for has none. */
    protected final List<Integer> tabTypes = new ArrayList<>();
    private final List<Fragment> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set if the superclass builds the views
        // during creation, since the game URL is built from it.
        gameId = getIntent().getStringExtra(EXTRA_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.game_stats_tab_activity);
        String url = UrlSettingsManager.getInstance().getCurrentEnvironment(this).baseUrl
                + getString(R.string.LOADING_PATH_GAME) + gameId;
        // Titles are looked up by type constant, so the array needs an entry for each of types 0
        // to 3 even when a tab is left out.
        String[] titles = getResources().getStringArray(R.array.game_stats_tab_titles);
        Fragment[] made = {OverviewFragmentFactory.createFragment(url, false), BoxScoreFragmentFactory.createFragment(titles[BOX_SCORE]),
                TeamsFragmentFactory.createFragment(url, null), InjuriesFragmentFactory.createFragment(url)};
        TabLayout tabLayout = findViewById(R.id.game_stats_tabs);
        for (int type = 0; type < made.length; type++) {
            if (made[type] != null) {
                tabTypes.add(type);
                tabs.add(made[type]);
                // Added unselected, since the listener is not attached yet; the single selectTab
                // call below then loads the chosen fragment.
                tabLayout.addTab(tabLayout.newTab().setText(titles[type]), false);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.game_stats_content, tabs.get(tab.getPosition())).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A requested type without a tab gives index -1, which Math.max turns into the first tab;
        // e.g. asking for INJURIES when the injuries factory made no fragment opens tab 0.
        int selected = tabTypes.indexOf(getIntent().getIntExtra(EXTRA_SELECTED_TYPE, selectedType()));
        if (!tabs.isEmpty()) {
            // With no tabs at all nothing is selected and the content area stays empty.
            tabLayout.selectTab(tabLayout.getTabAt(Math.max(selected, 0)));
        }
    }

    /** The tab opened when the intent names none. */
    protected int selectedType() {
        return OVERVIEW;
    }
}
