/*
 * Shows a module title row and three focus video views filled from the first three resources;
 * tapping a view opens its resource and sends a click event. The title row becomes clickable, with
 * its skip icon shown, only when the template asks for skip-more, and it then routes to skipInfo
 * or to the module's list screen. bindData stores the module so that uploadGA can later send
 * display events, and calling uploadGA before any bind sends nothing. Every branch resets
 * listeners and visibility, so a recycled holder keeps nothing from its last module.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.firebase.GAResourceViewDisplaySender
import com.elnonor.route.RouteManagerProvider
import com.elnonor.video.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show

class CommonFocusViewHolder(view: View) : BaseViewHolder(view), IGAViewHolder {
    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val titleContainer = itemView.findViewById<ViewGroup>(com.tortemex.newvideo.R.id.title_container)
    private val videoViewTop = itemView.findViewById<ItemFocusVideoView>(com.tortemex.newvideo.R.id.video_view_top)
    private val videoViewLeft = itemView.findViewById<ItemFocusVideoView>(com.tortemex.newvideo.R.id.video_view_left)
    private val videoViewRight = itemView.findViewById<ItemFocusVideoView>(com.tortemex.newvideo.R.id.video_view_right)
    private val ivSkip = itemView.findViewById<ImageView>(com.tortemex.newvideo.R.id.iv_skip)

    /**
     * Last bound module, null until bindData runs; only uploadGA reads it.
     */
    private var module: Module? = null


    constructor(context: Context, viewGroup: ViewGroup) : this(
        LayoutInflater.from(context).inflate(com.tortemex.newvideo.R.layout.common_viewholder_focus_video, viewGroup, false)
    )

    override fun bindData(module: Module) {
        this.module = module
        val templateData = module.templateData
        val resources = templateData?.datasource?.resources
        // With fewer than three resources, the three views are hidden and their click listeners
        // cleared. Resources beyond the third are ignored.
        if (resources != null && resources.size >= 3) {
            videoViewTop.show()
            videoViewLeft.show()
            videoViewRight.show()
            // The first three resources map in order to top, left and right.
            val info1 = resources[0]
            val info2 = resources[1]
            val info3 = resources[2]
            videoViewTop.bindData(info1, true)
            // Each listener captures its own resource, so a rebind replaces the old targets.
            videoViewTop.setOnClickListener {
                IntentUtils.startResourceActivity(videoViewTop.context, info1)
                GAResourceClickSender().setBaseInfo(info1).fireBiuBiu()
            }
            videoViewLeft.bindData(info2)
            videoViewLeft.setOnClickListener {
                IntentUtils.startResourceActivity(videoViewLeft.context, info2)
                GAResourceClickSender().setBaseInfo(info2).fireBiuBiu()
            }
            videoViewRight.bindData(info3)
            videoViewRight.setOnClickListener {
                IntentUtils.startResourceActivity(videoViewRight.context, info3)
                GAResourceClickSender().setBaseInfo(info3).fireBiuBiu()
            }
        } else {
            videoViewTop.setOnClickListener(null)
            videoViewLeft.setOnClickListener(null)
            videoViewRight.setOnClickListener(null)
            videoViewTop.hide()
            videoViewLeft.hide()
            videoViewRight.hide()
        }

        tvTitle.text = module.title
        // A null templateData compares unequal to 1, so the row is left unclickable.
        if (templateData?.isSkipMore() == 1) {
            titleContainer.setOnClickListener {
                // The module id serves as both the event id and its location module.
                GAResourceClickSender()
                    .addFsID(module._id)
                    .addFsTitle(module.title)
                    .addFsLocationModule(module._id)
                    .addFsLocationPage(module.rootPageId)
                    .fireBiuBiu()
                // skipInfo wins when present; otherwise the list screen gets the resources as they
                // are, which may be null or fewer than three, plus the datasource URL.
                if (hasValue(templateData.skipInfo)) {
                    RouteManagerProvider.getInstance().route.openActivity(templateData.skipInfo!!, itemView.context)
                } else {
                    IntentUtils.startVideoModuleListActivity(
                        itemView.context,
                        module.title,
                        resources,
                        module.templateData?.datasource?.url
                    )
                }
            }
            ivSkip.show()
        } else {
            titleContainer.setOnClickListener(null)
            ivSkip.hide()
        }
    }

    override fun uploadGA() {
        val templateData = module?.templateData
        val resources = templateData?.datasource?.resources
        // Only indices 0 to 2 are sent, matching the three views; five resources yield segments 0,
        // 1 and 2.
        resources?.forEachIndexed { index, baseInfo ->
            if (index < 3) {
                GAResourceViewDisplaySender()
                    .setBaseInfo(baseInfo)
                    .addFsLocationSegment(index)
                    .fireBiuBiu()
            }
        }
    }
}
