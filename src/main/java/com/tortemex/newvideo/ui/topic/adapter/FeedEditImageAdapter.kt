/*
 * Shows the media picked for a feed post as tiles, followed by one extra tile for adding more. The
 * adapter always reports one more item than the list holds and binds that last position with null
 * info. The holder turns null into the add button and a real item into a thumbnail. Clicks go out
 * through ClickListener, which the owner must set before any binding happens.
 */
package com.tortemex.newvideo.ui.topic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.video.core.utils.DateUtils

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_feed_create_image.*

class FeedEditImageAdapter(context: Context) : BaseRecyclerViewAdapter<FeedEditImageAdapter.ItemViewHolder, LocalMediaInfo>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedEditImageAdapter.ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_feed_create_image, parent, false))

    // An empty or null list still gives 1, so the add tile always shows; with three items the
    // count is 4 and position 3 is the add tile.
    override fun getItemCount() = if (items.isNullOrEmpty()) 1 else items.size + 1

    // The position equal to items.size is the slot past the data. clickListener is force-unwrapped
    // here, so binding throws if it was never assigned.
    override fun onBindViewHolder(viewHolder: FeedEditImageAdapter.ItemViewHolder, position: Int) {
        if (position == items.size) {
            viewHolder.bindData(clickListener!!, null)
        } else {
            viewHolder.bindData(clickListener!!, items[position])
        }
    }

    var clickListener: ClickListener? = null

    class ItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bindData(clickListener: ClickListener, info: LocalMediaInfo?) {
            // Holders are recycled, so the duration is hidden on every bind; only the video branch
            // shows it again.
            tv_duration.visibility = View.GONE
            if (info == null) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                val drawable = SkinManager.getInstance().getDrawable(R.drawable.feed_image_add)
                imageView.setImageDrawable(drawable)
                this.itemView.setOnClickListener {
                    clickListener.onAddClick()
                }
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                this.itemView.setOnClickListener {
                    clickListener.imageClick(info)
                }
                // Type 3 items show their duration and load their cover image; every other type
                // loads handleUrl instead.
                when (info.mediaType.toInt()) {
                    // video
                    3 -> {
                        tv_duration.visibility = View.VISIBLE
                        tv_duration.text = DateUtils.getTimeStr(info.duration.toInt())
                        GlideLoadUtils.loadImage(imageView.context, ImageUrlUtils.ImageUrl_360(info.videoCover), imageView)
                    }
                    else -> {
                        if (info.handleUrl.startsWith("http")) {
                            GlideLoadUtils.loadImage(imageView.context, ImageUrlUtils.ImageUrl_360(info.handleUrl), imageView)
                        } else
                            GlideLoadUtils.loadImage(imageView.context, "file://${info.handleUrl}", imageView)
                    }
                }
            }
        }
    }

    // The owning screen implements this: onAddClick comes from the trailing tile, and imageClick
    // comes from a media tile along with its info.
    interface ClickListener {
        fun onAddClick()

        fun imageClick(info: LocalMediaInfo)
    }
}
