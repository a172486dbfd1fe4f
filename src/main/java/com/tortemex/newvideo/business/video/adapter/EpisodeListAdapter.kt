/*
 * Binds VideoInfo items as episode rows: cover, title, an episode label under the cover, and a
 * playing animation with an accent title color on the row at the selected position. Each state set
 * in one branch is reset in the other, because holders are reused across positions. Clicks record
 * an event and then go to the item listener, if one is set.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.VideoInfo
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.setCornerDrawable

class EpisodeListAdapter(context: Context) : VideoVerticalAdapter<VideoInfo>(context) {

    var hasCreatorView = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoListHorizontalViewHolder) {
            val data = items[position]
            GlideLoadUtils.loadImage(
                    holder.iv_video_cover.context,
                    ImageUrlUtils.ImageUrl_360(data.cover),
                    holder.iv_video_cover,
                    R.drawable.shape_default_imgview_color
            )
            // The label background is styled on every bind, whether or not the label ends up
            // visible.
            holder.tv_bottom.setCornerDrawable(
                    ContextCompat.getColor(
                            IfengApplication.getInstance(),
                            R.color.color_text_secondary
                    ), 2f
            )
            val episode = data.episode
            // Only a value with exactly three dash-separated parts shows a label, built from the
            // last two parts. "a-b-c" shows "b-c", while "a-b" or "a-b-c-d" hide the label.
            val split = episode.split("-")
            if (split.size == 3) {
                holder.tv_bottom.isVisible = true
                holder.tv_bottom.text = split[1] + "-" + split[2]
            } else {
                holder.tv_bottom.isGone = true
            }
            holder.tv_video_title.text = data.title
            // Other rows get the skin's primary text color and a hidden animation, which undoes a
            // highlight left by an earlier bind.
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
            holder.itemView.setOnClickListener {
                sendClickGAEvent(data, position)
                onItemViewDataClick?.onItemViewClick(it, data, position)
            }
            // Only the false case acts here. The flag is read on each bind, so it has to be set
            // before rows are bound.
            if (!hasCreatorView) {
                holder.hideCreatorView()
            }
            // The tag view is hidden on every row of this list.
            holder.tv_video_tag.isGone = true
        }
    }
}
