/*
 * Represents a closed-caption track listed in a media manifest. Builder collects an ExoPlayer
 * Format and its group and track indices, and build() accepts only complete input. The constructor
 * then derives a language code and a display title from the format's language tag.
 */
package com.velmenix.android.captions;

import android.text.TextUtils;

import com.google.android.exoplayer2.Format;

import java.util.Locale;

public class ManifestClosedCaption {
  public static final String UNKNOWN_CC = "Unknown CC";
  /**
   * Default for unset indices; build() rejects it because it is negative.
   */
  private static final int UNDEFINED = -1;
  private Format format;
  private int groupIndex;
  private int trackIndex;
  private String languageCode;
  private String userFriendlyTitle;

  private ManifestClosedCaption(Builder builder) {
    this.format = builder.format;
    this.groupIndex = builder.groupIndex;
    this.trackIndex = builder.trackIndex;

    if (TextUtils.isEmpty(format.language)) {
      // With no language, the code and title share one label, e.g. format id "3" gives "Unknown
      // CC: 3".
      String unknownCC = format.id == null ? UNKNOWN_CC : UNKNOWN_CC + ": " + format.id;
      languageCode = unknownCC;
      userFriendlyTitle = unknownCC;
    } else {
      languageCode = format.language;
      Locale language = new Locale(languageCode);
      // Names the language in its own tongue, so "fr" gives "français".
      userFriendlyTitle = language.getDisplayLanguage(language);
    }
  }

  /**
   * Replaces the title derived in the constructor.
   */
  public void setUserFriendlyTitle(String userFriendlyTitle) {
    this.userFriendlyTitle = userFriendlyTitle;
  }

  public Format getFormat() {
    return format;
  }

  public int getGroupIndex() {
    return groupIndex;
  }

  public int getTrackIndex() {
    return trackIndex;
  }

  public String getLanguageCode() {
    return languageCode;
  }

  public String getUserFriendlyTitle() {
    return userFriendlyTitle;
  }

  public static class Builder {
    private Format format;
    private int groupIndex = UNDEFINED;
    private int trackIndex = UNDEFINED;

    public Builder setFormat(Format format) {
      this.format = format;
      return this;
    }

    public Builder setGroupIndex(int groupIndex) {
      this.groupIndex = groupIndex;
      return this;
    }

    public Builder setTrackIndex(int trackIndex) {
      this.trackIndex = trackIndex;
      return this;
    }

    public ManifestClosedCaption build() {
      // Returns null instead of throwing, so callers must check; an index left unset stays -1 and
      // yields null.
      return format == null || trackIndex < 0 || groupIndex < 0 ? null : new ManifestClosedCaption(this);
    }
  }
}
