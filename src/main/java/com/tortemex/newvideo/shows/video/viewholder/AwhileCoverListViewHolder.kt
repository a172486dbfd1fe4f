/*
 * Holds a titled list of cover items whose adapter is created once and attached to the
 * TitleListView in init. updateData() refreshes the header from the module and replaces the item
 * click handler each time the holder is rebound. A click on an item that has no uri and a
 * resource_type of "awhile" opens the short-video screen by the item's _id; any other item opens
 * the general resource screen.
 */
package com.tortemex.newvideo.shows.video.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.program.Module
import com.tortemex.newvideo.shows.video.adapter.AwhileCoverAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.TitleListView

class AwhileCoverListViewHolder(containerView: View, private val context: Context)
    : RecyclerView.ViewHolder(containerView) {

    private val adapter = AwhileCoverAdapter(context)
    private val titleListView = containerView.findViewById<TitleListView>(R.id.ly_titleListView)

    init {
        titleListView.setAdapter(adapter)
    }

    fun updateData(module: Module, pageName: String) {
        titleListView.updateView(module, pageName)
        adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo> {
            override fun onItemViewClick(itemView: View?, info: BaseInfo, position: Int) {
                if (info.uri.isNullOrEmpty() && info.resource_type == "awhile") {
                    IntentUtils.startShortVideoActivity(context, 1, 1, 9, info._id, null, null)
                } else {
                    IntentUtils.startResourceActivity(context, info)
                }
            }
        })
    }
}
