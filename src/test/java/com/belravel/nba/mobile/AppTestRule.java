/*
 * JUnit rule that resets process-wide state around each test. The RxJava hooks and the Firebase
 * registrations are static, so before and after must pair up or they carry over into the next
 * test.
 */
package com.belravel.nba.mobile;

import com.google.firebase.FirebaseApp;

import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Robolectric creates the application again for every test in one process: forget the Firebase apps the
 * previous one registered, as a new process would. Background (io, computation) work runs on the calling
 * thread, so a test sees its result once the main looper is idle. Robolectric does not create the manifest's
 * content providers: Picasso's, which gives Picasso its context, is created here.
 */
public class AppTestRule extends ExternalResource {
    @Override
    protected void before() {
        // The hook ignores the scheduler it is given and returns immediate, so work subscribed on
        // io() runs synchronously on the subscribing thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(scheduler -> Schedulers.immediate());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Override
    protected void after() {
        RxJavaHooks.reset();
        FirebaseApp.clearInstancesForTest();
    }
}
