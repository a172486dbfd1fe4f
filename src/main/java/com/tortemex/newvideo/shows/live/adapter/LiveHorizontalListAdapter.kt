/*
 * Binds the cards of one horizontal live strip, and LiveMainAdapter's LiveHorizontalViewHolder
 * creates one of these adapters per strip and hands it to a TitleListView. It reuses the
 * horizontal view holder from VideoVerticalAdapter. For each row it first sets the status tag,
 * which only LiveInfo items have. It then sets the cover, duration and title, which any BaseInfo
 * has, and a click handler that opens the live page for the item's id.
 */
package com.tortemex.newvideo.shows.live.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.LiveInfo
import com.tortemex.newvideo.shows.video.adapter.VideoVerticalAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.video.core.utils.DateUtils
import com.makeramen.roundedimageview.RoundedImageView

class LiveHorizontalListAdapter(context: Context) : VideoVerticalAdapter<BaseInfo>(context) {
    /**
     * Only VideoListHorizontalViewHolder holders are bound, and any other holder passes through
     * unchanged. The tag section needs a LiveInfo, while the part after it reads only BaseInfo
     * fields.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoVerticalAdapter.VideoListHorizontalViewHolder) {
            if (items[position] is LiveInfo) {

                val liveInfo: LiveInfo = items[position] as LiveInfo

                // The tag container and the dot get rounded backgrounds with corner radii 2 and 4.
                // They are redrawn on every bind, so a reused holder always ends up with these
                // colours.
                holder.ll_tag.setCornerDrawable(Color.parseColor("#ffeb3832"), 2.toFloat())
                holder.tv_point.setCornerDrawable(Color.parseColor("#FFFFFF"), 4.toFloat())

                //小圆点闪烁动画
                val alphaAnimation = AlphaAnimation(0f, 1f)
                // Each fade from 0 to 1 lasts 500 ms and then plays in reverse, so one blink takes
                // a second and repeats forever. The animation is attached even when the status
                // below hides the dot.
                alphaAnimation.duration = 500
                alphaAnimation.repeatCount = Animation.INFINITE
                alphaAnimation.repeatMode = Animation.REVERSE
                holder.tv_point.animation = alphaAnimation
                alphaAnimation.start()

                // Status 1 shows the formatted start time without the dot. Status 2 shows the
                // fixed label together with the blinking dot. Any other status hides the
                // container, the label and the dot.
                when (liveInfo.live_status) {
                    // A null or empty start_time hides the tag for status 1, so
                    // DateFormatToLastDay is never called without a value.
                    1-> if (liveInfo.start_time != null && liveInfo.start_time != "") {
                        holder.ll_tag.visibility = View.VISIBLE
                        holder.videoTag.visibility=View.VISIBLE
                        holder.videoTag.text = DateUtils.DateFormatToLastDay(liveInfo.start_time).toString()
                        holder.tv_point.visibility=View.GONE
                    }else{
                        holder.ll_tag.visibility = View.GONE
                        holder.tv_point.visibility=View.GONE
                        holder.videoTag.visibility=View.GONE
                    }
                    2-> {
                        holder.ll_tag.visibility = View.VISIBLE
                        holder.videoTag.visibility=View.VISIBLE
                        holder.videoTag.text = "直播中"
                        holder.tv_point.visibility=View.VISIBLE
                    }
                    else -> {
                        holder.ll_tag.visibility = View.GONE
                        holder.videoTag.visibility=View.GONE
                        holder.tv_point.visibility=View.GONE
                    }
                }
            } else {
                // Items that are not LiveInfo hide only ll_tag. videoTag and tv_point are not
                // touched here.
                holder.ll_tag.visibility = View.GONE
            }

            val item = items[position]
            holder.updateSize(102)
            // The cover's URL goes through ImageUrl_750, and the placeholder drawable is passed
            // along with it. The Context comes from the cover view inside the item.
            GlideLoadUtils.loadImage(
                holder.itemView.findViewById<RoundedImageView>(R.id.iv_video_cover).context,
                ImageUrlUtils.ImageUrl_750(item.cover),
                holder.iv_cover,
                R.drawable.shape_default_imgview_color
            )

            // Only a positive duration is formatted and shown. Zero or a negative value hides the
            // label, so a reused holder never keeps an old time.
            if (item.duration > 0) {
                holder.tv_bottom.visibility = View.VISIBLE
                holder.tv_bottom.text = DateUtils.getTimeStr(item.duration)
            } else {
                holder.tv_bottom.visibility = View.GONE
            }
            holder.tv_video_title.text = item.title
            // The creator name is always hidden in this strip.
            holder.tv_creator_name.visibility = View.GONE
            // The listener captures the item and position from this bind. It logs the click first
            // and then opens the live activity with the item's id and a null third argument.
            holder.itemView.setOnClickListener {
                sendClickGAEvent(item, position)
                IntentUtils.toBusinessLiveActivity(context, item.get_id(), null)
            }
        }
    }
}
