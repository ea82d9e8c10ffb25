/*
 * A matcher is identified by the notification name it watches and the name it reports under, while
 * matches decides for each notification whether it is the start or end point being measured.
 */
package com.velmenix.android.performance.matcher;

import com.velmenix.android.VelmenixNotification;

/** Picks the player notifications a performance measurement starts or ends with. */
public interface PerformanceEventMatcherInterface {
  /** The name of the notifications this matcher looks at. */
  String getNotificationName();

  boolean matches(VelmenixNotification notification);

  /** How the matcher is named in performance reports. */
  String getReportName();
}
