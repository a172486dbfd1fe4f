/*
 * Stand-in for Huawei Ads Kit (com.huawei.hms.ads, not served here): SDK initialisation. It only
 * records that init ran; no ad service is contacted.
 */
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {

    private static volatile boolean initialized;

    private HwAds() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
