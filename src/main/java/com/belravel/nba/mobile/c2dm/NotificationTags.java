package com.belravel.nba.mobile.c2dm;

import java.util.ArrayList;

/** The app's push topics. */
public class NotificationTags extends ArrayList<NotificationTag> {
}
