/*
 * Stand-in for Huawei Ads Kit (not served): the splash ad view. Without an ad service a load
 * answers "no ad" (onAdFailedToLoad(AdParam.ErrorCode.NO_AD)) on the main looper, unless a test
 * has switched on setTestFill; then the ad is reported loaded and, as nothing is shown here,
 * dismissed.
 */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

public class SplashView extends FrameLayout {

    private static volatile boolean testFill;

    private int audioFocusType;

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Test hook: true makes later loads succeed; false restores "no ad". */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public void setAudioFocusType(int audioFocusType) {
        this.audioFocusType = audioFocusType;
    }

    public int getAudioFocusType() {
        return audioFocusType;
    }

    public void load(String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        final boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onAdLoaded();
                    listener.onAdDismissed();
                } else {
                    listener.onAdFailedToLoad(AdParam.ErrorCode.NO_AD);
                }
            }
        });
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
