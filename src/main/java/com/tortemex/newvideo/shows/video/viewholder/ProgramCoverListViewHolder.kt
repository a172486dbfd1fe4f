/*
 * Holds a list of program covers with one adapter that is attached to the TitleListView once, in
 * init. It can be filled in two ways. updateData(module, ...) lets the TitleListView render a
 * module and routes clicks the same way as the awhile cover list. updateData(programInfo, ...)
 * hides the title and brief, sets the analytics page and module, loads the programs straight into
 * the adapter, and opens every click as a resource. Each call replaces the previous click handler,
 * so the branch called last decides how clicks behave.
 */
package com.tortemex.newvideo.shows.video.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.program.Module
import com.tortemex.newvideo.shows.video.adapter.ProgramCoverVerticalAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.TitleListView

class ProgramCoverListViewHolder(containerView: View, private val context: Context)
    : RecyclerView.ViewHolder(containerView) {

    private val adapter = ProgramCoverVerticalAdapter(context)
    private val titleListView = containerView.findViewById<TitleListView>(R.id.ly_titleListView)

    init {
        titleListView.setAdapter(adapter)
    }

    fun updateData(module: Module, pageName: String) {
        titleListView.updateView(module, pageName)
        adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo> {
            override fun onItemViewClick(itemView: View?, info: BaseInfo, position: Int) {
                // An item with no uri and type "awhile" goes to the short-video screen by _id; an
                // item with a uri, or of any other type, uses the generic resource route.
                if (info.uri.isNullOrEmpty() && info.resource_type == "awhile") {
                    IntentUtils.startShortVideoActivity(context, 1, 1, 9, info._id, null, null)
                } else {
                    IntentUtils.startResourceActivity(context, info)
                }
            }
        })
    }

    fun updateData(programInfo: List<ProgramInfo>, pageName: String, moduleId: String) {
        titleListView.hideTitleViewAndBrief()
        titleListView.setGAPParam(true, pageName, moduleId)
        // The list goes straight into the adapter here, unlike the module branch, which leaves the
        // data to TitleListView.updateView().
        adapter.setItems(programInfo)
        adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo> {
            override fun onItemViewClick(itemView: View?, info: BaseInfo, position: Int) {
                // There is no awhile check in this branch: every program opens through the generic
                // resource route.
                IntentUtils.startResourceActivity(context, info)
            }
        })
    }
}
