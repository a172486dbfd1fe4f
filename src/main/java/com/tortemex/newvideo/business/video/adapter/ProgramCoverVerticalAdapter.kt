/*
 * Binds mixed BaseInfo items into a vertical list of covers with titles, using one layout for
 * every row. onBindViewHolder handles items whose resource_type is "ad" first and returns early,
 * showing the tag view. Every other item hides the tag and takes its image from head or icon for
 * ProgramInfo, from head for MediaInfo, or from cover otherwise. Both paths load the 360 image URL
 * variant with the same placeholder color, and route clicks through sendClickGAEvent and then
 * onItemViewDataClick.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemProgramCoverVerticalBinding
import com.tortemex.newvideo.utils.hasValue
import com.makeramen.roundedimageview.RoundedImageView

class ProgramCoverVerticalAdapter(context: Context) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_cover_vertical, parent, false)
        return ProgramCoverVerticalViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProgramCoverVerticalViewHolder) {
            // Assumes items was set before any bind; a null list throws here.
            val data = items!!
            val item = data[position]

            // This check runs before the type checks, so a ProgramInfo marked "ad" shows its cover
            // with the tag rather than its head or icon.
            if(item.resource_type == "ad"){
                // Rows are recycled, so every path sets the tag visibility; the non-ad branches
                // set GONE to undo a VISIBLE left by an earlier ad row.
                holder.tv_tag.visibility = View.VISIBLE
                GlideLoadUtils.loadImage(holder.iv_cover.context,ImageUrlUtils.ImageUrl_360(item.cover),
                    holder.iv_cover, R.color.imageview_default_color)

                holder.itemView.setOnClickListener { v ->
                    sendClickGAEvent(item, position)
                    // Requires onItemViewDataClick to be set before a row is tapped, since it is
                    // called without a null check.
                    onItemViewDataClick.onItemViewClick(v, item, position)
                }
                if (item.title.hasValue()) {
                    holder.tv_title.text = item.title
                } else {
                    // The title is cleared rather than left unchanged, so a recycled row does not
                    // keep the previous item's title.
                    holder.tv_title.text = ""
                }
                return
            }


            if (item is ProgramInfo) {
                holder.tv_tag.visibility = View.GONE
                // Head is preferred. If head has no value and icon is set, the icon is loaded
                // instead.
                if(item.head.hasValue()){
                    GlideLoadUtils.loadImage(holder.iv_cover.context, ImageUrlUtils.ImageUrl_360(item.head),
                        holder.iv_cover, R.color.imageview_default_color)
                }else{
                    GlideLoadUtils.loadImage(holder.iv_cover.context, ImageUrlUtils.ImageUrl_360(item.icon),
                        holder.iv_cover, R.color.imageview_default_color)
                }
            } else if(item is MediaInfo) {
                holder.tv_tag.visibility = View.GONE
                GlideLoadUtils.loadImage(holder.iv_cover.context, ImageUrlUtils.ImageUrl_360(item.head),
                    holder.iv_cover, R.color.imageview_default_color)
            } else {
                holder.tv_tag.visibility = View.GONE
                GlideLoadUtils.loadImage(holder.iv_cover.context,ImageUrlUtils.ImageUrl_360(item.cover),
                    holder.iv_cover, R.color.imageview_default_color)
            }

            // The listener is replaced on each bind and captures this bind's item and position.
            holder.itemView.setOnClickListener { v ->
                sendClickGAEvent(item, position)
                onItemViewDataClick.onItemViewClick(v, item, position)
            }
            if (item.title.hasValue()) {
                holder.tv_title.text = item.title
            } else {
                holder.tv_title.text = ""
            }
        }
    }

    class ProgramCoverVerticalViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Binds once per holder, so the three view fields below are looked up only when the holder
         * is created.
         */
        val viewBinding = ItemProgramCoverVerticalBinding.bind(containerView)
        val iv_cover: RoundedImageView = viewBinding.ivCover
        val tv_tag: TextView = viewBinding.tvTag
        val tv_title: TextView = viewBinding.tvTitle
    }

}
