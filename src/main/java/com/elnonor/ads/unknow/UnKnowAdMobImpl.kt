/*
 * Fallback ad API that loads nothing. Feed loads fail, a splash load reports failure, a splash
 * show reports close at once, and setup and release do nothing.
 */
package com.elnonor.ads.unknow

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import com.elnonor.ads.api.AdLoadListener
import com.elnonor.ads.api.AdRenderListener
import com.elnonor.ads.api.ThirdAdApi
import com.elnonor.ads.core.AdParams
import com.elnonor.ads.core.ThirdAdsInfo

import io.reactivex.Single

class UnKnowAdMobImpl:ThirdAdApi {
    /**
     * Both overloads return an error Single, so each subscriber gets onError on subscribing and no
     * ad is requested.
     */
    override fun loadFeedAdsRx(activity: Activity, adCode: String, adParams: AdParams?): Single<ThirdAdsInfo> {
        return Single.error(Exception("UnKnowAdMobImpl not support loadFeedAdsRx"))
    }

    override fun loadFeedAdsRx(activity: Activity, adCode: String): Single<ThirdAdsInfo> {
        return Single.error(Exception("UnKnowAdMobImpl not support loadFeedAdsRx"))
    }

    override fun loadSplashAd(activity: Activity, container: ViewGroup?, adId: String, callback: AdLoadListener?) {
        // With a null callback the failure goes unreported; otherwise the code passed is -1.
        callback?.onAdFailed(-1,"UnKnowAdMobImpl not support loadSplashAd")
    }

    override fun showSplashAd(activity: Activity, ad: ThirdAdsInfo?, callback: AdRenderListener?) {
        // Close is reported straight away, so a splash flow that waits for close goes on with no
        // ad shown.
        callback?.onAdClose()
    }

    override fun initSDK(application: Application, appId: String, debug: Boolean, successCallback: (() -> Unit)?) {
    }

    override fun release() {
    }

}
