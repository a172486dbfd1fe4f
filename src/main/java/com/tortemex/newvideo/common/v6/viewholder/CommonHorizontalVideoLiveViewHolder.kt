/*
 * Binds a module as a title plus a horizontally scrolling row of video cards, using the same
 * adapter type and click handling as the grid holder. Spacing and adapter are set once in the
 * constructor. Each bind passes the module's template data to the adapter, refreshes the title
 * list view and replaces the click listener. That listener opens the tapped item and then sends a
 * click event with the module id, root page id and position.
 */
package com.tortemex.newvideo.common.v6.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.v6.adapter.CommonHorizontalVideoLiveAdapter
import com.tortemex.newvideo.common.v6.bean.IGAViewHolder
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration
import com.tortemex.newvideo.widget.TitleListViewV6

/**
 * 标题+卡片类型   视频（卡片）水平排列、可横向拖动。
 *
 */
class CommonHorizontalVideoLiveViewHolder : BaseViewHolder, IGAViewHolder {
    private val titleListView = itemView.findViewById<TitleListViewV6>(R.id.ly_titleListView)
    private val adapter = CommonHorizontalVideoLiveAdapter(itemView.context)

    constructor(view: View) : super(view) {
        titleListView.setViewPadding(0, 0, 0, 0)
        val marginWidth = (DisplayUtils.convertDipToPixel(view.context, 16f)).toInt()
        val betweenWidth = (DisplayUtils.convertDipToPixel(view.context, 7f)).toInt()
        // Unlike the grid holder, no layout manager is set here, and the third argument is 0
        // rather than the 16dp margin.
        titleListView.setItemDecoration(LinearLayoutItemDecoration(0, betweenWidth, 0,
            0, marginWidth, marginWidth))
        titleListView.adapter = adapter
    }

    constructor(context: Context, vg: ViewGroup) : this(LayoutInflater.from(context).inflate(R.layout.item_titlelistview_v6, vg, false))

    override fun bindData(module: Module) {
        // The adapter receives the template data before updateView runs.
        adapter.setTemplateInfo(module.templateData)
        titleListView.updateView(module)
        adapter.setOnItemViewDataClick { view: View?, info: BaseInfo, position: Int ->
            if (info.resource_type == "awhile") {
                IntentUtils.startShortVideoActivity(itemView.context, 1, 1, 9, info._id, null, null)
            } else {
                IntentUtils.startResourceActivity(itemView.context, info)
            }
            // 加地址的例子
            GAResourceClickSender().setResourceInfo(info).addFsLocationModule(module._id)
                    .addFsLocationPage(module.rootPageId).addFsLocationSegment(position).fireBiuBiu()
        }
    }

    override fun uploadGA() {
        titleListView.uploadGA()
    }
}
