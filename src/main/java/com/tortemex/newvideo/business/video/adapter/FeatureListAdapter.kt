/*
 * Binds VideoInfo items as feature rows with a cover, a title, a duration label, and a playing
 * animation with an accent title color at the selected position. The steps match the episode list,
 * except that the label under the cover comes from the duration rather than an episode string, and
 * the tag view isn't touched here.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.VideoInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.setCornerDrawable

class FeatureListAdapter(context: Context) : VideoVerticalAdapter<VideoInfo>(context) {

    var hasCreatorView = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoListHorizontalViewHolder) {
            // items must be non-null when binding; the !! throws otherwise.
            val data = items!![position]
            GlideLoadUtils.loadImage(
                    holder.iv_video_cover.context,
                    ImageUrlUtils.ImageUrl_360(data.cover),
                    holder.iv_video_cover,
                    R.drawable.shape_default_imgview_color
            )
            holder.tv_bottom.setCornerDrawable(
                    ContextCompat.getColor(
                            IfengApplication.getInstance(),
                            R.color.color_text_secondary
                    ), 2f
            )
            val duration = data.duration
            // A duration of zero or less hides the label instead of showing a formatted zero.
            // Positive values are formatted by DateUtils.getTimeStr.
            if (duration > 0) {
                holder.tv_bottom.isVisible = true
                holder.tv_bottom.text = DateUtils.getTimeStr(duration)
            } else {
                holder.tv_bottom.isGone = true
            }
            holder.tv_video_title.text = data.title
            // The highlight set in this branch is undone in the other, since a recycled holder may
            // have been the selected row before.
            if (getSelection() == position) {
                holder.tv_video_title.setTextColor(
                    ContextCompat.getColor(
                        IfengApplication.getInstance(),
                        R.color.color_elnonor
                    )
                )
                holder.lottie_video_playing.isVisible = true
                holder.lottie_video_playing.playAnimation()
            } else {
                holder.tv_video_title.setTextColor(
                    SkinManager.getInstance().getColor(R.color.color_text_primary)
                )
                holder.lottie_video_playing.isVisible = false
            }
            // Records the click event, then passes the view, the item and the position from bind
            // time to the listener if one is set.
            holder.itemView.setOnClickListener {
                sendClickGAEvent(data, position)
                onItemViewDataClick?.onItemViewClick(it, data, position)
            }
            // The flag is read on each bind, so it only affects rows bound after it is set.
            if (!hasCreatorView) {
                holder.hideCreatorView()
            }
        }
    }
}
