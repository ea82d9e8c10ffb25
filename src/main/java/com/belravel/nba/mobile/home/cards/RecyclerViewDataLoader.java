/*
 * Single entry point for lazily loading a card's data, given the card and its bound position.
 */
package com.belravel.nba.mobile.home.cards;

/**
 * Fetches the data a card shows only by reference (a game, a player), stores it in the card and rebinds the
 * adapter position.
 */
public interface RecyclerViewDataLoader {
    void loadDataFor(ShadowCard card, int position);
}
