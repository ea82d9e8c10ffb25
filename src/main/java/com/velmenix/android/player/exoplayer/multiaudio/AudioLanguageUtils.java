/*
 * Finds the stream's own spelling of a requested audio language. Both the request and each track
 * code are reduced to one three-letter terminology code, so two- or three-letter codes, letter
 * case, regions and bibliographic spellings all compare equal.
 */
package com.velmenix.android.player.exoplayer.multiaudio;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/** Language codes of audio tracks. */
public final class AudioLanguageUtils {
  /** ISO 639-2 bibliographic codes and their terminology codes (the form Locale gives). */
  private static final java.util.Map<String, String> BIBLIOGRAPHIC = new java.util.HashMap<>();

  static {
    // Read in pairs, bibliographic code first: "ger" maps to "deu", so a request "GER" and a track
    // "de" both reduce to "deu".
    String[] pairs = {"alb", "sqi", "arm", "hye", "baq", "eus", "bur", "mya", "chi", "zho", "cze", "ces",
        "dut", "nld", "fre", "fra", "geo", "kat", "ger", "deu", "gre", "ell", "ice", "isl", "mac", "mkd",
        "mao", "mri", "may", "msa", "per", "fas", "rum", "ron", "slo", "slk", "tib", "bod", "wel", "cym"};
    for (int i = 0; i < pairs.length; i += 2) {
      BIBLIOGRAPHIC.put(pairs[i], pairs[i + 1]);
    }
  }

  private AudioLanguageUtils() {
  }

  /**
   * The form of the language code that the tracks use: a stream may name its languages with two-letter
   * (ISO 639-1, "en") or three-letter (ISO 639-2, "eng") codes, and the requested language may be in the other
   * form, in another case, or carry a region ("en-AU", "en_AU"). Returns the track's own code for the same
   * language, or the requested code unchanged when no track has that language (null stays null).
   */
  public static String convertDefaultAudioLanguage(List<AudioTrack> tracks, String lang) {
    if (TextUtils.isEmpty(lang) || tracks == null) {
      return lang;
    }
    String wanted = iso3(lang);
    for (AudioTrack track : tracks) {
      String trackLanguage = track.getLanguage();
      if (trackLanguage == null) {
        continue;
      }
      // An exact, case-sensitive match is tried first and wins over any track that only reduces to
      // the same language.
      if (trackLanguage.equals(lang)) {
        return trackLanguage;
      }
    }
    for (AudioTrack track : tracks) {
      String trackLanguage = track.getLanguage();
      // Example: request "en-AU" reduces to "eng" and track "en" reduces to "eng", so "en" is
      // returned. A request that names no language (wanted is null) matches nothing here.
      if (trackLanguage != null && wanted != null && wanted.equals(iso3(trackLanguage))) {
        return trackLanguage;
      }
    }
    return lang;
  }

  /** The three-letter code of a language code (its language part), or null when it names no language. */
  private static String iso3(String code) {
    String language = code.split("[-_]")[0].toLowerCase(Locale.ROOT);
    if (language.length() == 3) {
      String terminology = BIBLIOGRAPHIC.get(language);
      return terminology == null ? language : terminology;
    }
    try {
      // A code with no three-letter form throws MissingResourceException and an empty one gives
      // "", and both mean no language.
      String iso3 = new Locale(language).getISO3Language();
      return iso3.isEmpty() ? null : iso3;
    } catch (MissingResourceException e) {
      return null;
    }
  }
}
