/*
 * Stand-in for Pangle ads (not served): the manager TTAdSdk.init returns.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {

    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdConfig getConfig() {
        return config;
    }
}
