/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here).
 * Nothing is sent: each logged event is recorded in memory, in order, as an Event that tests read
 * through events().
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** The events logged so far, oldest first (a copy). */
    public static List<Event> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearEvents() {
        EVENTS.clear();
    }

    public void logEvent(String name, Bundle params) {
        EVENTS.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + (params == null ? "" : " " + params);
        }
    }
}
