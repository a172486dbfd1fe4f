/*
 * Binds a titled cluster of three resources, one top item and two below, plus a header that can
 * lead to a full list. bindData makes each item open its resource and send a click event. It sets
 * the header click and the skip arrow from templateData. The module is stored for uploadGA, which
 * reports display of the first three resources.
 */
package com.tortemex.newvideo.common.v6.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.firebase.GAResourceViewDisplaySender
import com.elnonor.route.RouteManagerProvider
import com.elnonor.utils.hasValue
import com.elnonor.utils.hide
import com.elnonor.utils.show
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.v6.bean.IGAViewHolder
import com.tortemex.newvideo.common.v6.widget.DefaultClusterThreeItemView
import com.tortemex.newvideo.utils.IntentUtils

class DefaultClusterThreeViewHolder(view: View) : BaseViewHolder(view),IGAViewHolder {
    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private val titleContainer = itemView.findViewById<ViewGroup>(R.id.title_container)
    private val videoViewTop = itemView.findViewById<DefaultClusterThreeItemView>(R.id.video_view_top)
    private val videoViewLeft = itemView.findViewById<DefaultClusterThreeItemView>(R.id.video_view_left)
    private val videoViewRight = itemView.findViewById<DefaultClusterThreeItemView>(R.id.video_view_right)
    private val ivSkip = itemView.findViewById<ImageView>(R.id.iv_skip)
    constructor(context: Context,viewGroup: ViewGroup):this(LayoutInflater.from(context).inflate(R.layout.viewholder_default_cluster_three,viewGroup,false))

    private var module:Module? = null

    override fun bindData(module: Module) {
        this.module = module
        val templateData = module.templateData
        val dataResources = templateData?.datasource?.resources
        // Items are bound only when there are at least three resources; with fewer, the three item
        // views are left untouched. Resources past the third are ignored.
        if(!dataResources.isNullOrEmpty()&& dataResources.size >= 3){
            val item0 = dataResources[0]
            val item1 = dataResources[1]
            val item2 = dataResources[2]
            // Only the top item passes true to bindData.
            videoViewTop.bindData(item0,true)
            videoViewTop.setOnClickListener {
                IntentUtils.startResourceActivity(videoViewTop.context,item0)
                GAResourceClickSender()
                    .setBaseInfo(item0)
                    .fireBiuBiu()
            }
            videoViewLeft.bindData(item1)
            videoViewLeft.setOnClickListener {
                IntentUtils.startResourceActivity(videoViewLeft.context,item1)
                GAResourceClickSender()
                    .setBaseInfo(item1)
                    .fireBiuBiu()
            }
            videoViewRight.bindData(item2)
            videoViewRight.setOnClickListener {
                IntentUtils.startResourceActivity(videoViewRight.context,item2)
                GAResourceClickSender()
                    .setBaseInfo(item2)
                    .fireBiuBiu()
            }

        }
        tvTitle.text = module.title
        // Header navigation is enabled only when isSkipMore() returns 1. Any other value clears
        // the listener and hides the arrow, so a recycled holder does not keep an old handler.
        if(templateData!=null&&templateData.isSkipMore()==1){
            titleContainer.setOnClickListener{
                GAResourceClickSender()
                    .addFsID(module._id)
                    .addFsTitle(module.title)
                    .addFsLocationModule(module._id)
                    .addFsLocationPage(module.rootPageId)
                    .fireBiuBiu()
                // A skipInfo with a value is opened through the route manager. Otherwise the
                // module list screen opens with the title, the bound resources and the datasource
                // url.
                if(templateData.skipInfo.hasValue()){
                    RouteManagerProvider.getInstance().route.openActivity(templateData.skipInfo!!,itemView.context)
                }else{
                    IntentUtils.startVideoModuleListActivity(itemView.context,module.title,dataResources,module.templateData?.datasource?.url)
                }
            }
            ivSkip.show()
        }else{
            titleContainer.setOnClickListener(null)
            ivSkip.hide()
        }

    }

    /**
     * Reports display only for indices 0 to 2, matching the three item views, each with its index
     * as the segment. The item click events above carry only the resource info, without page or
     * module ids.
     */
    override fun uploadGA() {
        module?.templateData?.datasource?.resources?.forEachIndexed { index, baseInfo ->
            if(index<3){
                GAResourceViewDisplaySender()
                    .setBaseInfo(baseInfo)
                    .addFsLocationSegment(index)
                    .fireBiuBiu()
            }
        }
    }
}
