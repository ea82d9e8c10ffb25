package com.belravel.nba.mobile;

import com.google.firebase.FirebaseApp;

import org.junit.rules.ExternalResource;

/**
 * Robolectric creates the application again for every test in one process: forget the Firebase apps the
 * previous one registered, as a new process would.
 */
public class AppTestRule extends ExternalResource {
    @Override
    protected void after() {
        FirebaseApp.clearInstancesForTest();
    }
}
