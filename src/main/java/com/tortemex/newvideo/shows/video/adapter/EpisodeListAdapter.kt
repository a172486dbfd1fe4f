/*
 * Binds video items into the rows of an episode list, filling in the cover, the episode label, the
 * title and the playing state on each VideoListHorizontalViewHolder. The item comes from the
 * inherited items list by position, and getSelection() decides which single row is drawn as
 * playing. Each view that a branch toggles is set in both branches, so a recycled row keeps
 * nothing from its previous item. A click goes to sendClickGAEvent first and then to
 * onItemViewDataClick, if one is set.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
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
import com.makeramen.roundedimageview.RoundedImageView

class EpisodeListAdapter(context: Context) : VideoVerticalAdapter<VideoInfo>(context) {
    /**
     * When false, every bound row calls hideCreatorView; the default true leaves rows as inflated.
     */
    var hasCreatorView: Boolean = true
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound by this method.
        if (holder is VideoListHorizontalViewHolder) {

            // The `!!` throws if items is null, and position must lie inside the list.
            val videoInfo = items!![position]

            videoInfo.apply {
                GlideLoadUtils.loadImage(holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover).context, ImageUrlUtils.ImageUrl_360(cover), holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover), R.drawable.shape_default_imgview_color)

                // The label is styled on every bind, whether or not it ends up shown.
                holder.itemView.findViewById<TextView>(R.id.tv_bottom).setCornerDrawable(ContextCompat.getColor(IfengApplication.getInstance(), R.color.color_text_secondary), 2f)

                // Only episodes made of three dash-separated parts show the last two parts
                val split = episode.split("-")

                if (split.size == 3) {
                    holder.itemView.findViewById<TextView>(R.id.tv_bottom).isVisible = true
                    // For example, "a-b-c" shows "b-c"; "a-b" or "a-b-c-d" hide the label.
                    holder.itemView.findViewById<TextView>(R.id.tv_bottom).text = "${split[1]}-${split[2]}"
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_bottom).isVisible = false
                }

                holder.itemView.findViewById<TextView>(R.id.tv_video_title).text = title

                // Only the row matching the selection gets the highlight colour and the running
                // animation; every other row takes the skin's primary colour.
                if (getSelection() == position) {
                    holder.itemView.findViewById<TextView>(R.id.tv_video_title).setTextColor(ContextCompat.getColor(IfengApplication.getInstance(), R.color.color_elnonor))

                    holder.containerView!!.findViewById<LottieAnimationView>(R.id.lottie_video_playing).isVisible = true
                    holder.containerView!!.findViewById<LottieAnimationView>(R.id.lottie_video_playing).playAnimation()
                } else {

                    holder.itemView.findViewById<TextView>(R.id.tv_video_title).setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
                    holder.containerView!!.findViewById<LottieAnimationView>(R.id.lottie_video_playing).isVisible = false
                }

                // The listener is replaced on each bind, so the captured position and item match
                // the row's current data; inside apply, `this` is videoInfo.
                holder.itemView.setOnClickListener {
                    sendClickGAEvent(this, position)
                    onItemViewDataClick?.onItemViewClick(it, videoInfo, position)
                }
                if (!hasCreatorView) {
                    holder.hideCreatorView()
                }
                // The tag view is hidden for every row in this list.
                holder.itemView.findViewById<TextView>(R.id.tv_video_tag).isVisible = false
            }

        }
    }
}
