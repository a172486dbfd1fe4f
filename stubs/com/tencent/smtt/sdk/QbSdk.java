/*
 * Stand-in for Tencent X5 / TBS web view (com.tencent.tbs:tbssdk, not served here): core setup.
 * No X5 core exists here; pages load in the system WebView, so initialisation reports
 * onViewInitFinished(false) ("not the X5 core") on the main looper.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {

    private static final Map<String, Object> SETTINGS = new HashMap<>();

    private QbSdk() {
    }

    public static synchronized void initTbsSettings(Map<String, Object> settings) {
        if (settings != null) {
            SETTINGS.putAll(settings);
        }
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
