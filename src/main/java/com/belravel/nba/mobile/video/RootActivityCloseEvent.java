package com.belravel.nba.mobile.video;

/** Posted on RxBus.getInstance() when the app's root activity closes: video screens in other tasks close too. */
public class RootActivityCloseEvent {
}
