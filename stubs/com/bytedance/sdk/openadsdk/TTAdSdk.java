/*
 * Stand-in for Pangle / CSJ ads (com.bytedance.sdk.openadsdk, not served here): SDK
 * initialisation. It keeps the config and hands back a manager; no ad service is contacted and
 * no Pangle ad is ever loaded here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static volatile TTAdManager manager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        manager = new TTAdManager(config);
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
