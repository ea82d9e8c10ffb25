package com.velmenix.android.playback;

import android.text.TextUtils;

import com.velmenix.android.player.PlayerInterface;
import com.velmenix.android.player.exoplayer.multiaudio.AudioLanguageUtils;
import com.velmenix.android.player.exoplayer.multiaudio.AudioTrack;
import com.velmenix.android.player.exoplayer.multiaudio.DefaultAudioParams;
import com.velmenix.android.player.exoplayer.multiaudio.MultiAudioPlayer;
import com.velmenix.android.util.DebugMode;

import java.util.List;

/**
 * Keeps the default audio track and language settings and forwards
 * audio track requests to the multi audio player.
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class MultiAudioInteractions {
  private static final String TAG = MultiAudioInteractions.class.getName();

  // Only one of defaultAudioTrack and defaultLanguage is set at a time, because each setter clears
  // the other.
  private AudioTrack defaultAudioTrack;

  private String defaultLanguage;

  // The config and content languages are lower-priority fallbacks, and the track and language
  // setters never clear them.
  private String defaultConfigLanguage;

  private String defaultContentLanguage;

  public MultiAudioInteractions() {

  }

  /**
   * @return true if player supports multiple audio, otherwise false
   */
  public boolean isMultiAudioAvailable(final PlayerInterface playerInterface) {
    return playerInterface != null && playerInterface.isMultiAudioAvailable();
  }

  /**
   * @param multiAudioPlayer MultiAudioPlayer
   * @param trackTitle track title
   */
  public void setAudioTrack(final MultiAudioPlayer multiAudioPlayer, final String trackTitle) {
    if (multiAudioPlayer != null) {
      multiAudioPlayer.setAudioTrack(trackTitle);
    }
  }

  /**
   * @param multiAudioPlayer MultiAudioPlayer
   * @param audioTrack audio track
   */
  public void setAudioTrack(final MultiAudioPlayer multiAudioPlayer, final AudioTrack audioTrack) {
    if (multiAudioPlayer != null) {
      multiAudioPlayer.setAudioTrack(audioTrack);
    }
  }

  /**
   * Selects the first available track with the given title and makes it the default track.
   * @param multiAudioPlayer  the instance of multi audio player interface
   * @param title             audio track title
   */
  public void setUserDefinedAudioTrack(final MultiAudioPlayer multiAudioPlayer,
                                       final String title) {
    if (multiAudioPlayer != null) {
      final List<AudioTrack> audioTrackList = multiAudioPlayer.getAvailableAudioTracks();
      // The first track with an equal title wins. If no track matches, both the default and the
      // current track stay unchanged.
      for (final AudioTrack audioTrack : audioTrackList) {
        if (audioTrack.getTrackTitle().equals(title)) {
          setDefaultAudioTrack(audioTrack);
          multiAudioPlayer.setAudioTrack(audioTrack);
          return;
        }
      }
    }
  }

  /**
   * Sets the default audio track and clears the default language.
   * @param audioTrack default audio track
   */
  public void setDefaultAudioTrack(final AudioTrack audioTrack) {
    // While a track is set, getDefaultAudioLanguage returns null, so only the track drives the
    // default.
    defaultAudioTrack = audioTrack;
    defaultLanguage = null;
  }

  /**
   * Sets the default language and clears the default audio track.
   * @param lang default audio language
   */
  public void setDefaultAudioLanguage(final String lang) {
    defaultLanguage = lang;
    defaultAudioTrack = null;
  }

  /**
   * @param lang Set config (default) audio language
   */
  public void setConfigDefaultAudioLanguage(final String lang) {
    defaultConfigLanguage = lang;
  }

  /**
   * @param lang Set content audio language
   */
  public void setContentDefaultAudioLanguage(final String lang) {
    defaultContentLanguage = lang;
  }

  /**
   * @param multiAudioPlayer MultiAudioPlayer
   * @return List<AudioTrack> or null if the player is null
   */
  public List<AudioTrack> getAvailableAudioTracks(final MultiAudioPlayer multiAudioPlayer) {
    if (multiAudioPlayer != null) {
      return multiAudioPlayer.getAvailableAudioTracks();
    }
    return null;
  }

  /**
   * @param multiAudioPlayer MultiAudioPlayer
   * @return AudioTrack or null if the player is null
   */
  public AudioTrack getCurrentAudioTrack(final MultiAudioPlayer multiAudioPlayer) {
    if (multiAudioPlayer != null) {
      return multiAudioPlayer.getCurrentAudioTrack();
    }
    return null;
  }

  public AudioTrack getDefaultAudioTrack() {
    return defaultAudioTrack;
  }

  /**
   * @return String lang or null if isn't set up
   */
  public String getDefaultAudioLanguage() {
    // A set default track hides every language, including the config and content ones. Otherwise
    // the order is user, then config, then content: config "en" and content "fr" with no user
    // language give "en".
    if (defaultAudioTrack == null) {
      if (defaultLanguage != null) {
        return defaultLanguage;
      } else if (defaultConfigLanguage != null) {
        return defaultConfigLanguage;
      } else if (defaultContentLanguage != null) {
        return defaultContentLanguage;
      }
    }

    return null;
  }

  /**
   * @return created model of default audio params for exo player
   */
  public DefaultAudioParams getDefaultAudioParams(final MultiAudioPlayer multiAudioPlayer) {
    final DefaultAudioParams defaultAudioParams = new DefaultAudioParams();
    final List<AudioTrack> availableAudioTracks = getAvailableAudioTracks(multiAudioPlayer);
    // A null player gives empty params with neither a track nor a language.
    if (availableAudioTracks == null) {
      return defaultAudioParams;
    }

    // highest priority: the title of the default audio track
    AudioTrack defaultTrack = defaultAudioTrack;
    // The default track is chosen by title, so a different track object with the same title still
    // counts as a match.
    if (defaultTrack != null && isAudioTrackTitlePresent(availableAudioTracks, defaultTrack.getTrackTitle())) {
      setDefaultAudioTrackParam(availableAudioTracks, defaultAudioParams, defaultAudioTrack);
      return defaultAudioParams;
    }

    // then the language of the default audio track
    defaultTrack = defaultAudioTrack;
    // When the title is missing from the list, the default track's language is tried next.
    if (defaultTrack != null && isDefaultAudioLanguageValid(availableAudioTracks, defaultTrack.getLanguage())) {
      setDefaultAudioLanguageParam(availableAudioTracks, defaultAudioParams, defaultAudioTrack.getLanguage());
      return defaultAudioParams;
    }

    // then the language that is set using setDefaultAudioLanguage
    if (isDefaultAudioLanguageValid(availableAudioTracks, defaultLanguage)) {
      setDefaultAudioLanguageParam(availableAudioTracks, defaultAudioParams, defaultLanguage);

      return defaultAudioParams;
    }

    // The config language is used only when neither the default track nor the user language
    // matched.
    if (isDefaultAudioLanguageValid(availableAudioTracks, defaultConfigLanguage)) {
      setDefaultAudioLanguageParam(availableAudioTracks, defaultAudioParams, defaultConfigLanguage);

      return defaultAudioParams;
    }

    // The content language is the last fallback before returning empty params.
    if (isDefaultAudioLanguageValid(availableAudioTracks, defaultContentLanguage)) {
      setDefaultAudioLanguageParam(availableAudioTracks, defaultAudioParams, defaultContentLanguage);

      return defaultAudioParams;
    }

    // no default adjustments
    return defaultAudioParams;
  }

  private void setDefaultAudioTrackParam(List<AudioTrack> availableAudioTracks,
                                         DefaultAudioParams defaultAudioParams, AudioTrack defaultAudioTrack) {
    // An equal track is stored as given. Otherwise the listed track with the same title is stored,
    // so the params hold an instance taken from the list.
    if (isAudioTrackPresent(availableAudioTracks, defaultAudioTrack)) {
      defaultAudioParams.setAudioTrack(defaultAudioTrack);
    } else {
      AudioTrack extractedFromListTrack = getAudioTrack(availableAudioTracks, defaultAudioTrack.getTrackTitle());
      if (extractedFromListTrack != null) {
        defaultAudioParams.setAudioTrack(extractedFromListTrack);
      } else {
        DebugMode.logD(TAG, "Try to setDefaultAudioTrackParam. "
            + "There is no such an audio track in the list of available tracks");
      }
    }
  }

  private void setDefaultAudioLanguageParam(final List<AudioTrack> availableAudioTracks,
                                            final DefaultAudioParams defaultAudioParams,
                                            final String language) {
    // The language is converted against the list in the same way as in
    // isDefaultAudioLanguageValid, so the stored value is the one that was checked.
    defaultAudioParams.setLanguage(AudioLanguageUtils.convertDefaultAudioLanguage(availableAudioTracks, language));
  }

  private boolean isDefaultAudioLanguageValid(List<AudioTrack> availableAudioTracks, String lang) {
    // A null or empty language is rejected before any conversion.
    if (TextUtils.isEmpty(lang)) {
      return false;
    }
    return isAudioLanguagePresent(availableAudioTracks, AudioLanguageUtils.convertDefaultAudioLanguage(availableAudioTracks, lang));
  }

  private boolean isAudioLanguagePresent(final List<AudioTrack> availableAudioTracks, final String lang) {
    for (final AudioTrack audioTrack : availableAudioTracks) {
      // TextUtils.equals treats two nulls as equal, so a null converted language matches a track
      // whose language is null.
      if (TextUtils.equals(audioTrack.getLanguage(), lang)) {
        return true;
      }
    }

    DebugMode.logD(TAG, "There is no such a language in the list of available tracks");
    return false;
  }

  private boolean isAudioTrackPresent(List<AudioTrack> availableAudioTracks, AudioTrack audioTrack) {
    // Membership depends on AudioTrack.equals.
    if (availableAudioTracks.contains(audioTrack)) {
      return true;
    }

    DebugMode.logD(TAG, "Audio track is not exist: there is no such a track in the list of available tracks");
    return false;
  }

  private boolean isAudioTrackTitlePresent(List<AudioTrack> availableAudioTracks, String audioTrackTitle) {
    for (final AudioTrack track : availableAudioTracks) {
      if (TextUtils.equals(track.getTrackTitle(), audioTrackTitle)) {
        return true;
      }
    }

    DebugMode.logD(TAG, "Audio track does not exist: there is no such track in the list of available tracks");
    return false;
  }

  // Returns the first track with the title, or null when there is none.
  private AudioTrack getAudioTrack(List<AudioTrack> availableAudioTracks, String audioTrackTitle) {
    for (final AudioTrack track : availableAudioTracks) {
      if (TextUtils.equals(track.getTrackTitle(), audioTrackTitle)) {
        return track;
      }
    }
    return null;
  }
}
