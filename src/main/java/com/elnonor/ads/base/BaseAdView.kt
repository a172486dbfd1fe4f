/*
 * FrameLayout base for native ad views. bindData and setMediaContentAspectRatio do nothing unless
 * a subclass overrides them.
 */
package com.elnonor.ads.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.elnonor.ads.api.AdRenderListener
import com.elnonor.ads.core.ThirdAdsInfo

open class BaseAdView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    var adRenderListener: AdRenderListener? = null
    open fun bindData(thirdAdsInfo: ThirdAdsInfo) = Unit

    open fun setMediaContentAspectRatio(aspectRatio: String) = Unit

    /**
     * Ratio strings in width:height form, matching the string parameter of
     * setMediaContentAspectRatio.
     */
    companion object {
        const val ASPECT_RATIO_16_9 = "16:9"
        const val ASPECT_RATIO_21_9 = "21:9"
    }
}
