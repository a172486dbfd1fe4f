/*
 * Binds a module's resources into an auto-scrolling banner: each bind builds a fresh pager
 * adapter, fills it, pairs it with page dots, moves to a starting page and starts the flow. Empty
 * or missing resources leave the view untouched.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elnonor.core.bean.Module
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.home.adapter.HeaderViewPagerAdapterV6
import com.tortemex.newvideo.widget.HeadFlowViewV6

/**
 * 通用的banner
 */
class CommonBannerViewHolder(view: View) : BaseViewHolder(view) {

    constructor(context: Context, parent: ViewGroup) : this(
        LayoutInflater.from(context).inflate(R.layout.well_chosen_header_banner_v6, parent, false)
    )

    val headFlowView: HeadFlowViewV6 = itemView.findViewById(R.id.headFlowView)

    override fun bindData(module: Module) {
        val resources = module.templateData?.datasource?.resources
        if (!resources.isNullOrEmpty()) {
            val mAdapter = HeaderViewPagerAdapterV6(null, itemView.context, "")
            // templateData is non-null here because resources came from it; showTitle must be set
            // too.
            mAdapter.showTitle = module.templateData!!.showTitle!!

            headFlowView.setViewPagerAdapter(mAdapter)
            mAdapter.data = resources
            headFlowView.setPointView(resources.size, 0)
            // Starts ten rounds in, e.g. three resources give page 30.
            headFlowView.setCurrentItem(mAdapter.data.size * 10)
            mAdapter.notifyDataSetChanged()
            headFlowView.startAutoFlow()
        }
    }
}
