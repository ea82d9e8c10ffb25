/*
 * Parses a team element's id, fullName, triCode and record into a serializable value; the no-arg
 * constructor leaves all four as "", so a team not yet set has no null text.
 */
package com.belravel.nba.mobile.gamestats.scores;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** A team as the schedules name it: {@code <team id fullName triCode record/>}. */
public class ScoresTeam implements Serializable {
    public String id = "";
    public String fullName = "";
    public String triCode = "";
    public String record = "";

    public ScoresTeam() {
    }

    public ScoresTeam(Node node) {
        id = node.attr("id");
        fullName = node.attr("fullName");
        triCode = node.attr("triCode");
        record = node.attr("record");
    }
}
