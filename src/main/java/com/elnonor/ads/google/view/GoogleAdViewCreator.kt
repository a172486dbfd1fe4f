/*
 * Maps each native layout kind that AdViewCreator asks for to a Google-specific BaseAdView,
 * building a new view from the given context on every call.
 */
package com.elnonor.ads.google.view

import android.content.Context
import com.elnonor.ads.api.AdViewCreator
import com.elnonor.ads.base.BaseAdView

class GoogleAdViewCreator : AdViewCreator {
    override fun createNativeLTRIView(context: Context): BaseAdView {
        return GoogleAdLTtRIView(context)
    }

    override fun createNativeVerticalView(context: Context): BaseAdView {
        return GoogleAdVerticalView(context)
    }

    override fun createNativeOverlayView(context: Context): BaseAdView {
        return GoogleAdOverlayView(context)
    }

    /**
     * The head layout is served by the video view class.
     */
    override fun createNativeHeadView(context: Context): BaseAdView {
        return GoogleAdVideoView(context)
    }
}
