/*
 * Parses one event element; type, team and period must match the constant names exactly, such as
 * "SHOT", because valueOf is case-sensitive, and x and y must parse as floats, or the constructor
 * throws.
 */
package com.belravel.nba.mobile.gamestats.icetracker.data;

import com.belravel.common.android.xml.Node;

/** One event on the rink: what, whose, when and where (x across, y along the rink, in rink units). */
public class IceTrackerEvent {
    public enum Type {
        SHOT, GOAL, HIT, PENALTY
    }

    public enum Team {
        CLIENT, OTHER
    }

    public enum Period {
        ONE, TWO, THREE, OT
    }

    public Type type;
    public Team team;
    public Period period;
    public float x;
    public float y;

    public IceTrackerEvent(Node node) {
        type = Type.valueOf(node.attr("type"));
        team = Team.valueOf(node.attr("team"));
        period = Period.valueOf(node.attr("period"));
        x = Float.parseFloat(node.attr("x"));
        y = Float.parseFloat(node.attr("y"));
    }
}
