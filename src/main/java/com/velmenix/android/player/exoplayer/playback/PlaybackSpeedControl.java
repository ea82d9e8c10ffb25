/*
 * Single-method contract through which a playback speed is applied to a player.
 */
package com.velmenix.android.player.exoplayer.playback;

/** A player whose playback speed can be set (1.0 is normal speed). */
public interface PlaybackSpeedControl {
  void setPlaybackSpeed(float speed);
}
