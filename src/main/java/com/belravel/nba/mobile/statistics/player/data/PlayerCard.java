package com.belravel.nba.mobile.statistics.player.data;

import java.io.Serializable;

/** A player's card: name and photo. */
public class PlayerCard implements Serializable {
    public String name;
    public String image_url;
}
