/*
 * Shows the picked local media as cells, followed by one trailing cell that asks to add more. The
 * media comes from the base adapter's items list. Every cell sends its taps to clickListener,
 * which must be set before any cell is bound. Video items show a formatted duration over their
 * cover image, and image items load from either a remote URL or a local path.
 */
package com.tortemex.newvideo.business.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo

class FeedEditImageAdapter(context: Context) : BaseRecyclerViewAdapter<FeedEditImageAdapter.ItemViewHolder, LocalMediaInfo>(context) {

    /**
     * Must be set before the first bind, because onBindViewHolder dereferences it with !! for
     * every cell.
     */
    var clickListener: ClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_feed_create_image, parent, false))
    }

    // One extra cell at the end for the "add" button
    override fun getItemCount(): Int {
        // For example, three items give four cells, where positions 0–2 are media and position 3
        // is the add cell; a null or empty list still yields the single add cell.
        return if (items.isNullOrEmpty()) 1 else items.size + 1
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // The last position equals the item count and has no backing item, so it is bound with
        // null to draw the add cell.
        if (position == items.size) {
            viewHolder.bindData(clickListener!!, null)
        } else {
            viewHolder.bindData(clickListener!!, items.get(position))
        }
    }

    interface ClickListener {
        fun imageClick(info: LocalMediaInfo)
        fun onAddClick()
    }

    class ItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        private val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)

        private val imageView: ImageView = itemView.findViewById(R.id.imageView)

        fun bindData(clickListener: ClickListener, info: LocalMediaInfo?) {
            // Hidden first because holders are recycled, so a video's duration label would
            // otherwise stay visible on an image or add cell.
            tvDuration.visibility = View.GONE
            if (info == null) {
                // The add icon is fit-centered while media is center-cropped; the click listener
                // is replaced on every bind so a recycled cell never keeps a previous item's
                // callback.
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                val drawable = SkinManager.getInstance().getDrawable(R.drawable.feed_image_add)
                imageView.setImageDrawable(drawable)
                containerView.setOnClickListener {
                    clickListener.onAddClick()
                }
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                containerView.setOnClickListener {
                    clickListener.imageClick(info)
                }
                // 3 = video
                if (info.mediaType == 3) {
                    tvDuration.visibility = View.VISIBLE
                    tvDuration.text = DateUtils.getTimeStr(info.duration.toInt())
                    GlideLoadUtils.loadImage(imageView.context, ImageUrlUtils.ImageUrl_360(info.videoCover), imageView)
                } else {
                    // Remote URLs are resized through ImageUrl_360, while local values are loaded
                    // as they are.
                    if (info.handleUrl.startsWith("http")) {
                        GlideLoadUtils.loadImage(imageView.context, ImageUrlUtils.ImageUrl_360(info.handleUrl), imageView)
                    } else {
                        GlideLoadUtils.loadImage(imageView.context, if (info.handleUrl.contains("://")) info.handleUrl else "file://${info.handleUrl}", imageView)
                    }
                }
            }
        }
    }
}
