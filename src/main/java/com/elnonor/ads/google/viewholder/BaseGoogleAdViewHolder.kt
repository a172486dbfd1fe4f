/*
 * Binds Google native ads in a list view holder whose root view must be a GoogleAdView. Both the
 * ad data and the render listener are passed on to that view.
 */
package com.elnonor.ads.google.viewholder

import android.view.View

import com.elnonor.ads.api.AdRenderListener
import com.elnonor.ads.base.BaseThirdAdViewHolder
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.ads.google.GoogleNativeAdObject
import com.elnonor.ads.google.view.GoogleAdView

open class BaseGoogleAdViewHolder(view: View) : BaseThirdAdViewHolder(view) {


    /**
     * The cast runs at construction, so a root view of any other type throws ClassCastException
     * there.
     */
    private val googleAdView: GoogleAdView = itemView as GoogleAdView

    override  fun bindData(adObject: ThirdAdsInfo) {
        val data = adObject.adObject
        // Any other ad object is ignored and the view is left unchanged.
        if (data is GoogleNativeAdObject) {
            googleAdView.bindData(data.adObject)
        }
    }

    override fun setRenderListener(adRenderListener: AdRenderListener?) {
        googleAdView.adRenderListener = adRenderListener
    }
}
