/*
 * Binds a row holding a TitleListView backed by a ProgramCoverVerticalAdapter, which is filled in
 * one of two ways. Given a whole module, the TitleListView fills itself and clicks branch on the
 * resource type. Given a bare ProgramInfo list, the title and brief are hidden and the adapter is
 * filled directly. Each updateData call replaces the click handler, so the most recent call
 * decides navigation.
 */
package com.tortemex.newvideo.business.video.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.video.adapter.ProgramCoverVerticalAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.TitleListView

class ProgramCoverListViewHolder(containerView: View, private val context: Context) :
    RecyclerView.ViewHolder(containerView) {

    private val adapter = ProgramCoverVerticalAdapter(context)
    private val titleListView: TitleListView =
        containerView.findViewById<View>(R.id.ly_titleListView)!! as TitleListView

    init{
        titleListView.adapter = adapter
    }

    fun updateData(module: ElnonorProgramModule,pageName:String){
        titleListView.updateView(module,pageName)
        // Same routing as the module rows in the awhile list: "awhile" items without a uri open
        // the short-video screen by _id, and everything else opens through startResourceActivity.
        adapter.setOnItemViewDataClick { view, item, position ->
            if (item.uri.isNullOrEmpty() && item.resource_type == "awhile")
                IntentUtils.startShortVideoActivity(context,1,1,9,item._id,null,null)
            else
                IntentUtils.startResourceActivity(context, item)
        }
    }

    fun updateData(programInfo: List<ProgramInfo>,pageName:String,moduleId:String){
        titleListView.hideTitleViewAndBrief()
        // No module is passed on this path, so the page name and module id are handed to
        // setGAPParam directly.
        titleListView.setGAPParam(true,pageName,moduleId)
        adapter.setItems(programInfo)
        // Every item on this path opens through startResourceActivity; there is no short-video
        // branch.
        adapter.setOnItemViewDataClick { view, item, position ->
            IntentUtils.startResourceActivity(context, item)
        }
    }
}
