/*
 * Stand-in for Huawei Ads Kit (not served): loads native ads. Without an ad service every load
 * answers "no ad" (AdListener.onAdFailed(AdParam.ErrorCode.NO_AD)) on the main looper, unless a
 * test has set an ad with setTestAd; then that ad goes to the loaded listener.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {

    private static volatile NativeAd testAd;

    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private NativeAdLoader(Builder builder) {
        this.loadedListener = builder.loadedListener;
        this.adListener = builder.adListener;
    }

    /** Test hook: every later load delivers this ad; null restores "no ad". */
    public static void setTestAd(NativeAd ad) {
        testAd = ad;
    }

    public void loadAd(AdParam adParam) {
        final NativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null && loadedListener != null) {
                    loadedListener.onNativeAdLoaded(ad);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else if (adListener != null) {
                    adListener.onAdFailed(AdParam.ErrorCode.NO_AD);
                }
            }
        });
    }

    public static class Builder {
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
