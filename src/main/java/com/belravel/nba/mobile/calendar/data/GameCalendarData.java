/*
 * Parses a team's schedule document into its team, its download URL and its games, and indexes the
 * dated games by day. The constructor does all the work in one pass; containsKey and the get
 * methods then only read that day index, which byes and undated games never enter.
 */
package com.belravel.nba.mobile.calendar.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A team's season schedule document: {@code <schedule scheduleDownloadUrl="..."><team .../><game .../>...}.
 * Games are kept by day; bye rounds have no day of their own and stay in the list only.
 */
public class GameCalendarData extends CalendarData {
    public ScoresTeam team;
    public String scheduleDownloadUrl;
    /** Every game of the season in document order, bye rounds included. */
    public final List<ScheduleGameStats> games = new ArrayList<>();
    /**
     * One game per day: a second dated game on the same day replaces the first here, while games
     * keeps both.
     */
    private final Map<Event.EventDate, ScheduleGameStats> byDay = new HashMap<>();

    public GameCalendarData(Node root) {
        scheduleDownloadUrl = root.attr("scheduleDownloadUrl");
        Node teamNode = root.child("team");
        team = teamNode == null ? new ScoresTeam() : new ScoresTeam(teamNode);
        List<ScheduleGameStats> dated = new ArrayList<>();
        for (Node node : root.children("game")) {
            ScheduleGameStats game = new ScheduleGameStats(node);
            // Every game shares the one ScoresTeam instance read above, which is a default
            // instance when the document has no team element.
            game.team = team;
            games.add(game);
            if (game.type != ScheduleGameStats.Type.BYE && game.date_cal != null) {
                dated.add(game);
                byDay.put(new Event.EventDate(game.date_cal), game);
            }
        }
        addEvents(dated);
    }

    public boolean containsKey(Event.EventDate date) {
        return byDay.containsKey(date);
    }

    public ScheduleGameStats get(Event.EventDate date) {
        return byDay.get(date);
    }

    public ScheduleGameStats get(GregorianCalendar date) {
        return byDay.get(new Event.EventDate(date));
    }
}
