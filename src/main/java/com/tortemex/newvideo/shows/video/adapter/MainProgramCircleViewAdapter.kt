/*
 * Shows a horizontal row of round images with titles for BaseInfo items, the adapter behind the
 * circle-icon rows of the program list. onBindViewHolder loads each image through GlideLoadUtils
 * at the URL size given by ImageUrl_360, then wires a click that calls sendClickGAEvent before
 * forwarding to onItemViewDataClick, if one is set. ItemViewHolder gives press feedback by dimming
 * the image while it is touched.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.LiveInfo
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_program_circle_view.view.*

class MainProgramCircleViewAdapter (context: Context) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_program_circle_view, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ItemViewHolder) {
            val dataItem = items!![position]


            // LiveInfo items draw their logo and every other BaseInfo draws its cover; both URLs
            // go through ImageUrl_360.
            if (dataItem is LiveInfo) {
                GlideLoadUtils.loadCircleImage(holder.itemView.iv_cover.context, ImageUrlUtils.ImageUrl_360(dataItem.logo), holder.itemView.iv_cover, 0)

            } else {
                GlideLoadUtils.loadCircleImage(holder.itemView.iv_cover.context, ImageUrlUtils.ImageUrl_360(dataItem.cover), holder.itemView.iv_cover, 0)
            }
            holder.itemView.tv_title.text = dataItem.title

            // Set on each bind, so the closure holds the item and position bound here.
            holder.itemView.setOnClickListener { v ->
                sendClickGAEvent(dataItem, position)
                if (onItemViewDataClick !== null)
                    onItemViewDataClick.onItemViewClick(v, dataItem, position)
            }
        }
    }

    class ItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // Registered once per holder: ACTION_DOWN halves the image's alpha, and ACTION_UP or
            // ACTION_CANCEL restores it, so a press that turns into a scroll also undims.
            itemView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        itemView.iv_cover.alpha = 0.5f
                    } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        itemView.iv_cover.alpha = 1f
                    }
                    // Returning false leaves the event unconsumed, so the click listener set in
                    // onBindViewHolder still fires.
                    return false
                }
            })
        }

    }

}
