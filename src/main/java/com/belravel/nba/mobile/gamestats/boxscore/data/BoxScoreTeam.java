/*
 * Parses a home or away element into one team: names, record, logo, score, possession and
 * timeouts, then its player cards, player stat rows and injury rows from the player and injury
 * children. The no-arg constructor gives an empty team with "" strings (except full_name) and
 * empty lists, used when a game lacks that side.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.StatsRow;
import com.belravel.nba.mobile.statistics.player.data.PlayerCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One team of a game. */
public class BoxScoreTeam implements Serializable {
    public String full_name;
    public String name = "";
    public String record = "";
    public String logoId = "";
    public String triCode = "";
    public String score = "";
    /** Goals and behinds, e.g. "13.14". */
    public String scoreDetail = "";
    public boolean hasPossession;
    public boolean showTimeOuts;
    public int totalTimeouts;
    public int timeouts;
    /** The team's players in the game (<player number name position>) and, in the same order, their stat rows. */
    public List<PlayerCard> players = new ArrayList<>();
    public List<StatsRow> playerStats = new ArrayList<>();
    /** Injured players, one row each: name, injury, expected return. */
    public List<StatsRow> injuries = new ArrayList<>();

    public BoxScoreTeam() {
    }

    /** A <home> or <away> element of a game document. */
    public BoxScoreTeam(Node node) {
        full_name = node.attr("full_name");
        name = node.attr("name");
        record = node.attr("record");
        logoId = node.attr("logo_id");
        triCode = node.attr("tri_code");
        score = node.attr("score");
        scoreDetail = node.attr("score_detail");
        hasPossession = node.boolAttr("possession");
        showTimeOuts = node.boolAttr("show_timeouts");
        // An absent attribute counts as 0 timeouts; any other non-numeric text throws
        // NumberFormatException.
        totalTimeouts = node.attr("total_timeouts").isEmpty() ? 0 : Integer.parseInt(node.attr("total_timeouts"));
        timeouts = node.attr("timeouts").isEmpty() ? 0 : Integer.parseInt(node.attr("timeouts"));
        for (Node player : node.children("player")) {
            players.add(new PlayerCard(player));
        }
        // players and playerStats are both read from the player children, and
        // AflBoxPlayersTabFragment pairs them by index.
        playerStats = StatsRow.list(node, "player");
        injuries = StatsRow.list(node, "injury");
    }
}
