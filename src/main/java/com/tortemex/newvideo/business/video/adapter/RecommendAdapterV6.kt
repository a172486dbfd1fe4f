/*
 * Binds VideoInfo items to recommendation cards. Each card shows the cover, an optional duration
 * label, the title, the creator name and an avatar. A click first sends a GA event for the item
 * and its position, then passes the view, item and position to the onItemViewDataClick listener,
 * if one is set.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.VideoInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemVideoRecommendV6Binding

class RecommendAdapterV6(context: Context) : BaseEmptyRecyclerViewAdapter<RecommendAdapterV6.RecommendViewHolder,VideoInfo>(context)  {


    /**
     * One fixed type is returned for every position, so all content rows share this holder and
     * layout.
     */
    override fun getItemViewContentType(position: Int): Int {
        return -2
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val binding = ItemVideoRecommendV6Binding.inflate(LayoutInflater.from(context),parent,false)
        return RecommendViewHolder(binding)
    }

    override fun bindContentViewHolder(viewHolder: RecommendViewHolder, position: Int) {
        // items is force-unwrapped, so the list must already be set whenever a content row is
        // bound.
        val videoInfo = items!![position]
        viewHolder.bindData(videoInfo)
        // The listener is replaced on each bind, so it always captures the item and position of
        // the row's latest binding.
        viewHolder.itemView.setOnClickListener { v ->
            sendClickGAEvent(videoInfo, position)

            onItemViewDataClick?.onItemViewClick(v, videoInfo, position)

        }
    }

    inner class RecommendViewHolder(private val viewBinding: ItemVideoRecommendV6Binding )  : RecyclerView.ViewHolder(viewBinding.root) {
        fun bindData(videoInfo: VideoInfo) {
            GlideLoadUtils
                .loadImage(itemView.context,
                    ImageUrlUtils.ImageUrl_360(videoInfo.cover),
                    viewBinding.ivVideoCover,
                    R.drawable.shape_default_imgview_color)

            // Recycled holders keep their old visibility, so both branches must set it. A duration
            // of 0 or less hides the label with GONE, and any positive value is shown as text
            // formatted by DateUtils.
            if(videoInfo.duration > 0){
                viewBinding.tvBottom.visibility = View.VISIBLE
                viewBinding.tvBottom.text = DateUtils.getTimeStr(videoInfo.duration)
            }else{
                viewBinding.tvBottom.visibility = View.GONE
            }

            viewBinding.tvVideoTitle.text = videoInfo.title
            viewBinding.tvCreatorName.text = videoInfo.subscription_name
            viewBinding.ivAvatar.setData(videoInfo)
        }
    }
}
