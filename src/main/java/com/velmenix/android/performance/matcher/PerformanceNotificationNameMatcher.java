/*
 * Matches a notification only when its name equals the configured name, case-sensitively, so
 * "Play" does not match "play". A null notification, notification name or configured name never
 * matches.
 */
package com.velmenix.android.performance.matcher;

import com.velmenix.android.VelmenixNotification;

/** Matches notifications by their name */
public final class PerformanceNotificationNameMatcher
    implements PerformanceEventMatcherInterface
{
  private final String name;

  /**
   * PerformanceNotificationNameMatcher
   * @param name - notification name
   */
  public PerformanceNotificationNameMatcher(String name) {
    this.name = name;
  }

  @Override
  public String getNotificationName() {
    return name;
  }

  @Override
  public boolean matches(VelmenixNotification notification) {
    if ((notification == null)
        || (notification.getName() == null)
        || (name == null)) {
      return false;
    }

    return notification.getName().equals(name);
  }

  @Override
  public String getReportName() {
    // For example, name "adPodStarted" gives "[PerformanceNotificationNameMatcher
    // name:adPodStarted]".
    return "[" + this.getClass().getSimpleName() + " " +
        "name:" + name + "]";
  }
}
