/*
 * Carries a name and a payload, both fixed at construction, from the player to its observers.
 * getNameOrUnknown lets an observer branch on the name of any update argument without checking its
 * type first.
 */
package com.velmenix.android;

/**
 * What the velmenix player tells its observers (java.util.Observer's argument): a name such as "stateChanged",
 * "timeChanged", "adPodStarted" or "adPodCompleted", and data (for "stateChanged", a Map with "oldState" and
 * "newState", both VelmenixPlayer.State).
 */
public class VelmenixNotification {
  public static final String UNKNOWN_NAME = "unknown";

  private final String name;
  private final Object data;

  public VelmenixNotification(String name) {
    this(name, null);
  }

  public VelmenixNotification(String name, Object data) {
    this.name = name;
    this.data = data;
  }

  /** The name of a notification; "unknown" for anything else (or a notification with no name). */
  public static String getNameOrUnknown(Object arg) {
    // instanceof is false for null, so a null argument also yields "unknown", as does a
    // notification built with a null name.
    if (arg instanceof VelmenixNotification && ((VelmenixNotification) arg).name != null) {
      return ((VelmenixNotification) arg).name;
    }
    return UNKNOWN_NAME;
  }

  public String getName() {
    return name;
  }

  public Object getData() {
    return data;
  }

  @Override
  public String toString() {
    // Leaves the data part out when it is null, so a bare notification prints as
    // VelmenixNotification(timeChanged).
    return "VelmenixNotification(" + name + (data == null ? "" : ", " + data) + ")";
  }
}
