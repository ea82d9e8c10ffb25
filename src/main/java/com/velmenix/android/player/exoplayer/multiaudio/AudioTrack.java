/*
 * Immutable once built. equals and hashCode both cover the title, the language and both indices,
 * so two tracks built from the same labels and stream position are interchangeable as set members
 * or map keys.
 */
package com.velmenix.android.player.exoplayer.multiaudio;

import android.text.TextUtils;

/** An audio track of a stream: its title and language, and where it sits in the stream's track groups. */
public class AudioTrack {
  private final String trackTitle;
  private final String language;
  private final int groupIndex;
  private final int trackIndex;

  public AudioTrack(String trackTitle, String language, int groupIndex, int trackIndex) {
    this.trackTitle = trackTitle;
    this.language = language;
    this.groupIndex = groupIndex;
    this.trackIndex = trackIndex;
  }

  public String getTrackTitle() {
    return trackTitle;
  }

  public String getLanguage() {
    return language;
  }

  public int getGroupIndex() {
    return groupIndex;
  }

  public int getTrackIndex() {
    return trackIndex;
  }

  /** The same title, language and position in the stream. */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AudioTrack)) {
      return false;
    }
    AudioTrack other = (AudioTrack) o;
    // TextUtils.equals treats two nulls as equal, so tracks without a title or language still
    // compare by their position and remaining fields.
    return groupIndex == other.groupIndex && trackIndex == other.trackIndex
        && TextUtils.equals(trackTitle, other.trackTitle) && TextUtils.equals(language, other.language);
  }

  @Override
  public int hashCode() {
    int result = trackTitle == null ? 0 : trackTitle.hashCode();
    result = 31 * result + (language == null ? 0 : language.hashCode());
    // Combines the fields in the same order with the multiplier 31, and a null string counts as 0,
    // so equal tracks always hash alike even with null fields.
    return 31 * (31 * result + groupIndex) + trackIndex;
  }

  @Override
  public String toString() {
    return "AudioTrack(" + trackTitle + ", " + language + ", " + groupIndex + "/" + trackIndex + ")";
  }
}
