/*
 * Feeds VideoInfo items into a RecyclerView through the base adapter, which also handles empty and
 * error rows. The content view type comes from isVideoDetail, and a left-image, right-text holder
 * is built for it. Binding marks the row at selectedPosition with a highlight colour and a playing
 * animation, and resets every other row because holders are reused. A row tap sends a click event
 * and then calls onItemViewDataClick with the item and its position. The network error row's
 * button calls onRefreshCallback.retry(). selectedPosition and isVideoDetail are read only while
 * rows bind, so changes show once rows are bound again.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.viewholder.CommonLeftImageRightTextViewHolder
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.videoplayer.adapter.VerticalColumnVideoAdapter
import com.tortemex.newvideo.widget.FengTextView
import com.tortemex.newvideo.widget.RoundedMaskImageView
import com.tortemex.video.core.utils.DateUtils
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.android.extensions.LayoutContainer

class VideoHorizontalAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo>(context) {

    /**
     * View type returned for every content row while isVideoDetail is true; otherwise every row
     * gets 2.
     */
    val CONTENT_VIEW_FROM_VIDEODETAIL = 120
    /**
     * Adapter position of the row drawn as currently playing; -1 matches no position, so by
     * default no row is highlighted.
     */
    var selectedPosition: Int = -1
    /**
     * Receives retry() when the user taps the error row's button; if it is null, that button does
     * nothing.
     */
    var onRefreshCallback: OnRefreshCallback? = null
    /**
     * Switches the content view type for all rows at once, read in getItemViewContentType.
     */
    var isVideoDetail: Boolean = false


    /**
     * The result does not depend on position: isVideoDetail true gives 120 for each row, false
     * gives 2.
     */
    override fun getItemViewContentType(position: Int): Int {
        if (isVideoDetail) {
            return CONTENT_VIEW_FROM_VIDEODETAIL
        }
        return 2
    }

    /**
     * Both branches return a CommonLeftImageRightTextViewHolder from the same binding layout and
     * differ only in the second constructor argument: 1 for the detail type, 2 otherwise.
     */
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == CONTENT_VIEW_FROM_VIDEODETAIL) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_column_video_vertical, parent, false)
            view.tag = ColumnViewHolder(view)
            val binding = ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = CommonLeftImageRightTextViewHolder(binding, 1)
        } else {
            val binding = ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false)
            viewHolder = CommonLeftImageRightTextViewHolder(binding, 2)
        }
        return viewHolder
    }

    override fun getNetworkErrorViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return super.getNetworkErrorViewHolder(parent, viewType)
    }

    /**
     * The error row is handled here rather than in the base class so its retry button gets a
     * listener; every other row falls through to the base implementation.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // -273 is the network error item type
        if (getItemViewType(position) == -273) {
            val button = viewHolder.itemView.findViewById<TextView>(R.id.item_data_network_error_button)
            button.setOnClickListener {
                onRefreshCallback?.retry()
            }
            return
        }
        super.onBindViewHolder(viewHolder, position)
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoListVerticalViewHolder) {
            val videoInfo = items!![position]
            holder.bindValue(videoInfo)
            // The listener captures position as it was at this bind, and the click event is sent
            // before the item click callback runs.
            holder.itemView.setOnClickListener { view ->
                sendClickGAEvent(videoInfo, position)
                onItemViewDataClick?.onItemViewClick(view, videoInfo, position)
            }
        } else if (holder is CommonLeftImageRightTextViewHolder) {
            val videoInfo = items!![position]
            holder.bindData(videoInfo)
            // Both branches set the title colour and the animation's visibility, because a
            // recycled holder may still show the previous row's highlight.
            if (selectedPosition == position) {
                holder.titleTextView.setTextColor(ContextCompat.getColor(IfengApplication.getInstance(), R.color.color_elnonor))
                holder.lottieVideoPlaying.visibility = View.VISIBLE
                holder.lottieVideoPlaying.playAnimation()
            } else {
                // The non-selected title colour comes from SkinManager so it follows the active
                // skin, while the selected colour is read straight from app resources.
                holder.titleTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
                holder.lottieVideoPlaying.visibility = View.GONE
            }
            holder.itemView.setOnClickListener { view ->
                sendClickGAEvent(videoInfo, position)
                onItemViewDataClick?.onItemViewClick(view, videoInfo, position)
            }
        }
    }

    class VideoListVerticalViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Looks up each child view by id on every bind and fills it from videoInfo; the cover
         * loads from the URL given by ImageUrlUtils.ImageUrl_360, with a placeholder drawable.
         */
        fun bindValue(videoInfo: VideoInfo) {
            val iv_video_cover = containerView.findViewById<RoundedImageView>(R.id.iv_video_cover)
            val tv_video_duration = containerView.findViewById<FengTextView>(R.id.tv_video_duration)
            val tv_video_title = containerView.findViewById<FengTextView>(R.id.tv_video_title)
            val tv_creator_name = containerView.findViewById<FengTextView>(R.id.tv_creator_name)
            val tv_video_tag = containerView.findViewById<TextView>(R.id.tv_video_tag)
            GlideLoadUtils.loadImage(iv_video_cover.context, ImageUrlUtils.ImageUrl_360(videoInfo.cover),
                    iv_video_cover, R.drawable.shape_default_imgview_color)
            val duration = videoInfo.duration
            tv_video_duration.setCornerDrawable(ContextCompat.getColor(IfengApplication.getInstance(), R.color.color_text_secondary), 2f)
            // Only a positive duration is shown; zero or a negative value hides the label, so a
            // duration of 0 leaves it GONE.
            if (duration > 0) {
                tv_video_duration.visibility = View.VISIBLE
                tv_video_duration.text = DateUtils.getTimeStr(duration)
            } else {
                tv_video_duration.visibility = View.GONE
            }
            tv_video_title.text = videoInfo.title
            tv_creator_name.text = videoInfo.program_name
            // The count line is written only when counter exists. It joins episode, a middle dot,
            // the read count formatted by CounterObservableSources and a fixed suffix.
            if (videoInfo.counter != null) {
                val tv_create_time_and_read_count = containerView.findViewById<FengTextView>(R.id.tv_create_time_and_read_count)
                tv_create_time_and_read_count.text = videoInfo.episode + " · " + CounterObservableSources.counterNumber2String(videoInfo.counter.read,
                        IfengApplication.getInstance()) + " 次觀看"
            }

            // Exact string match on resource_type: only "ad" shows the tag label, and any other
            // value hides it.
            if (videoInfo.resource_type == "ad") {
                tv_video_tag.text = "推廣"
                tv_video_tag.visibility = View.VISIBLE
            } else {
                tv_video_tag.visibility = View.GONE
            }
        }
    }

    /**
     * Declared inner so that judgeSelect can read the adapter's selectedPosition.
     */
    inner class ColumnViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bindValue(videoInfo: VideoInfo) {
            val tv_time_video_small = containerView.findViewById<TextView>(R.id.tv_time_video_small)
            val iv_column_video_pic = containerView.findViewById<RoundedMaskImageView>(R.id.iv_column_video_pic)
            val tv_title = containerView.findViewById<TextView>(R.id.tv_title)
            val tv_program_name = containerView.findViewById<TextView>(R.id.tv_program_name)
            val tv_time = containerView.findViewById<TextView>(R.id.tv_time)
            // Only exactly 0 hides the duration; any other value, negative included, is formatted
            // by VerticalColumnVideoAdapter.formatTimeS.
            if (videoInfo.duration == 0) {
                tv_time_video_small.visibility = View.GONE
            } else {
                tv_time_video_small.visibility = View.VISIBLE
                tv_time_video_small.text = VerticalColumnVideoAdapter.formatTimeS(videoInfo.duration)
            }
            Glide.with(containerView.context).load(ImageUrlUtils.ImageUrl_360(videoInfo.cover)).into(iv_column_video_pic)
            tv_title.text = videoInfo.title
            tv_program_name.text = videoInfo.program_name
            val time = videoInfo.episode
            // Here the read count is shown unformatted and only when it is non-zero, so an item
            // with 0 reads shows just the episode text.
            if (videoInfo.counter != null && videoInfo.counter.read != 0) {
                val readNum = videoInfo.counter.read
                tv_time.text = "$time · $readNum 次觀看"
            } else {
                tv_time.text = time
            }
        }

        /**
         * The selected row gets the highlight title colour and a visible playing animation. Every
         * other row gets the primary title colour and an INVISIBLE animation, which still keeps
         * its space in the layout.
         */
        fun judgeSelect(currentPos: Int) {
            val tv_title = containerView.findViewById<TextView>(R.id.tv_title)
            val lottie_video_playing = containerView.findViewById<LottieAnimationView>(R.id.lottie_video_playing)
            if (currentPos == selectedPosition) {
                tv_title.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor))
                containerView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background))
                lottie_video_playing.visibility = View.VISIBLE
                // Posting runs playAnimation later from the view's message queue, not during this
                // call.
                containerView.post { lottie_video_playing.playAnimation() }
            } else {
                tv_title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
                containerView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.list_item_background))
                lottie_video_playing.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Its retry() is called only from the network error row's button listener in onBindViewHolder.
     */
    interface OnRefreshCallback {
        fun retry()
    }
}
