/*
 * Requests one Google native ad for a feed slot and reports the result through the caller's
 * AdLoadListener. loadAd checks the ad unit code and the activity. It then turns the optional tag
 * location into an AdChoices corner, builds an AdLoader with that option and sends one request. On
 * success the NativeAd is wrapped in GoogleNativeAdObject inside ThirdAdsInfo; on a load error the
 * SDK's code and message are passed on.
 */
package com.elnonor.ads.google.feed

import android.app.Activity
import android.util.Log
import com.elnonor.ads.api.AdLoadListener
import com.elnonor.ads.api.FeedAdLoader
import com.elnonor.ads.constant.AdTagLocation
import com.elnonor.ads.core.AdParams
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.ads.google.GoogleNativeAdObject
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class GoogleFeedAdLoader: FeedAdLoader {

    private val LOG_TAG = "GoogleAdMobImpl";
    override fun loadAd(activity: Activity, adCode: String?, adParams: AdParams?, callback: AdLoadListener?) {

        // A null or empty code fails at once with code 0, before anything reaches the SDK.
        if (adCode.isNullOrEmpty()) {
            callback?.onAdFailed(0, "adCode is null or empty")
            return
        }
        
        // A finishing or destroyed activity fails with -1, so the loader is never built on a dead
        // context.
        if (activity.isFinishing || activity.isDestroyed) {
            callback?.onAdFailed(-1, "Activity is invalid (finished/destroyed)")
            return
        }

        // A null adParams gives null here, and the when below sends null to the bottom-right
        // corner.
        val types = adParams?.adTagLocation

        // Map the requested tag location to the AdChoices placement, bottom right by default
        val location = when (types) {
            AdTagLocation.TOP_LEFT -> NativeAdOptions.ADCHOICES_TOP_LEFT
            AdTagLocation.TOP_RIGHT -> NativeAdOptions.ADCHOICES_TOP_RIGHT
            AdTagLocation.BOTTOM_LEFT -> NativeAdOptions.ADCHOICES_BOTTOM_LEFT
            AdTagLocation.BOTTOM_RIGHT -> NativeAdOptions.ADCHOICES_BOTTOM_RIGHT
            else -> NativeAdOptions.ADCHOICES_BOTTOM_RIGHT
        }

        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(location)
            .build()

        // Only failure is overridden in the listener, so the SDK's other ad events are ignored
        // here.
        val adLoader = AdLoader.Builder(activity, adCode).withNativeAdOptions(adOptions)
            .forNativeAd { ad: NativeAd ->
                // 广告加载成功后被调用，用于将NativeAd传递给回调
                Log.d(LOG_TAG, "GoogleFeedAdLoader loadGoogle 加载成功")
                val thirdAdsInfo = ThirdAdsInfo(GoogleNativeAdObject(ad))
                callback?.onAdSuccess(thirdAdsInfo)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.d(LOG_TAG, "GoogleFeedAdLoader loadGoogle 加载失败 $adError")
                    callback?.onAdFailed(adError.code, adError.message)
                }
            }).build()

        // The request uses a default AdRequest, and results arrive later through the callbacks
        // above, after loadAd has returned.
        adLoader.loadAd(AdRequest.Builder().build())

    }
}
