/*
 * Stand-in for Umeng social share (not served): sign-in through a third-party platform. No
 * platform app or service exists here: getPlatformInfo answers as a cancelled sign-in on the main
 * looper, unless a test has set the platform's user data with setTestPlatformInfo.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action number the sign-in callbacks carry for "get the user's profile". */
    public static final int ACTION_GET_PROFILE = 2;

    private static final Map<SHARE_MEDIA, Map<String, String>> TEST_INFO = new EnumMap<>(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: later sign-ins on this platform complete with this data; null restores "cancelled". */
    public static synchronized void setTestPlatformInfo(SHARE_MEDIA platform, Map<String, String> info) {
        if (info == null) {
            TEST_INFO.remove(platform);
        } else {
            TEST_INFO.put(platform, new HashMap<>(info));
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    public UMShareConfig getShareConfig() {
        return shareConfig;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> info;
        synchronized (UMShareAPI.class) {
            info = TEST_INFO.get(platform);
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (info != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(info));
                } else {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
