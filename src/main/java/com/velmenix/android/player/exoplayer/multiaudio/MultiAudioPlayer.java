/*
 * Lists a stream's audio tracks and reports the selected one. It selects by title or by AudioTrack
 * value, and each selection reports success as a boolean.
 */
package com.velmenix.android.player.exoplayer.multiaudio;

import java.util.List;

/** A player whose audio track can be chosen. */
public interface MultiAudioPlayer {
  /** Selects the first track with this title; false when there is none. */
  boolean setAudioTrack(String trackTitle);

  /** Selects this track; false when the stream has no such track. */
  boolean setAudioTrack(AudioTrack audioTrack);

  List<AudioTrack> getAvailableAudioTracks();

  AudioTrack getCurrentAudioTrack();
}
