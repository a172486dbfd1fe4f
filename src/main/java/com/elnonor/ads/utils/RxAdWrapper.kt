/*
 * Turns a listener-based feed ad load into an RxJava Single that calls loadAd on the main thread
 * and fails with a TimeoutException if nothing arrives within 5 seconds.
 */
package com.elnonor.ads.utils

import android.app.Activity
import com.elnonor.ads.api.FeedAdLoader
import com.elnonor.ads.core.AdParams
import com.elnonor.ads.core.ThirdAdsInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object RxAdWrapper {
    fun loadAsSingle(loader: FeedAdLoader, activity: Activity, adParams: AdParams?, adCode: String):Single<ThirdAdsInfo> {
        return Single.create<ThirdAdsInfo> {
            // Only the listener, which is given the emitter, can end the Single before the timeout
            // does.
            loader.loadAd(activity, adCode, adParams, RxAdLoadListener(it))
        }
            .timeout(5, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())

    }
}
