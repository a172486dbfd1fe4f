/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here; the
 * Task type comes from the served play-services-tasks). Defaults are read for real from the XML
 * resource given to setDefaultsAsync (<defaultsMap><entry><key/><value/></entry>...). There is no
 * Remote Config server: fetchAndActivate fails, so values stay the defaults.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Parses the defaults before returning, so the task is already complete, unlike Firebase's
     * asynchronous load.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Map<String, String> defaults = readDefaults(resourceId);
            synchronized (this) {
                values.putAll(defaults);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Stored only; no fetch happens, so the interval has no effect.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IllegalStateException("no Remote Config server here"));
    }

    /** True for "true", "1", "yes", "y" and "on" (any case); false otherwise or when unset. */
    public synchronized boolean getBoolean(String key) {
        String value = values.get(key);
        if (value == null) {
            return false;
        }
        // Unlike Firebase, which also treats "t" as true, "t" gives false here.
        String v = value.trim().toLowerCase();
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("y") || v.equals("on");
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readDefaults(int resourceId) throws Exception {
        Map<String, String> result = new HashMap<>();
        Context context = (Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        result.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } finally {
            parser.close();
        }
        return result;
    }
}
