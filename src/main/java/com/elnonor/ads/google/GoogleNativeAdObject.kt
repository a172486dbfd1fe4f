/*
 * Wraps a Google native ad for the shared ad pipeline; destroying the wrapper destroys the ad.
 */
package com.elnonor.ads.google

import com.elnonor.ads.base.BaseAdObject
import com.google.android.gms.ads.nativead.NativeAd

class GoogleNativeAdObject(
    private val ttNativeAd: NativeAd
) :BaseAdObject() {
    override fun destroy() {
        ttNativeAd.destroy()
    }

    override val adObject: NativeAd
        get() = ttNativeAd
}
