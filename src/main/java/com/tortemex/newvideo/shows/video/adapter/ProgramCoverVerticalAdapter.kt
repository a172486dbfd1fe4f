/*
 * Shows BaseInfo items as vertical cover cards, each with an image, a title and a tag that only
 * ads show. There is one holder type. onBindViewHolder picks the image field by item kind: ads use
 * cover, ProgramInfo uses head or falls back to icon, MediaInfo uses head, and every other item
 * uses cover. Every image passes through ImageUrlUtils.ImageUrl_360 and GlideLoadUtils with the
 * same default-colour placeholder. A tap first sends a click event and then forwards the item and
 * position to onItemViewDataClick.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MediaInfo
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.hasValue

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_program_cover_vertical.view.*

class ProgramCoverVerticalAdapter(context: Context) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {

    // viewType is ignored, so every row gets the same layout and holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_cover_vertical, parent, false)
        return ProgramCoverVerticalViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProgramCoverVerticalViewHolder) {
            // items must be set before any bind, since the !! throws on null.
            val itemData = this.items!![position]
            // The ad check comes before the type checks, so an ad that is also a ProgramInfo still
            // shows its cover rather than its head or icon.
            if (itemData.resource_type == "ad") {
                // Holders are recycled, so every branch sets the tag's visibility: VISIBLE for ads
                // and GONE otherwise. Without this, a reused ad card would keep its tag.
                holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                GlideLoadUtils.loadImage(holder.itemView.iv_cover.context, ImageUrlUtils.ImageUrl_360(itemData.cover), holder.itemView.iv_cover,
                        R.color.imageview_default_color)
                holder.itemView.setOnClickListener {
                    sendClickGAEvent(itemData,position)
                    onItemViewDataClick.onItemViewClick(it, itemData, position)
                }
                if (itemData.title.hasValue()) {
                    holder.itemView.tv_title.text = itemData.title
                } else {
                    // The title is cleared rather than left alone so that a recycled card never
                    // shows the previous item's title.
                    holder.itemView.tv_title.text = ""
                }
                // Returning here skips the shared listener and title code below, which this branch
                // has already done for the ad.
                return
            }
            if (itemData is ProgramInfo) {
                holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                // An empty head falls back to icon. For example, a program with no head but with
                // an icon shows the icon at the 360 size.
                if (itemData.head.hasValue()) {
                    GlideLoadUtils.loadImage(holder.itemView.iv_cover.context, ImageUrlUtils.ImageUrl_360(itemData.head), holder.itemView.iv_cover,
                            R.color.imageview_default_color)
                } else {
                    GlideLoadUtils.loadImage(holder.itemView.iv_cover.context, ImageUrlUtils.ImageUrl_360(itemData.icon), holder.itemView.iv_cover,
                            R.color.imageview_default_color)
                }
            } else if (itemData is MediaInfo) {
                holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                GlideLoadUtils.loadImage(holder.itemView.iv_cover.context, ImageUrlUtils.ImageUrl_360(itemData.head), holder.itemView.iv_cover,
                        R.color.imageview_default_color)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                GlideLoadUtils.loadImage(holder.itemView.iv_cover.context, ImageUrlUtils.ImageUrl_360(itemData.cover), holder.itemView.iv_cover,
                        R.color.imageview_default_color)
            }
            // The click event is sent before the listener runs, using the same item and position
            // that the listener gets.
            holder.itemView.setOnClickListener {
                sendClickGAEvent(itemData,position)
                onItemViewDataClick.onItemViewClick(it, itemData, position)
            }
            // A title without a value leaves the card's title blank.
            if (itemData.title.hasValue()) {
                holder.itemView.tv_title.text = itemData.title
            } else {
                holder.itemView.tv_title.text = ""
            }
        }
    }

    class ProgramCoverVerticalViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
