/*
 * Stand-in for the Brightcove Player SDK: the video view's event bus. Listeners run on the thread that emits
 * (the video view emits on the main thread); ANY ("*") listeners receive every event.
 */
package com.brightcove.player.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private static final class Registration {
        final int token;
        final String type;
        final EventListener listener;
        final boolean once;

        Registration(int token, String type, EventListener listener, boolean once) {
            this.token = token;
            this.type = type;
            this.listener = listener;
            this.once = once;
        }
    }

    private final Context context;
    private final List<Registration> registrations = new ArrayList<>();
    private int nextToken = 1;

    /** An emitter of a view in this context (the stand-in catalog reads its settings from it). */
    public EventEmitter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized int on(String type, EventListener listener) {
        registrations.add(new Registration(nextToken, type, listener, false));
        return nextToken++;
    }

    public synchronized int once(String type, EventListener listener) {
        registrations.add(new Registration(nextToken, type, listener, true));
        return nextToken++;
    }

    public synchronized void off(String type, int token) {
        registrations.removeIf(r -> r.token == token && r.type.equals(type));
    }

    /** Forgets every listener. */
    public synchronized void off() {
        registrations.clear();
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        Event event = new Event(type);
        if (properties != null) {
            event.properties.putAll(properties);
        }
        dispatch(event);
    }

    /** Emits an event whose listeners answer with respond(event); the answer goes to responder. */
    public void request(String type, Map<String, Object> properties, EventListener responder) {
        Event event = new Event(type);
        if (properties != null) {
            event.properties.putAll(properties);
        }
        event.responder = responder;
        dispatch(event);
    }

    /** Answers a request: its responder gets the event with the properties the listener added. */
    public void respond(Event event) {
        if (event.responder != null) {
            EventListener responder = event.responder;
            event.responder = null;
            responder.processEvent(event);
        }
    }

    private void dispatch(Event event) {
        List<Registration> matching = new ArrayList<>();
        synchronized (this) {
            for (Registration r : registrations) {
                if (r.type.equals(event.getType()) || r.type.equals(EventType.ANY)) {
                    matching.add(r);
                }
            }
            registrations.removeIf(r -> r.once && matching.contains(r));
        }
        for (Registration r : matching) {
            r.listener.processEvent(event);
        }
    }
}
