/*
 * RecyclerView holder that passes either an AdsStreamBean or a BaseInfo on to the AdBigImageView
 * found in its item layout.
 */
package com.tortemex.newvideo.shows.common.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean
import com.tortemex.newvideo.widget.AdBigImageView

class AdBigImageViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

    /**
     * Looked up once when the holder is built, so repeated binds reuse the same view.
     */
    private val adBigImageView = contentView.findViewById<AdBigImageView>(R.id.iv_ad)

    fun bindData(adsStreamBean: AdsStreamBean) {
        adBigImageView.setAdsPageBean(adsStreamBean)
    }

    fun bindData(baseInfo: BaseInfo) {
        adBigImageView.setAdsPageBean(baseInfo)
    }
}
