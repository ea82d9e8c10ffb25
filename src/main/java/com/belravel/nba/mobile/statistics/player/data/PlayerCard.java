/*
 * Holds a player's card as read from a player_card node. Each plain fact is copied from a string
 * attribute, the three bio texts come from child elements, and an optional shoots_or_catches child
 * and any number of social_link children fill the nested holders. The no-argument constructor
 * leaves the card blank; PlayerData uses it when the node has no card.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A player's card: name, photo, body and career facts, and the bio texts. */
public class PlayerCard implements Serializable {
    public String name;
    public String image_url;
    public String number;
    public String height;
    public String weight;
    public String age;
    public String birth;
    public String draft;
    public String playerRank;
    public String college;
    public String hometown;
    public String position;
    public String exp;
    /**
     * Bio fields start empty, so a blank card has empty texts rather than null; the node
     * constructor replaces them with whatever childText returns.
     */
    public String bio = "";
    public String long_bio = "";
    public String htmlBio = "";
    public String htmlBaseUrl;
    /**
     * Created up front with an empty name and value, so it can be read even when the node has no
     * shoots_or_catches child.
     */
    public NameValue shootsOrCatches = new NameValue();
    public List<SocialInfo> socialLinks = new ArrayList<>();

    /** A labelled fact, such as which foot a player kicks with. */
    public static class NameValue implements Serializable {
        public String name = "";
        public String value = "";
    }

    /** One of the player's social accounts: its icon and the link it opens. */
    public static class SocialInfo implements Serializable {
        public String iconUrl;
        public String deepLinkUrl;
    }

    public PlayerCard() {
    }

    public PlayerCard(Node node) {
        name = node.attr("name");
        image_url = node.attr("image_url");
        number = node.attr("number");
        height = node.attr("height");
        weight = node.attr("weight");
        age = node.attr("age");
        birth = node.attr("birth");
        draft = node.attr("draft");
        playerRank = node.attr("rank");
        college = node.attr("college");
        hometown = node.attr("hometown");
        position = node.attr("position");
        exp = node.attr("exp");
        bio = node.childText("bio");
        long_bio = node.childText("long_bio");
        htmlBio = node.childText("html_bio");
        htmlBaseUrl = node.attr("html_base_url");
        Node shoots = node.child("shoots_or_catches");
        if (shoots != null) {
            shootsOrCatches.name = shoots.attr("name");
            shootsOrCatches.value = shoots.attr("value");
        }
        // Links keep the document's order, and each social_link child adds one entry whatever
        // attributes it carries.
        for (Node link : node.children("social_link")) {
            SocialInfo social = new SocialInfo();
            social.iconUrl = link.attr("icon_url");
            social.deepLinkUrl = link.attr("deep_link_url");
            socialLinks.add(social);
        }
    }
}
