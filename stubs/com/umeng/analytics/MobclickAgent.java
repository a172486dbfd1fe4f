/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:common, not served here). Nothing is sent: each
 * call is recorded in memory, in order, as an Event that tests read through events().
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    private MobclickAgent() {
    }

    /** What was recorded so far, oldest first (a copy). */
    public static List<Event> events() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearEvents() {
        EVENTS.clear();
    }

    public static void onResume(Context context) {
        EVENTS.add(new Event("onResume", pageOf(context), null));
    }

    public static void onPause(Context context) {
        EVENTS.add(new Event("onPause", pageOf(context), null));
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(new Event("onEvent", eventId, null));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        EVENTS.add(new Event("onEvent", eventId, params == null ? null : new HashMap<String, Object>(params)));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        EVENTS.add(new Event("onEventObject", eventId, params == null ? null : new HashMap<>(params)));
    }

    private static String pageOf(Context context) {
        return context == null ? null : context.getClass().getName();
    }

    /** One recorded call: its kind (method name), the event id or page, and its parameters. */
    public static final class Event {
        public final String kind;
        public final String id;
        public final Map<String, Object> params;

        Event(String kind, String id, Map<String, Object> params) {
            this.kind = kind;
            this.id = id;
            this.params = params;
        }

        @Override
        public String toString() {
            return kind + "(" + id + (params == null ? "" : ", " + params) + ")";
        }
    }
}
