/*
 * Wraps a TitleListView row that shows a program module through a MainProgramCircleViewAdapter.
 * init attaches the adapter and spacing once per holder. updateData passes the module and page
 * name to the view and installs the click handler, which opens either the short video screen or
 * the resource screen.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration
import com.tortemex.newvideo.widget.TitleListView

open class ProgramTypeHolder(
    containerView: View,
    private val context: Context
) : RecyclerView.ViewHolder(containerView) {
    val adapter = MainProgramCircleViewAdapter(context)

    val titleListView = containerView.findViewById<TitleListView>(R.id.ly_titleListView)

    init {
        titleListView.adapter = adapter
        // The 16dp outer margin goes into the last two decoration arguments and the 28dp spacing
        // into the second; LinearLayoutItemDecoration decides what each slot means.
        val margin = DisplayUtils.convertDipToPixel(context, 16f)
        var itemMargin = DisplayUtils.convertDipToPixel(context, 28f)
        titleListView.setItemDecoration(
            LinearLayoutItemDecoration(
                0,
                itemMargin,
                0,
                0,
                margin,
                margin
            )
        )
    }

    fun updateData(module: ElnonorProgramModule, pageName: String) {
        titleListView.updateView(module, pageName)
        // The click handler is replaced on each updateData call, so only the latest one applies.
        // It uses the context given to the constructor.
        adapter.setOnItemViewDataClick { itemView, item, position ->
            // 无跳转地址的 awhile 资源进入短视频播放页
            if (item.uri.isNullOrEmpty() && item.resource_type == "awhile") {
                IntentUtils.startShortVideoActivity(
                    context,
                    1,
                    1,
                    9,
                    item._id,
                    null, null
                )
                return@setOnItemViewDataClick
            }

            // Every other item, including an awhile item that has a uri, goes to the generic
            // resource route.
            IntentUtils.startResourceActivity(context, item)
        }
    }
}
