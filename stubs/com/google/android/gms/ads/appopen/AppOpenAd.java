/*
 * Stand-in for Google Mobile Ads (not served): app open (splash) ads. Without an ad network every
 * load answers "no fill" on the main looper, unless a test has set an ad with setTestAd. Showing an
 * ad opens no screen: the callback hears "showed" and then "dismissed" on the main looper.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {

    private static volatile AppOpenAd testAd;

    private FullScreenContentCallback fullScreenContentCallback;

    /** Test hook: every later load delivers this ad; null restores "no fill". */
    public static void setTestAd(AppOpenAd ad) {
        testAd = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            final AppOpenAdLoadCallback callback) {
        final AppOpenAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                            "No fill.", "com.google.android.gms.ads"));
                }
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
