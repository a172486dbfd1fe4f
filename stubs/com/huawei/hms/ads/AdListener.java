/*
 * Stand-in for Huawei Ads Kit (not served): ad load events.
 */
package com.huawei.hms.ads;

public class AdListener {

    public void onAdFailed(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
