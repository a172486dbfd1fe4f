/*
 * Holds one RecyclerView row whose layout has an AdBigImageView under R.id.iv_ad, and hands that
 * view either an AdsStreamBean or a BaseInfo through setAdsPageBean.
 */
package com.tortemex.newvideo.business.ads.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.widget.AdBigImageView

class AdBigImageViewHolder : RecyclerView.ViewHolder {

    private val adBigImageView: AdBigImageView

    constructor(contentView: View) : super(contentView) {
        adBigImageView = contentView.findViewById(R.id.iv_ad)
    }

    /**
     * warpContent defaults to false and is passed unchanged to the view's setAdsPageBean.
     */
    fun bindData(adsStreamBean: AdsStreamBean, warpContent: Boolean = false) {
        adBigImageView.setAdsPageBean(adsStreamBean, warpContent)
    }

    fun bindData(baseInfo: BaseInfo) {
        adBigImageView.setAdsPageBean(baseInfo)
    }
}
