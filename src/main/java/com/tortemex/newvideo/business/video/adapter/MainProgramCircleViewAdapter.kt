/*
 * Shows BaseInfo items as circular images with titles underneath. LiveInfo items take their image
 * from logo and all other items from cover, and both are passed through ImageUrl_360 before
 * loading. A tap sends a click event and then calls onItemViewDataClick when it is set. The holder
 * dims the cover while the row is pressed.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemProgramCircleViewBinding

class MainProgramCircleViewAdapter(context: Context) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_program_circle_view, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val info: BaseInfo = items[position]
            // The LiveInfo check picks logo over cover; every other BaseInfo subtype uses cover.
            if (info is LiveInfo) {
                GlideLoadUtils.loadCircleImage(holder.iv_cover.context, ImageUrlUtils.ImageUrl_360(info.logo), holder.iv_cover, 0)
            } else {
                GlideLoadUtils.loadCircleImage(holder.iv_cover.context, ImageUrlUtils.ImageUrl_360(info.cover), holder.iv_cover, 0)
            }
            holder.tv_title.text = info.title
            // The click listener is set again on every bind, so it captures this bind's info and
            // position.
            holder.itemView.setOnClickListener {
                sendClickGAEvent(info, position)
                if (onItemViewDataClick != null) onItemViewDataClick!!.onItemViewClick(
                    it,
                    info,
                    position
                )
            }
        }
    }

    class ItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val viewBinding = ItemProgramCircleViewBinding.bind(containerView)
        val iv_cover: ImageView = viewBinding.ivCover
        val tv_title: TextView = viewBinding.tvTitle

        init {
            // Returning false leaves the event unconsumed, so the click listener set in
            // onBindViewHolder still fires. The alpha is reset on ACTION_CANCEL as well as
            // ACTION_UP, so a cancelled press does not leave the cover dimmed.
            itemView.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    iv_cover.alpha = 0.5f
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    iv_cover.alpha = 1f
                }
                false
            }
        }
    }
}
