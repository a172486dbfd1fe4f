/*
 * Adapts the Google Mobile Ads SDK to the ThirdAdApi interface. initSDK must run first: it creates
 * the splash and feed loaders and starts SDK initialization on a new thread, whose completion
 * callback sets initFinish. Until then, and once release has set isRelease, the load methods fail
 * straight away with an error Single or onAdFailed(-1, ...) and never reach the loaders.
 * showSplashAd hands on only ad objects of type GoogleSplashAdObject.
 */
package com.elnonor.ads.google

import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.ViewGroup
import com.elnonor.ads.api.AdLoadListener
import com.elnonor.ads.api.AdRenderListener
import com.elnonor.ads.api.FeedAdLoader
import com.elnonor.ads.api.ThirdAdApi
import com.elnonor.ads.base.BaseAdObject
import com.elnonor.ads.core.AdParams
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.ads.google.feed.GoogleFeedAdLoader
import com.elnonor.ads.google.splash.GoogleSplashAdLoader
import com.elnonor.ads.utils.RxAdWrapper
import com.google.android.gms.ads.MobileAds
import io.reactivex.Single

class GoogleAdMobImpl : ThirdAdApi {

    /**
     * Set to true only by release; nothing in this class sets it back, so a released instance
     * refuses every later load.
     */
    private var isRelease: Boolean = false
    /**
     * Assigned in initSDK; the load methods reach these only after initFinish is true, which
     * requires initSDK to have run.
     */
    private lateinit var splashManager: GoogleSplashAdLoader
    private lateinit var feedLoader: GoogleFeedAdLoader
    /**
     * Set to true by the MobileAds initialization callback and checked before every load.
     */
    private var initFinish: Boolean = false

    override fun initSDK(
        application: Application,
        appId: String,
        debug: Boolean,
        successCallback: (() -> Unit)?
    ) {
        Log.d(LOG_TAG, "initSDK")
        splashManager = GoogleSplashAdLoader(application)
        feedLoader = GoogleFeedAdLoader()
        // successCallback runs from the SDK's completion listener, not during the initSDK call
        // itself.
        Thread {
            MobileAds.initialize(application) {
                initFinish = true
                successCallback?.invoke()
            }
        }.start()
    }


    override fun loadFeedAdsRx(
        activity: Activity,
        adCode: String,
        adParams: AdParams?,
    ): Single<ThirdAdsInfo> {
        return if (initFinish.not()) {
            Log.d(LOG_TAG, "no initFinish")
            Single.error(Throwable("no initFinish"))
        } else if (isRelease) {
            Log.d(LOG_TAG, "isRelease")
            Single.error(Throwable("isRelease"))
        } else {
            RxAdWrapper.loadAsSingle(
                feedLoader,
                activity,
                adParams,
                adCode
            )
        }
    }


    override fun loadFeedAdsRx(
        activity: Activity,
        adCode: String,
    ): Single<ThirdAdsInfo> {
        // Delegates with null adParams, so the same initFinish and isRelease checks apply.
        return loadFeedAdsRx(activity, adCode, null)
    }


    override fun loadSplashAd(
        activity: Activity,
        container: ViewGroup?,
        adId: String,
        callback: AdLoadListener?,
    ) {
        if (initFinish.not()) {
            Log.d(LOG_TAG, "no initFinish")
            callback?.onAdFailed(-1, "no initFinish")
        } else if (isRelease) {
            Log.d(LOG_TAG, "isRelease")
            callback?.onAdFailed(-1, "isRelease")
        } else {
            Log.d(LOG_TAG, "loadSplashAd")
            splashManager.preLoad(adId, callback)
        }
    }


    override fun showSplashAd(activity: Activity, ad: ThirdAdsInfo?, callback: AdRenderListener?) {
        val adObject: BaseAdObject? = ad?.adObject
        // A missing ad or an ad of another type is reported as closed through onAdClose, so the
        // caller still gets a final callback.
        if (adObject == null || adObject !is GoogleSplashAdObject) {
            Log.d(LOG_TAG, "adObject == null || adObject !is GoogleSplashAdObject")
            callback?.onAdClose()
            return
        }
        adObject.let {
            // Passes the splash object's own adObject property, not the ThirdAdsInfo wrapper, to
            // the splash loader.
            splashManager.show(activity, it.adObject, callback)
        }
    }

    override fun release() {
        isRelease = true
    }

    companion object {
        private const val LOG_TAG = "GoogleAdMobImpl"
    }
}
