/*
 * Parses one game element into public fields for schedule cards. Scores, labels and state are
 * copied from attributes as strings, the game kind becomes a Type, and every button child becomes
 * a Button in document order. It is Serializable, so whole games can be put into Intents or
 * Bundles.
 */
package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A game of the schedule as a card carries it: <game type ...> with <button> children. */
public class ScheduleGame implements Serializable {
    /**
     * The constant names must equal the upper-cased type attribute, because the constructor maps
     * it with valueOf.
     */
    public enum Type {
        SCHEDULED, CURRENT, FINAL, BYE
    }

    /** A link under the game: an image, a title or both. */
    public static class Button implements Serializable {
        public String imageUrl;
        public String Title;
        public YCUrl ycUrl;

        public Button(Node node) {
            imageUrl = node.attr("image_url");
            Title = node.attr("title");
            // A YCUrl is built even when the url attribute is empty.
            ycUrl = new YCUrl(node.attr("url"));
        }
    }

    public String gameId;
    public Type type;
    public String date_formatted;
    public String weekLabel;
    public String home_score;
    public String away_score;
    public String homeScoreDetail;
    public String awayScoreDetail;
    public String result;
    public String state;
    public String venue;
    public boolean isTBA;
    public String tbaText;
    public String time_formatted;
    /** The teams' logo codes. */
    public String homeLogoId;
    public String awayLogoId;
    public List<Button> buttons = new ArrayList<>();

    public ScheduleGame(Node node) {
        gameId = node.attr("id");
        // An empty type means SCHEDULED. "final" maps to FINAL, but an unknown value such as
        // "postponed" makes valueOf throw IllegalArgumentException, and the whole game fails to
        // parse.
        type = node.attr("type").isEmpty() ? Type.SCHEDULED : Type.valueOf(node.attr("type").toUpperCase());
        date_formatted = node.attr("date_formatted");
        weekLabel = node.attr("week_label");
        home_score = node.attr("home_score");
        away_score = node.attr("away_score");
        homeScoreDetail = node.attr("home_score_detail");
        awayScoreDetail = node.attr("away_score_detail");
        result = node.attr("result");
        state = node.attr("state");
        venue = node.attr("venue");
        // Read with boolAttr, the only non-string attribute here.
        isTBA = node.boolAttr("tba");
        tbaText = node.attr("tba_text");
        time_formatted = node.attr("time_formatted");
        homeLogoId = node.attr("home_logo");
        awayLogoId = node.attr("away_logo");
        // Buttons keep the order they have in the document.
        for (Node button : node.children("button")) {
            buttons.add(new Button(button));
        }
    }
}
