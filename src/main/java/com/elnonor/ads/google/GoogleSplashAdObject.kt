/*
 * Wraps a Google app-open ad as a base ad object; its destroy releases nothing.
 */
package com.elnonor.ads.google

import com.elnonor.ads.base.BaseAdObject
import com.google.android.gms.ads.appopen.AppOpenAd

class GoogleSplashAdObject(
    private val ttNativeAd: AppOpenAd
) :BaseAdObject() {
    override val adObject: AppOpenAd
        get() = ttNativeAd

    override fun destroy() {

    }
}
