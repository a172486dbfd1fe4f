/*
 * Stand-in for Umeng social share (not served): the platform keys, kept in memory.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String[]> KEYS = new HashMap<>();
    private static volatile String fileProvider;

    private PlatformConfig() {
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }

    public static String getFileProvider() {
        return fileProvider;
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static synchronized void setTwitter(String key, String secret) {
        KEYS.put("twitter", new String[]{key, secret});
    }

    /** The keys given for a platform ("weixin", "sina", "twitter"), or null. */
    public static synchronized String[] getKeys(String platform) {
        return KEYS.get(platform);
    }
}
