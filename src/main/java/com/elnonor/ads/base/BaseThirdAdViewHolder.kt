/*
 * RecyclerView holder base that subclasses fill with ad data and a render listener.
 */
package com.elnonor.ads.base

import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.ads.api.AdRenderListener
import com.elnonor.ads.core.ThirdAdsInfo

abstract class BaseThirdAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {


    abstract fun bindData(adObject: ThirdAdsInfo)

    abstract fun setRenderListener(adRenderListener: AdRenderListener?)

    /**
     * Accepts only FrameLayout params and replaces the item view's layout params outright.
     */
    fun setLayoutParams(params: FrameLayout.LayoutParams) {
        itemView.layoutParams = params
    }
}
