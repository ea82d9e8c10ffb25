/*
 * Parses an ice-tracker document into two TeamInfo values, the overtime flag, the event list and
 * sixteen per-period, per-team totals. Every total comes from one of the two helpers, which build
 * the attribute name from a key of period and team letter, so each key pairs one shot count with
 * one distance.
 */
package com.belravel.nba.mobile.gamestats.icetracker.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's ice-tracker document: the two teams, whether there was overtime, the events, and per period and team
 * (H the client team, A the other) the shot count and the total shot distance in feet.
 */
public class IcetrackerData {
    /** A team's names; mascot is null when the document gives none. */
    public static class TeamInfo {
        public String name;
        public String mascot;

        TeamInfo(Node node) {
            name = node.attr("name");
            mascot = node.attr("mascot").isEmpty() ? null : node.attr("mascot");
        }
    }

    public TeamInfo clientTeam;
    public TeamInfo otherTeam;
    public boolean hasOT;
    public List<IceTrackerEvent> events = new ArrayList<>();
    public int shots1H, shots2H, shots3H, shotsOH, shots1A, shots2A, shots3A, shotsOA;
    public float shotDist1H, shotDist2H, shotDist3H, shotDistOH, shotDist1A, shotDist2A, shotDist3A, shotDistOA;

    public IcetrackerData(Node node) {
        // Both team children are read without a check, so the document must have client_team and
        // other_team.
        clientTeam = new TeamInfo(node.child("client_team"));
        otherTeam = new TeamInfo(node.child("other_team"));
        hasOT = node.boolAttr("has_ot");
        for (Node event : node.children("event")) {
            events.add(new IceTrackerEvent(event));
        }
        // Keys read period then team: "1H" is the first period for the client team, and the keys
        // ending in A are the other team's.
        shots1H = shots(node, "1H");
        shots2H = shots(node, "2H");
        shots3H = shots(node, "3H");
        shotsOH = shots(node, "OH");
        shots1A = shots(node, "1A");
        shots2A = shots(node, "2A");
        shots3A = shots(node, "3A");
        shotsOA = shots(node, "OA");
        shotDist1H = distance(node, "1H");
        shotDist2H = distance(node, "2H");
        shotDist3H = distance(node, "3H");
        shotDistOH = distance(node, "OH");
        shotDist1A = distance(node, "1A");
        shotDist2A = distance(node, "2A");
        shotDist3A = distance(node, "3A");
        shotDistOA = distance(node, "OA");
    }

    /** Attribute shots_<period><team>, 0 when absent. */
    private static int shots(Node node, String key) {
        String value = node.attr("shots_" + key);
        // Absent gives 0; any other non-numeric text throws NumberFormatException. Example:
        // shots_2A="14" sets shots2A to 14.
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** Attribute distance_<period><team>: the total distance of those shots, 0 when absent. */
    private static float distance(Node node, String key) {
        String value = node.attr("distance_" + key);
        // Same pattern as shots but as a float: distance_3H="612.5" sets shotDist3H to 612.5 feet.
        return value.isEmpty() ? 0 : Float.parseFloat(value);
    }
}
