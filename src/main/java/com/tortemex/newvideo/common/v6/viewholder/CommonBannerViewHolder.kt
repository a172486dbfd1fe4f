/*
 * Inflates a banner layout and fills its HeadFlowViewV6 with the module's resources. Each bind
 * builds a new pager adapter, sets the points and the start item, and then starts the auto flow.
 */
package com.tortemex.newvideo.common.v6.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.v6.widget.HeadFlowViewV6

class CommonBannerViewHolder : BaseViewHolder {

    val headFlowView: HeadFlowViewV6

    constructor(view: View) : super(view) {
        headFlowView = itemView.findViewById<View>(R.id.headFlowView) as HeadFlowViewV6
    }

    constructor(context: Context, parent: ViewGroup) : this(LayoutInflater.from(context).inflate(R.layout.well_chosen_header_banner_v6, parent, false))

    override fun bindData(module: Module) {
        val templateData = module.templateData
        // Returns without changes when the template data, datasource or resources are null, or
        // when the list is empty, so the view keeps what it showed before.
        val resources: ArrayList<BaseInfo> = templateData?.datasource?.resources ?: return

        if (resources.isEmpty()) return

        val viewPagerAdapter = HeadFlowViewV6.HeaderViewPagerAdapterV6(null, itemView.context, "")
        // Throws if showTitle is null.
        viewPagerAdapter.setShowTitle(templateData.showTitle!!)
        headFlowView.setViewPagerAdapter(viewPagerAdapter)
        viewPagerAdapter.data = resources
        headFlowView.setPointView(resources.size, 0)
        // The start index is ten times the resource count, so 3 resources give 30.
        val initPosition = viewPagerAdapter.data.size * 10
        headFlowView.setCurrentItem(initPosition)
        viewPagerAdapter.notifyDataSetChanged()
        headFlowView.startAutoFlow()
    }
}
