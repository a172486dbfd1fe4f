/*
 * Shows a module as a titled horizontal list of video and live items. The layout is inflated once,
 * and init attaches a CommonHorizontalVideoLiveAdapter to the TitleListViewV6. Each bindData gives
 * the module's template data to the adapter, lets the title list refresh from the module, and
 * installs the item click handler. A click opens the short-video screen for resources of type
 * "awhile" and the resource page for any other type, then sends a GA click event located by
 * module, page and position.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.TitleListViewV6
import com.tortemex.newvideo.widget.decoration.LinearLayoutItemDecoration

class CommonHorizontalVideoLiveViewHolder(view: View) : BaseViewHolder(view), IGAViewHolder {
    private val titleListView: TitleListViewV6 = itemView.findViewById(R.id.ly_titleListView)
    private val adapter = CommonHorizontalVideoLiveAdapter(itemView.context)

    constructor(context: Context, viewGroup: ViewGroup) : this(
        LayoutInflater.from(context)
            .inflate(R.layout.item_titlelistview_v6, viewGroup, false)
    )

    /**
     * Runs once per holder, so padding, decoration and adapter are set up a single time and reused
     * across binds.
     */
    init {
        // The list has no padding of its own; the spacing comes from the decoration.
        titleListView.setViewPadding(0, 0, 0, 0)
        // Sizes are converted from dp to pixels for the current screen, and the same 16dp value is
        // used for both left and right.
        val left = DisplayUtils.convertDipToPixel(view.context, 16f)
        val top = DisplayUtils.convertDipToPixel(view.context, 7f)
        val right = left
        titleListView.setItemDecoration(
            LinearLayoutItemDecoration(
                0,
                top,
                0,
                0,
                left, right
            )
        )
        titleListView.setAdapter(adapter)
    }

    /**
     * The template is given to the adapter before updateView, so the adapter already holds it when
     * the title list refreshes.
     */
    override fun bindData(module: Module) {
        adapter.setTemplateInfo(module.templateData)
        titleListView.updateView(module)
        // The listener is replaced on every bind, so it always refers to the module of the latest
        // bind in its GA fields.
        adapter.setOnItemViewDataClick { view, baseInfo, position ->
            if ("awhile" == baseInfo.resource_type) {
                IntentUtils.startShortVideoActivity(
                    itemView.context,
                    1,
                    1, 9,
                    baseInfo._id, null, null
                )
            } else {
                IntentUtils.startResourceActivity(itemView.context, baseInfo)
            }
            // The GA event is sent after navigation starts, and it is sent for both branches.
            GAResourceClickSender()
                .setResourceInfo(baseInfo)
                .addFsLocationModule(module._id)
                .addFsLocationPage(module.rootPageId)
                .addFsLocationSegment(position)
                .fireBiuBiu()
        }
    }

    override fun uploadGA() {
        titleListView.uploadGA()
    }
}
