/*
 * Stand-in for Google Mobile Ads (not served): load events of an AdLoader.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
