/*
 * Builds a player's whole profile from one node. The card, the summary grid, the recent games and
 * the stat sections are read from their children, then the media flag, the two bar graphs and the
 * share texts. Every list and the share holder exist before parsing starts, so a missing section
 * leaves them empty rather than null.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A player's profile document: the card, the summary grid, recent games, stat sections, graphs and share texts.
 */
public class PlayerData implements Serializable {
    public String id;
    public PlayerCard player_card;
    public List<GridStat> grid_stats = new ArrayList<>();
    public List<RecentGameStats> recent_game_stats = new ArrayList<>();
    public List<PlayerStatSection> stat_sections = new ArrayList<>();
    public boolean hasPlayerMedia;
    public boolean hasGraphs;
    public BarGraphData seasonBarGraphData;
    public BarGraphData careerBarGraphData;
    public Social social = new Social();

    /** One figure of the summary grid. */
    public static class GridStat implements Serializable {
        public String value;
        public String shortName;
    }

    /** What sharing the profile sends. */
    public static class Social implements Serializable {
        public String text = "";
        public String url = "";
        public String facebook = "";
    }

    public PlayerData() {
    }

    public PlayerData(Node node) {
        id = node.attr("id");
        Node card = node.child("player_card");
        // A missing player_card node still yields a blank card, so this constructor never leaves
        // player_card null.
        player_card = card == null ? new PlayerCard() : new PlayerCard(card);
        Node grid = node.child("grid_stats");
        if (grid != null) {
            for (Node stat : grid.children("stat")) {
                GridStat gridStat = new GridStat();
                gridStat.value = stat.attr("value");
                gridStat.shortName = stat.attr("short_name");
                grid_stats.add(gridStat);
            }
        }
        // Each recent_games child becomes its own RecentGameStats entry, in document order.
        for (Node games : node.children("recent_games")) {
            recent_game_stats.add(new RecentGameStats(games));
        }
        for (Node section : node.children("stat_section")) {
            stat_sections.add(new PlayerStatSection(section));
        }
        hasPlayerMedia = node.boolAttr("has_player_media");
        Node season = node.child("season_graph");
        Node career = node.child("career_graph");
        // The graphs come as a pair: if either season_graph or career_graph is missing, hasGraphs
        // is false and both graph fields stay null. Callers must therefore check hasGraphs before
        // drawing either graph.
        hasGraphs = season != null && career != null;
        if (hasGraphs) {
            seasonBarGraphData = new BarGraphData(season);
            careerBarGraphData = new BarGraphData(career);
        }
        Node share = node.child("social");
        if (share != null) {
            social.text = share.attr("text");
            social.url = share.attr("url");
            social.facebook = share.attr("facebook");
        }
    }
}
