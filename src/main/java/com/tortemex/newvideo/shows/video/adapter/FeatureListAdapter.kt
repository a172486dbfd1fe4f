/*
 * Binds video items into the rows of a feature list in the same way as the episode list, except
 * that the bottom label shows the item's duration rather than part of an episode string, and the
 * tag view is left untouched. Each bind sets the cover, the label, the title, the selection
 * highlight and the click handler. Every branch resets the views it changes, so recycled rows show
 * only the current item's state.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.airbnb.lottie.LottieAnimationView
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.video.core.utils.DateUtils
import com.makeramen.roundedimageview.RoundedImageView

class FeatureListAdapter(context: Context) : VideoVerticalAdapter<VideoInfo>(context) {
    /**
     * When false, each bound row calls hideCreatorView; true makes no call.
     */
    var hasCreatorView: Boolean = true
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoListHorizontalViewHolder) {
            // Throws if items is null; position is expected to index into it.
            val videoInfo = items!![position]
            videoInfo.apply {
                GlideLoadUtils.loadImage(holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover).context, ImageUrlUtils.ImageUrl_360(videoInfo.cover), holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover), R.drawable.shape_default_imgview_color)
                holder.itemView.findViewById<TextView>(R.id.tv_bottom).setCornerDrawable(ContextCompat.getColor(IfengApplication.getInstance(), R.color.color_text_secondary), 2f)

                // A duration of zero or less hides the label with GONE, so it takes no space; a
                // positive value is shown as formatted by DateUtils.getTimeStr.
                if (duration > 0) {
                    holder.itemView.findViewById<TextView>(R.id.tv_bottom).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_bottom).text = DateUtils.getTimeStr(duration)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_bottom).visibility = View.GONE
                }

                holder.itemView.findViewById<TextView>(R.id.tv_video_title).text = title

                // Exactly one position can match the selection, so at most one row shows the
                // colour and the playing animation.
                if (getSelection() == position) {
                    holder.itemView.findViewById<TextView>(R.id.tv_video_title).setTextColor(ContextCompat.getColor(IfengApplication.getInstance(), R.color.color_elnonor))

                    holder.containerView!!.findViewById<LottieAnimationView>(R.id.lottie_video_playing).isVisible = true
                    holder.containerView!!.findViewById<LottieAnimationView>(R.id.lottie_video_playing).playAnimation()
                } else {

                    // Unselected titles take their colour from SkinManager, so they follow the
                    // active skin, while the selected colour comes from application resources.
                    holder.itemView.findViewById<TextView>(R.id.tv_video_title).setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
                    holder.containerView!!.findViewById<LottieAnimationView>(R.id.lottie_video_playing).isVisible = false
                }

                // The listener is set again on each bind so that it reports this row's current
                // item and position.
                holder.itemView.setOnClickListener {
                    sendClickGAEvent(this, position)
                    onItemViewDataClick?.onItemViewClick(it, videoInfo, position)
                }
                if (!hasCreatorView) {
                    holder.hideCreatorView()
                }
            }

        }
    }
}
