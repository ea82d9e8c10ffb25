/*
 * Mutable holder built with no arguments. Both fields start null and are filled through setters,
 * so an untouched instance asks for the stream's own default audio.
 */
package com.velmenix.android.player.exoplayer.multiaudio;

/** The audio a stream starts with: a track, or else a language (both unset: the stream's own default). */
public class DefaultAudioParams {
  private AudioTrack audioTrack;
  private String language;

  public DefaultAudioParams() {
  }

  public AudioTrack getAudioTrack() {
    return audioTrack;
  }

  public void setAudioTrack(AudioTrack audioTrack) {
    this.audioTrack = audioTrack;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }
}
