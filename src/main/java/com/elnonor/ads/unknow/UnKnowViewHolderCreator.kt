/*
 * Gives every native layout the same kind of placeholder holder around a bare View. Its binding
 * and listener setup do nothing, so the item shows no ad content.
 */
package com.elnonor.ads.unknow

import android.content.Context
import android.view.View

import com.elnonor.ads.api.AdRenderListener
import com.elnonor.ads.api.ViewHolderCreator
import com.elnonor.ads.base.BaseThirdAdViewHolder
import com.elnonor.ads.core.ThirdAdsInfo

class UnKnowViewHolderCreator:ViewHolderCreator{
    override fun createNativeLTRIViewHolder(context: Context): BaseThirdAdViewHolder {
        // Each call makes a fresh empty View, so holders never share an item view.
        return UnKnowAdViewCreator(View(context))
    }

    override fun createNativeVerticalViewHolder(context: Context): BaseThirdAdViewHolder {
        return UnKnowAdViewCreator(View(context))
    }

    override fun createNativeOverlayViewHolder(context: Context): BaseThirdAdViewHolder {
        return UnKnowAdViewCreator(View(context))
    }

    /**
     * As an inner class, each holder keeps a reference to the creator that made it.
     */
    inner class UnKnowAdViewCreator(view: View) : BaseThirdAdViewHolder(view) {
        override  fun bindData(adObject: ThirdAdsInfo) {

        }

        override fun setRenderListener(adRenderListener: AdRenderListener?) {
        }
    }
}
