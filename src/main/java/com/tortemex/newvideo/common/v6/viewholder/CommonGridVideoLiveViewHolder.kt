/*
 * Binds a module as a title plus a two-column, vertically arranged grid of video cards. The
 * constructor sets layout, spacing and adapter once per holder. bindData hands the module to the
 * title list view and installs a click handler that opens the tapped item and then sends a click
 * event with the module id, root page id and item position. uploadGA forwards to the title list
 * view.
 */
package com.tortemex.newvideo.common.v6.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.v6.adapter.CommonHorizontalVideoLiveAdapter
import com.tortemex.newvideo.common.v6.bean.IGAViewHolder
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.GridLayoutItemDecoration
import com.tortemex.newvideo.widget.TitleListViewV6

/**
 * 标题+卡片类型   视频（卡片）一行两个，纵向滚动。
 *
 */
class CommonGridVideoLiveViewHolder : BaseViewHolder, IGAViewHolder {
    private val titleListView = itemView.findViewById<TitleListViewV6>(R.id.ly_titleListView)
    private val adapter = CommonHorizontalVideoLiveAdapter(itemView.context)

    constructor(view: View) : super(view) {
        titleListView.setViewPadding(0, 0, 0, 0)
        titleListView.setLayoutManager(GridLayoutManager(view.context, 2))
        // toInt truncates the converted pixel value, so a result of 10.5 becomes 10.
        val marginWidth = (DisplayUtils.convertDipToPixel(itemView.context, 16f)).toInt()
        val betweenWidth = (DisplayUtils.convertDipToPixel(itemView.context, 7f)).toInt()
        // The trailing 2 is the same value as the grid span count set above.
        titleListView.setItemDecoration(GridLayoutItemDecoration(0, betweenWidth, marginWidth,
            0, marginWidth, marginWidth, 2))
        titleListView.adapter = adapter
    }

    constructor(context: Context, vg: ViewGroup) : this(LayoutInflater.from(context).inflate(R.layout.item_titlelistview_v6, vg, false))

    override fun bindData(module: Module) {
        titleListView.updateView(module, 4)
        adapter.setTimeDisplayType(1)
        // The listener is replaced on every bind, so it always refers to the module bound last.
        // Items whose resource_type is "awhile" open the short video screen by their id, and all
        // others open the resource screen; the click event is sent after either.
        adapter.setOnItemViewDataClick { _: View?, info: BaseInfo, position: Int ->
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
