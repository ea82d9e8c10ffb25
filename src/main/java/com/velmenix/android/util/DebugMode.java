/*
 * One static flag, shared by every caller, gates both debug and error log output.
 */
package com.velmenix.android.util;

import android.util.Log;

/** The player library's debug log: messages go to the Android log while enabled (the default). */
public final class DebugMode {
  /**
   * volatile, so a switch made on one thread is seen by logging on other threads without locking.
   */
  private static volatile boolean enabled = true;

  private DebugMode() {
  }

  public static void setEnabled(boolean on) {
    enabled = on;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void logD(String tag, String msg) {
    if (enabled) {
      Log.d(tag, String.valueOf(msg));
    }
  }

  public static void logE(String tag, String msg) {
    if (enabled) {
      Log.e(tag, String.valueOf(msg));
    }
  }
}
