/*
 * Stand-in for the Nielsen App SDK (com.nielsen.app.sdk, not served by any registry): the app's event listener.
 */
package com.nielsen.app.sdk;

/**
 * Declares no callback in this stub, unlike the Nielsen App SDK's IAppNotifier, whose
 * onAppSdkEvent receives the SDK's events.
 */
public interface IAppNotifier {
}
