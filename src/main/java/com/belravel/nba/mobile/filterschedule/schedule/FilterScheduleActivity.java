/*
 * Loads the team schedule document, parses it into GameCalendarData and shows every game, byes
 * included, as one text row in a ListView whose clicks open the match centre. populate reads the
 * data set by loadWithNode, so that has to have run first.
 */
package com.belravel.nba.mobile.filterschedule.schedule;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.afl.afl_port.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;

import java.util.ArrayList;
import java.util.List;

/**
 * The season schedule as a list, one row per round: date, opponent with home or away, the result or the
 * start time; bye rounds say so. Tapping a game opens its match centre.
 */
public class FilterScheduleActivity extends LoadingActivity {
    private GameCalendarData data;

    @Override
    protected void populateViews() {
        setContentView(R.layout.filter_schedule_activity);
    }

    @Override
    protected int getLoadingPath() {
        // The same path resource that CalendarUpdateSyncAdapter downloads for the device calendar.
        return R.string.LOADING_PATH_CALENDAR;
    }

    @Override
    protected String getLoadingId() {
        return "";
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_calendar;
    }

    @Override
    protected void loadWithNode(Node node) {
        data = new GameCalendarData(node);
    }

    @Override
    protected void populate() {
        titlebar.setTitle(getString(R.string.filter_schedule_title, data.team.fullName));
        // One row per entry of data.games, in the same order, so a row's list position is also the
        // game's index.
        List<String> rows = new ArrayList<>();
        for (ScheduleGameStats game : data.games) {
            // Rows without a dateObject start straight with the game line; otherwise the formatted
            // date sits on its own first line.
            String date = game.dateObject == null ? "" : DateFormatter.DATE_FORMATTER_SCHED_CAL_ACC.format(game.dateObject) + "\n";
            if (game.type == ScheduleGameStats.Type.BYE) {
                rows.add(date + getString(R.string.sched_cal_bye_label));
            } else {
                // Finals show wlt and the score away side first, as in the device calendar; other
                // games show their time_formatted.
                String result = game.type == ScheduleGameStats.Type.FINAL
                        ? game.wlt + " " + game.awayScore + " - " + game.homeScore : game.time_formatted;
                rows.add(date + getString(R.string.filter_schedule_row, getString(game.home ? R.string.sched_cal_home_label
                        : R.string.sched_cal_away_label), game.opponent, result));
            }
        }
        ListView list = findViewById(R.id.filter_schedule_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The click position indexes data.games directly, which holds because byes have rows
            // too; a bye's row opens nothing.
            ScheduleGameStats game = data.games.get(position);
            if (game.type != ScheduleGameStats.Type.BYE) {
                startActivity(new Intent(this, GameStatsTabActivity.class)
                        .putExtra(GameStatsTabActivity.EXTRA_SELECTED_TYPE, GameStatsTabActivity.OVERVIEW)
                        .putExtra(GameStatsTabActivity.EXTRA_ID, game.id));
            }
        });
    }
}
