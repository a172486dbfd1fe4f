/*
 * Binds BaseInfo items into vertical cover cards that show the creator name, an avatar and a cover
 * image. Covers ending in "gif" go through GlideLoadUtils. Every other cover is loaded as a 360
 * URL bitmap into a CustomTarget, and that target is kept on the holder. On each bind the holder's
 * previous target is cleared before a new one starts, so a recycled row does not receive an
 * earlier item's bitmap. When the bitmap arrives, its width-to-height ratio picks the scale type
 * and the corner radius.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.video.core.utils.DisplayUtils

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_awhile_cover_vertical.view.*

class AwhileCoverAdapter(context: Context) :
        BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>
        (context) {
    // Every view type gets the same vertical cover layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_awhile_cover_vertical, parent, false
        )
        return AwhileCoverVerticalViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AwhileCoverVerticalViewHolder is bound; any other holder type is left as it is.
        if (holder is AwhileCoverVerticalViewHolder) {
            val item:BaseInfo = items[position]
            holder.apply {
                itemView.tv_creator_name.text = item.subscription_name
                // Avatar and name are made visible on every bind, so a recycled view that was
                // hidden elsewhere shows them again.
                itemView.iv_avatar.visibility=View.VISIBLE
                itemView.tv_creator_name.visibility=View.VISIBLE
                itemView.iv_avatar.setData(item)
                // The listener captures the position from this bind. The GA click event is sent
                // before the shared click callback runs.
                itemView.setOnClickListener {
                    sendClickGAEvent(item, position)
                    onItemViewDataClick.onItemViewClick(it, item, position)
                }
                itemView.apply {
                    // Clearing the old target cancels its request and calls its onLoadCleared,
                    // which may put the placeholder drawable into iv_cover.
                    coverTarget?.let { Glide.with(iv_cover.context).clear(it) }
                    coverTarget = null
                    val cover: String = item.cover
                    // The match is on the text ending only, so a URL ending in "gif" with no dot
                    // also takes this path.
                    if (cover.endsWith("gif")) {
                        GlideLoadUtils.loadImage(
                                iv_cover.context,
                                item.cover,
                                iv_cover,
                                R.color.imageview_default_color
                        )
                    } else {
                        // The target is stored so the next bind of this holder can clear it.
                        coverTarget = Glide.with(iv_cover.context)
                                .asBitmap()
                                .load(ImageUrlUtils.ImageUrl_360(item.cover))
                                .placeholder(R.color.imageview_default_color)
                                .error(R.color.imageview_default_color)
                                .into(object : CustomTarget<Bitmap?>() {
                                    override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap?>?
                                    ) {
                                        val width: Int = resource.width
                                        val height: Int = resource.height
                                        // A 640x360 bitmap gives 1.78, so it uses FIT_CENTER with
                                        // square corners. A 360x640 bitmap gives 0.5625, which is
                                        // below 0.57, so it uses CENTER_CROP with 4dp rounded
                                        // corners. A height of 0 gives Infinity or NaN; Infinity
                                        // takes the first branch and NaN takes the second.
                                        val ratio = width.toFloat() / height
                                        if (ratio >= 0.57f) {
                                            iv_cover.scaleType = ImageView.ScaleType.FIT_CENTER
                                            iv_cover.setCornerRadius(0f)
                                        } else {
                                            iv_cover.scaleType = ImageView.ScaleType.CENTER_CROP
                                            iv_cover.setCornerRadius(
                                                    DisplayUtils.convertDipToPixel(
                                                            iv_cover.context,
                                                            4f
                                                    )
                                            )
                                        }
                                        iv_cover.setImageBitmap(resource)
                                    }

                                    override fun onLoadStarted(placeholder: Drawable?) {
                                        super.onLoadStarted(placeholder)
                                        setDefaultImage(placeholder)
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        super.onLoadFailed(errorDrawable)
                                        setDefaultImage(errorDrawable)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {

                                        // This does not call super, but it still shows the
                                        // placeholder like the other load callbacks.
                                        setDefaultImage(placeholder)
                                    }

                                    // A null drawable changes nothing. Otherwise the placeholder
                                    // or error drawable is stretched with FIT_XY and given 4dp
                                    // corners.
                                    fun setDefaultImage(placeholder: Drawable?) {
                                        placeholder?.let {
                                            iv_cover.scaleType = ImageView.ScaleType.FIT_XY
                                            iv_cover.setCornerRadius(
                                                    DisplayUtils.convertDipToPixel(
                                                            iv_cover.context,
                                                            4f
                                                    )
                                            )
                                            iv_cover.setImageDrawable(placeholder)
                                        }
                                    }
                                })
                    }
                }
            }
        }
    }

    class AwhileCoverVerticalViewHolder(override val containerView: View) :
            RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Holds the pending Glide target for the non-gif path. It is null for gif covers and after
         * a clear.
         */
        var coverTarget: CustomTarget<Bitmap?>? = null
    }
}
