package com.belravel.nba.mobile.settings.events;

/** Preview mode was switched; screens showing CMS content reload it. */
public class InPreviewEvent {
}
