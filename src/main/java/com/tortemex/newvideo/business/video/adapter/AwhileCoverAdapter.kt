/*
 * Binds each BaseInfo item to a vertical cover card that shows the creator's name, the avatar and
 * a cover image. A cover whose URL ends in "gif" goes to GlideLoadUtils unchanged. Every other
 * cover is loaded by Glide as a Bitmap into a CustomTarget, which picks the scale type and corner
 * radius from the image's aspect ratio. That target is kept on the holder so the next bind of the
 * same holder can clear it first, and a slow earlier load can't land on a recycled row. A click
 * records a click event and then goes to onItemViewDataClick.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemAwhileCoverVerticalBinding

class AwhileCoverAdapter(context: Context) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {

    /**
     * Caches the views once per inflated row. coverTarget holds the Glide bitmap load for the
     * current bind, pending or finished, and is null when the cover took the gif path.
     */
    class AwhileCoverVerticalViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val viewBind = ItemAwhileCoverVerticalBinding.bind(containerView)
        val iv_avatar = viewBind.ivAvatar
        val iv_cover = viewBind.ivCover
        val tv_creator_name = viewBind.tvCreatorName
        var coverTarget: CustomTarget<Bitmap>? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AwhileCoverVerticalViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_awhile_cover_vertical, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AwhileCoverVerticalViewHolder) {
            // items must be non-null when binding; the !! throws otherwise.
            val data = items!![position]
            holder.tv_creator_name.text = data.subscription_name
            holder.iv_avatar.isVisible = true
            holder.tv_creator_name.isVisible = true
            holder.iv_avatar.setData(data)
            // The listener is replaced on every bind, so it holds the data and position of the
            // item bound here.
            holder.itemView.setOnClickListener {
                sendClickGAEvent(data, position)
                onItemViewDataClick.onItemViewClick(it, data, position)
            }
            // Cancels the load from this holder's previous bind before a new one starts. Glide
            // then calls onLoadCleared on that target, which swaps the old bitmap for the
            // placeholder.
            holder.coverTarget?.let { Glide.with(holder.iv_cover.context).clear(it) }
            holder.coverTarget = null
            // The match is case-sensitive, so a URL ending in "GIF" takes the bitmap path below.
            // The gif path also uses the raw URL, not ImageUrl_360.
            if (data.cover.endsWith("gif")) {
                GlideLoadUtils.loadImage(
                        holder.iv_cover.context,
                        data.cover,
                        holder.iv_cover,
                        R.color.imageview_default_color
                )
            } else {
                holder.coverTarget = Glide.with(holder.iv_cover.context)
                        .asBitmap()
                        .load(ImageUrlUtils.ImageUrl_360(data.cover))
                        .placeholder(R.color.imageview_default_color)
                        .error(R.color.imageview_default_color)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                            ) {
                                // Width over height. For example, 1080x1920 gives 0.5625, which is
                                // below 0.57, so the cover uses CENTER_CROP with 4dp corners.
                                // 720x1080 gives about 0.667, so it uses FIT_CENTER with square
                                // corners.
                                val proportion = 1f * resource.width / resource.height
                                if (proportion >= 0.57f) {
                                    holder.iv_cover.scaleType = ImageView.ScaleType.FIT_CENTER
                                    holder.iv_cover.cornerRadius = .0f
                                } else {
                                    holder.iv_cover.scaleType = ImageView.ScaleType.CENTER_CROP//铺满,居中剪切框
                                    holder.iv_cover.cornerRadius =
                                            DisplayUtils.convertDipToPixel(holder.iv_cover.context, 4f).toFloat()
                                }
                                holder.iv_cover.setImageBitmap(resource)
                            }

                            // Resets the scale type and radius along with the image, because a
                            // recycled holder may still carry FIT_CENTER and a zero radius from an
                            // earlier cover.
                            override fun onLoadStarted(placeholder: Drawable?) {
                                super.onLoadStarted(placeholder)
                                setDefaultImage(placeholder)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                setDefaultImage(errorDrawable)
                            }

                            // Glide may reuse the bitmap once the target is cleared, so the view
                            // has to stop showing it here.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                setDefaultImage(placeholder)
                            }

                            // A null drawable changes nothing and leaves whatever the view already
                            // shows. The placeholder and the error both use the same color
                            // resource, stretched with FIT_XY and given 4dp corners.
                            fun setDefaultImage(placeholder: Drawable?) {
                                placeholder?.let {
                                    holder.iv_cover.scaleType = ImageView.ScaleType.FIT_XY
                                    holder.iv_cover.cornerRadius = DisplayUtils.convertDipToPixel(holder.iv_cover.context, 4f).toFloat()
                                    holder.iv_cover.setImageDrawable(it)
                                }
                            }
                        })
            }
        }
    }
}
