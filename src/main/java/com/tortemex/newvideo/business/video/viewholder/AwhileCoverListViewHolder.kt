/*
 * Binds a list row whose TitleListView is backed by an AwhileCoverAdapter. The adapter is attached
 * once, in the constructor. Each updateData call hands the module to the TitleListView and
 * replaces the adapter's item click handler.
 */
package com.tortemex.newvideo.business.video.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.program.ElnonorProgramModule
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.video.adapter.AwhileCoverAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.TitleListView

class AwhileCoverListViewHolder(containerView: View, private val context: Context) :
    RecyclerView.ViewHolder(containerView) {

    private val adapter = AwhileCoverAdapter(context)
    /**
     * The layout must contain ly_titleListView as a TitleListView; otherwise the non-null
     * assertion or the cast throws while the holder is being constructed.
     */
    private val titleListView: TitleListView =
        containerView.findViewById<View>(R.id.ly_titleListView)!! as TitleListView

    init{
        titleListView.adapter = adapter
    }

    fun updateData(module: ElnonorProgramModule,pageName:String){
        titleListView.updateView(module,pageName)
        // This is set again on every bind and replaces the previous handler. An "awhile" item with
        // a null or empty uri opens the short-video screen by its _id. Any other item, including
        // an "awhile" item that has a uri, goes to startResourceActivity.
        adapter.setOnItemViewDataClick { view, item, position ->
            if (item.uri.isNullOrEmpty() && item.resource_type == "awhile")
                IntentUtils.startShortVideoActivity(context,1,1,9,item._id,null, null)
            else
                IntentUtils.startResourceActivity(context, item)
        }
    }
}
