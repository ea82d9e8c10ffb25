package com.velmenix.android.performance.matcher;

import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.VelmenixPlayer;

import java.util.Map;

/** Matches notifications by their name and the "newState" value of their data */
public final class PerformanceNotificationNameStateMatcher
    implements PerformanceEventMatcherInterface
{
  private final String name;
  private final VelmenixPlayer.State state;

  /**
   * PerformanceNotificationNameStateMatcher
   * @param name notification name
   * @param state VelmenixPlayer.State
   */
  public PerformanceNotificationNameStateMatcher(String name, VelmenixPlayer.State state ) {
    this.name = name;
    this.state = state;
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

    boolean isMatch = notification.getName().equals(name);
    boolean isStateMatch = false;
    // Data that is not a Map, or that has no "newState" entry, leaves the state unmatched, so the
    // notification fails even when its name matches.
    if (notification.getData() instanceof Map) {
      Map<?, ?> data = (Map<?, ?>) notification.getData();
      // Any "newState" value is expected to be an VelmenixPlayer.State; a value of another type
      // makes this cast throw ClassCastException.
      VelmenixPlayer.State newState = (VelmenixPlayer.State) data.get("newState");
      // A matcher built with a null state never matches.
      if ((newState != null) && (state != null)) {
        isStateMatch = newState.equals(state);
      }
    }
    return isMatch && isStateMatch;
  }

  @Override
  public String getReportName() {
    return "[" + this.getClass().getSimpleName() + " " +
        "name:" + name + " " +
        "state:" + state + "]";
  }
}
