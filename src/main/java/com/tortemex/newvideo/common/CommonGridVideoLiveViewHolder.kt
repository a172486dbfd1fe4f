/*
 * Lays out a module's video and live items in a two-column grid inside a TitleListViewV6. The grid
 * manager, spacing and the single adapter are set once in init and reused for every bind. bindData
 * hands the module to the list view and installs a click handler that routes the item and sends a
 * click event, and uploadGA defers to the list view.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.TitleListViewV6
import com.tortemex.newvideo.widget.decoration.GridLayoutItemDecoration

class CommonGridVideoLiveViewHolder(
    view: View
) : BaseViewHolder(view), IGAViewHolder {

    constructor(context: Context, viewGroup: ViewGroup) : this(
        LayoutInflater.from(context).inflate(R.layout.item_titlelistview_v6, viewGroup, false)
    )


    private val titleListView = itemView.findViewById<TitleListViewV6>(R.id.ly_titleListView)
    /**
     * Created once per holder, so its settings and click listener persist across binds.
     */
    private val adapter = CommonHorizontalVideoLiveAdapter(itemView.context)

    init {
        titleListView.setViewPadding(0, 0, 0, 0)
        titleListView.run {
            setLayoutManager(GridLayoutManager(view.context, 2))
            // Spacing values are converted from dp to pixels for the decoration.
            val paddingRight = DisplayUtils.convertDipToPixel(itemView.context, 16f)
            val marginLeft = DisplayUtils.convertDipToPixel(itemView.context, 7f)
            setItemDecoration(
                GridLayoutItemDecoration(
                    0, marginLeft, paddingRight, 0,
                    paddingRight, paddingRight, 2
                )
            )
            setAdapter(this@CommonGridVideoLiveViewHolder.adapter)
        }
    }

    override fun bindData(module: Module) {
        titleListView.updateView(module, 4)
        adapter.timeDisplayType = 1
        // Reinstalled on each bind so the click event carries the current module's ids; i is sent
        // as the segment.
        adapter.setOnItemViewDataClick { _, data, i ->
            if (data.resource_type == "awhile") {
                IntentUtils.startShortVideoActivity(
                    itemView.context,
                    1,
                    1,
                    9,
                    data._id,
                    null,
                    null
                )
            } else {
                IntentUtils.startResourceActivity(itemView.context, data)
            }
            GAResourceClickSender()
                .setResourceInfo(data)
                .addFsLocationModule(module._id)
                .addFsLocationPage(module.rootPageId)
                .addFsLocationSegment(i)
                .fireBiuBiu()
        }
    }

    override fun uploadGA() {
        titleListView.uploadGA()
    }
}
