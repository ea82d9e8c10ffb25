package com.velmenix.android.playback;

import com.velmenix.android.util.DebugMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;

/**
 * Helpers for parsing the playback speed range.
 *
 * @hide
 */
public class PlaybackRateUtils {

  /**
   * Log tag
   */
  private static final String TAG = PlaybackRateUtils.class.getSimpleName();
  /**
   * @hide
   */
  public static final float PLAYBACK_SPEED_MIN_VALUE = 0.5f;
  /**
   * @hide
   */
  public static final float PLAYBACK_SPEED_MAX_VALUE = 2.0f;

  /**
   * Parse playback speed range from json array into a sorted set of rounded float values;
   * 1.0 is always added and values outside the range are removed.
   * @hide
   */
  public static Set<Float> filterPlaybackSpeedRange(final JSONArray array) {
    // The TreeSet keeps the speeds sorted in ascending order and drops duplicates.
    Set<Float> playbackSpeedRange = new TreeSet<>();
    if (array == null) {
      // A null array gives an empty set, without 1.0.
      return playbackSpeedRange;
    }
    for (int i = 0; i < array.length(); i++) {
      Double value = array.optDouble(i);
      int intValue = array.optInt(i);
      float speed = (float)(value == Double.NaN ? intValue : value);
      // invalid playback speed is skipped
      if (!Float.isNaN(speed)) {
        // the set filters possible duplication
        playbackSpeedRange.add(round(speed, 2));
      }
    }
    // default playback speed 1.0 should be part of the playback range
    playbackSpeedRange.add(1.0f);

    // Both bounds are inclusive: 0.5 and 2.0 stay, while 0.49 and 2.01 are removed.
    return removeInvalidSpeeds(playbackSpeedRange);
  }

  /**
   * @hide
   */
  private static Set<Float> removeInvalidSpeeds(Set<Float> playbackSpeedRange) {
    // Out-of-range values are collected first and removed after the loop, because removing them
    // while iterating the TreeSet would throw ConcurrentModificationException.
    Collection<Float> invalidPlaybackSpeeds = new ArrayList<>();
    for (final float speed : playbackSpeedRange) {
      // drop playback speeds outside of the range
      if (Float.compare(speed, PlaybackRateUtils.PLAYBACK_SPEED_MIN_VALUE) < 0
          || Float.compare(speed, PlaybackRateUtils.PLAYBACK_SPEED_MAX_VALUE) > 0) {
        invalidPlaybackSpeeds.add(speed);
        DebugMode.logD(TAG, String.format("Playback speed %f is out of range: [%f, %f]",
            speed, PlaybackRateUtils.PLAYBACK_SPEED_MIN_VALUE,
            PlaybackRateUtils.PLAYBACK_SPEED_MAX_VALUE));
      }
    }

    playbackSpeedRange.removeAll(invalidPlaybackSpeeds);

    return playbackSpeedRange;
  }

  /**
   * Round value to the given scale using half-up rounding
   * @hide
   */
  public static float round(float value, int scale) {
    // Float.toString gives the shortest decimal form, so rounding works on those digits rather
    // than on the binary value: 1.255f becomes 1.26 and 0.125f becomes 0.13.
    return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
  }
}
