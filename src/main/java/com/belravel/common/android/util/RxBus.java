/*
 * Each bus wraps one serialized PublishSubject, so posts from several threads are delivered one at
 * a time, and only to handlers registered before the post. The default bus and the named buses
 * live for the whole process; a named one is created on its first request.
 */
package com.belravel.common.android.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus: posted objects go, on the posting thread, to every handler registered for their class.
 * A handler that throws is logged and stays registered.
 */
public class RxBus {
    private static final String TAG = "RxBus";
    private static final RxBus DEFAULT = new RxBus();
    private static final Map<String, RxBus> NAMED = new HashMap<>();

    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return DEFAULT;
    }

    public static synchronized RxBus getNamedInstance(String name) {
        RxBus bus = NAMED.get(name);
        if (bus == null) {
            bus = new RxBus();
            NAMED.put(name, bus);
        }
        return bus;
    }

    public <T> Subscription register(Class<T> eventClass, final Action1<T> handler) {
        // ofType also matches subclasses of eventClass; delivery continues until the returned
        // Subscription is unsubscribed.
        return subject.ofType(eventClass).subscribe(new Action1<T>() {
            @Override
            public void call(T event) {
                try {
                    handler.call(event);
                } catch (RuntimeException e) {
                    Log.e(TAG, "handler failed for " + event.getClass().getSimpleName(), e);
                }
            }
        });
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
