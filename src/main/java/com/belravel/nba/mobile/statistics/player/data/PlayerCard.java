package com.belravel.nba.mobile.statistics.player.data;

import java.io.Serializable;

/** A player's card: name and photo. */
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
}
