/*
 * Wraps one ad SDK: initialization, feed ad loading as an RxJava Single, splash loading and
 * showing, and release.
 */
package com.elnonor.ads.api

import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import com.elnonor.ads.core.AdParams
import com.elnonor.ads.core.ThirdAdsInfo

import io.reactivex.Single

interface ThirdAdApi {

    fun initSDK(application: Application, appId: String, debug: Boolean, successCallback: (() -> Unit)?)

    /**
     * adCode defaults to empty.
     */
    fun loadFeedAdsRx(activity: Activity, adCode: String = "", adParams: AdParams?): Single<ThirdAdsInfo>

    fun loadFeedAdsRx(activity: Activity, adCode: String = ""): Single<ThirdAdsInfo>

    /**
     * The loaded splash ad reaches the listener as a ThirdAdsInfo, which is the type showSplashAd
     * accepts.
     */
    fun loadSplashAd(activity: Activity, container: ViewGroup?, adId: String, callback: AdLoadListener?)

    fun showSplashAd(activity: Activity, ad: ThirdAdsInfo?, callback: AdRenderListener?)

    fun release()
}
