package com.velmenix.android.playback;

import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.player.exoplayer.playback.PlaybackSpeedControl;
import com.velmenix.android.util.DebugMode;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;

/**
 * Chooses the playback speed and resets it to normal speed during SSAI ad pods.
 */
public class PlaybackRateInteractions implements Observer {

  /**
   * Log tag
   */
  private static final String TAG = PlaybackRateInteractions.class.getSimpleName();
  /**
   * Playback speed configuration
   */
  private PlaybackSpeedConfiguration configuration;

  /**
   * Playback speed range parsed from the config json array
   */
  private Set<Float> playbackSpeedRange = new TreeSet<>();

  /**
   * Interface to proxy playback speed related methods
   */
  private PlaybackSpeedControl control;
  /**
   * Initial playback speed state
   */
  private float initialPlaybackSpeed = 1.0f;
  /**
   * Selected playback speed state
   */
  private float selectedPlaybackSpeed = -1.0f;

  /**
   * With SSAI enabled, plays ad pods at normal speed and restores the chosen speed afterwards.
   *
   * {@inheritDoc}
   */
  @Override
  public void update(Observable observable, Object arg) {
    // Ad pods change the speed only with SSAI enabled and with both a configuration and a control
    // set. Otherwise every notification is ignored.
    if (configuration == null || !configuration.isSsaiEnabled() ||
        control == null) {
      return;
    }

    String notificationName = VelmenixNotification.getNameOrUnknown(arg);
    if ("adPodStarted".equals(notificationName)) {
      control.setPlaybackSpeed(1.0f);
    } else if ("adPodCompleted".equals(notificationName)) {
      // The speed is recomputed instead of being restored from before the pod, so a selection made
      // during the pod takes effect.
      control.setPlaybackSpeed(getPlaybackSpeed());
    }
  }

  /**
   * @param initialPlaybackSpeed - value
   * @hide
   */
  public void setInitialPlaybackSpeed(float initialPlaybackSpeed) {
    this.initialPlaybackSpeed = initialPlaybackSpeed;
  }

  /**
   * Set user selected playback speed.
   *
   * @param selectedPlaybackSpeed - playback speed
   * @hide
   */
  public void setSelectedPlaybackSpeed(float selectedPlaybackSpeed) {
    this.selectedPlaybackSpeed = selectedPlaybackSpeed;
  }

  /**
   * Set playback speed configuration
   *
   * @param configuration - playback speed configuration
   * @hide
   */
  public void setPlaybackSpeedConfiguration(PlaybackSpeedConfiguration configuration) {
    this.configuration = configuration;
  }

  /**
   * Parse playback speed range from json array and add the valid values to the range
   * @hide
   */
  public void setConfigPlaybackSpeedRange(final JSONArray array) {
    // Values are merged into the existing range, so repeated calls only add values and never
    // remove earlier ones.
    playbackSpeedRange.addAll(PlaybackRateUtils.filterPlaybackSpeedRange(array));
  }


  /**
   * Set playback rate control
   *
   * @param control - PlaybackSpeedControl object
   * @hide
   */
  public void setPlaybackRateControl(PlaybackSpeedControl control) {
    this.control = control;
  }

  /**
   * Return the playback speed value for ad or non-ad playback scenarios
   *
   * @return playback speed value
   * @hide
   */
  public float getPlaybackSpeed() {
    // A configuration must be set before this is called.
    float playbackSpeed = 1.0f;  // default
    // default playback speed takes priority
    if (configuration.isDefaultSpeedShouldBeUsed()) {
      return playbackSpeed;
    }
    // then the user selected value
    else if (isPlaybackSpeedValid(selectedPlaybackSpeed)) {
      playbackSpeed = selectedPlaybackSpeed;
    }
    // then the initial speed
    else if (isPlaybackSpeedValid(initialPlaybackSpeed)) {
      playbackSpeed = initialPlaybackSpeed;
    }

    return playbackSpeed;
  }

  /**
   * playback speed should be set and within the range
   * @param playbackSpeed - playback speed
   * @return - valid or not
   */
  private boolean isPlaybackSpeedValid(float playbackSpeed) {
    // -1 marks an unset speed. A valid speed must also be in the parsed range, which stays empty
    // until setConfigPlaybackSpeedRange runs; until then every call falls back to 1.0.
    return Float.compare(playbackSpeed, -1f) != 0 && !isPlaybackSpeedOutOfRange(playbackSpeed);
  }

  /**
   * @return true, if playbackSpeed is not contained in the playback speed range
   * @param playbackSpeed - playback speed
   */
  private boolean isPlaybackSpeedOutOfRange(float playbackSpeed) {
    // Membership is exact float equality: 1.25f matches a stored 1.25f, but 1.249f does not.
    boolean isPlaybackSpeedContained = playbackSpeedRange.contains(playbackSpeed);
    if (!isPlaybackSpeedContained) {
      DebugMode.logD(TAG, String.format("Playback speed %f is out of range: [%f, %f] or is not contained in the array", playbackSpeed,
          PlaybackRateUtils.PLAYBACK_SPEED_MIN_VALUE, PlaybackRateUtils.PLAYBACK_SPEED_MAX_VALUE));
      return true;
    } else {
      return false;
    }
  }
}
