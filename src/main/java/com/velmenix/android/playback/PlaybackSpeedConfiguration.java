/*
 * Holds two flags, fixed at construction, that tell the code applying a speed when a chosen speed
 * gives way to normal speed 1.0: on every occasion, or while stitched-in ad pods play.
 */
package com.velmenix.android.playback;

/** How the player may change the playback speed. */
public class PlaybackSpeedConfiguration {
  private final boolean ssaiEnabled;
  private final boolean defaultSpeedShouldBeUsed;

  /**
   * @param ssaiEnabled ads are stitched into the stream (server-side ad insertion): ad pods play at 1.0
   * @param defaultSpeedShouldBeUsed always play at 1.0, whatever was chosen
   */
  public PlaybackSpeedConfiguration(boolean ssaiEnabled, boolean defaultSpeedShouldBeUsed) {
    this.ssaiEnabled = ssaiEnabled;
    this.defaultSpeedShouldBeUsed = defaultSpeedShouldBeUsed;
  }

  public boolean isSsaiEnabled() {
    return ssaiEnabled;
  }

  public boolean isDefaultSpeedShouldBeUsed() {
    return defaultSpeedShouldBeUsed;
  }
}
