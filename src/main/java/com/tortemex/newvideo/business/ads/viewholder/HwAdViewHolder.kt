/*
 * Binds a BaseInfo to a HWAdBigImageView row after setting its type to 1, loading an ad only for
 * untitled items.
 */
package com.tortemex.newvideo.business.ads.viewholder

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.widget.HWAdBigImageView

class HwAdViewHolder(private val adView: HWAdBigImageView) : RecyclerView.ViewHolder(adView) {

    fun bind(item: BaseInfo) {
        adView.setType(1)
        // TextUtils.isEmpty counts null and "" alike, so a missing title or resource_id takes the
        // same branch.
        if (TextUtils.isEmpty(item.title)) {
            adView.loadAd(item)
        }
        if (!TextUtils.isEmpty(item.resource_id)) {
            adView.getAdNativeView().show()
        }else{
            adView.getAdNativeView().hide()
        }
    }
}
