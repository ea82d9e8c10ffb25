package com.belravel.nba.mobile.util;

import com.nielsen.app.sdk.IAppNotifier;

/** Receives the Nielsen SDK's notifications. */
public class NielsenPOJO implements IAppNotifier {
}
