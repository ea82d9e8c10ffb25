package com.belravel.nba.mobile.statistics.player.data;

import java.io.Serializable;

/** A player's profile. */
public class PlayerData implements Serializable {
    public String id;
    public PlayerCard player_card;
}
