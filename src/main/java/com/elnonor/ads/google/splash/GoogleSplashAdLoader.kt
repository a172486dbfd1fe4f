/*
 * Loads Google app-open ads and displays them. preLoad requests an ad through AppOpenAd.load and
 * reports the result to an AdLoadListener, wrapping a loaded ad in ThirdAdsInfo around
 * GoogleSplashAdObject. show takes an AppOpenAd already obtained this way, attaches a full-screen
 * callback and displays it in the given activity. The loader keeps no state between calls.
 */
package com.elnonor.ads.google.splash

import android.app.Activity
import android.app.Application
import android.util.Log
import com.elnonor.ads.api.AdLoadListener
import com.elnonor.ads.api.AdRenderListener
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.ads.google.GoogleSplashAdObject
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class GoogleSplashAdLoader(private val application: Application) {

    private val LOG_TAG = "GoogleAdMobImpl"
    fun preLoad(code: String, callBack: AdLoadListener?) {
        Log.d(LOG_TAG, "Pre loading ad with code: $code")

        // The request uses the application context rather than an activity and a default
        // AdRequest; the result arrives later through the callback below, not as a return value.
        AppOpenAd.load(
            application,
            code,
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d(LOG_TAG, "App open ad loaded.")
                    callBack?.onAdSuccess(ThirdAdsInfo(GoogleSplashAdObject(ad)))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(
                        LOG_TAG, "App open ad failed to load with error: ${loadAdError.message}"
                    )
                    // Passes on the SDK error code and message; with a null listener, the outcome
                    // is only logged.
                    callBack?.onAdFailed(loadAdError.code, loadAdError.message)
                }
            })
    }

    fun show(activity: Activity, appOpenAd: AppOpenAd, callback: AdRenderListener?) {
        // Registered before show so that dismissal and show-failure events reach this callback.
        appOpenAd.fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                callback?.onAdClose()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                // A failure to show also ends in onAdClose, so the listener gets the same signal
                // whether the ad was dismissed or never appeared.
                callback?.onAdClose()
            }
        }
        appOpenAd.show(activity)
    }
}
