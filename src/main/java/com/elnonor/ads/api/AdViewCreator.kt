/*
 * Creates platform-specific containers for several native ad layouts. Every method may return
 * null, so callers must handle a missing view.
 */
package com.elnonor.ads.api

import android.content.Context

import com.elnonor.ads.base.BaseAdView

interface AdViewCreator {
    fun createNativeHeadView(context: Context): BaseAdView?

    fun createNativeOverlayView(context: Context): BaseAdView?

    fun createNativeLTRIView(context: Context): BaseAdView?

    /**
     * 竖版原生广告容器
     */
    fun createNativeVerticalView(context: Context): BaseAdView?
}
