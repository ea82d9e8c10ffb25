package com.velmenix.android.player;

/** What the player library asks of a player implementation. */
public interface PlayerInterface {
  /** The stream has more than one audio track to choose from. */
  boolean isMultiAudioAvailable();
}
