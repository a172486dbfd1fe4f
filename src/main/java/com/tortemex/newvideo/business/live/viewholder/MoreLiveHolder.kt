/*
 * Binds one entry of a list of further live streams, setting its title and cover image. The status
 * badge text and color come from the stream's live_status, and the white dot is shown only while
 * the stream is live. getStatus later reads back the badge text set here, so it reflects the last
 * bind.
 */
package com.tortemex.newvideo.business.live.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.LiveInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemMoreLiveBinding
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.utils.show

class MoreLiveHolder(private val itemBinding: ItemMoreLiveBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    private val context = itemView.context

    //获取当前直播状态
    fun getStatus(): String {
        // Returns the localized label from the last bind, or the text the view held before if the
        // status code matched no case.
        return itemBinding.tvStatus.text.toString()
    }

    fun bind(liveInfo: LiveInfo) {
        itemBinding.run {
            //初始化View
            point.hide()
            //绑定数据
            tvTitle.text = liveInfo.title
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(liveInfo.cover), ivCover)

            // Codes other than 1 to 4 leave the status text and badge color from the previously
            // bound item.
            when (liveInfo.live_status) {
                //未开始
                1 -> {
                    tvStatus.text = getLocalString(R.string.live_coming_soon)
                    containerStatus.setCornerDrawable(ContextCompat.getColor(context, R.color.color_red), 2f)
                }
                //直播中
                2 -> {
                    tvStatus.text = getLocalString(R.string.live_brodcasting_1)
                    containerStatus.setCornerDrawable(ContextCompat.getColor(context, R.color.color_red), 2f)
                    // The dot is hidden at the start of every bind, so a recycled row shows it
                    // only while status is 2.
                    point.show()
                    point.setCornerDrawable(ContextCompat.getColor(context, R.color.white), 4f)
                }
                //直播结束
                3 -> {
                    tvStatus.text = getLocalString(R.string.live_finish)
                    containerStatus.setCornerDrawable(ContextCompat.getColor(context, R.color.color_text_secondary), 2f)
                }
                //回放
                4 -> {
                    tvStatus.text = getLocalString(R.string.live_playback)
                    containerStatus.setCornerDrawable(ContextCompat.getColor(context, R.color.google_blue), 2f)
                }
            }
        }
    }
}
