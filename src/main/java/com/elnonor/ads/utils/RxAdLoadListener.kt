package com.elnonor.ads.utils

import com.elnonor.ads.api.AdLoadListener
import com.elnonor.ads.core.ThirdAdsInfo
import io.reactivex.SingleEmitter

/**
 * Hands a loader's callbacks to a Single: a loaded ad is its value, a failure (or a success
 * without an ad) its error. Callbacks after the Single is gone are dropped.
 */
class RxAdLoadListener(private val emitter: SingleEmitter<ThirdAdsInfo>) : AdLoadListener {

    override fun onAdSuccess(ad: ThirdAdsInfo?) {
        if (emitter.isDisposed) {
            return
        }
        if (ad != null) {
            emitter.onSuccess(ad)
        } else {
            emitter.onError(Throwable("ad is null"))
        }
    }

    override fun onAdFailed(errorCode: Int, errorMsg: String?) {
        if (emitter.isDisposed) {
            return
        }
        emitter.onError(Throwable("$errorCode $errorMsg"))
    }
}
