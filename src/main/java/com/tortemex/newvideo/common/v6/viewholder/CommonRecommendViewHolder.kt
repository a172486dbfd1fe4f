/*
 * Shows a recommendation row: a horizontal list of entries from the module's template data source,
 * each of which either routes by URI or opens a module list. The first bind with a non-empty list
 * sets up the layout manager, spacing, adapter and GA parameters. Every such bind then replaces
 * the items and the click listener. A theme update redraws all items through the adapter.
 */
package com.tortemex.newvideo.common.v6.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.seldato.skin.manager.listener.ISkinUpdate
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.route.RouteManagerProvider
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.hasValue
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.common.v6.adapter.CommonRecommendAdapter
import com.tortemex.newvideo.common.v6.bean.IGAViewHolder
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.FengRecycleView
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration

/**
 * @description:   为你推荐
 */
class CommonRecommendViewHolder : BaseViewHolder, IGAViewHolder, ISkinUpdate {


    constructor(view: View) : super(view)

    constructor(context: Context, parent: ViewGroup) :this(LayoutInflater.from(context).inflate(R.layout.viewholder_common_recommend, parent, false))


    private val rvRecommend = itemView.findViewById<FengRecycleView>(R.id.rv_recommend)
    private var adapter: CommonRecommendAdapter? = null
    override fun bindData(module: Module) {
        val templateInfo = module.templateData
        val list = templateInfo?.datasource?.resources
        // A null or empty list leaves the row exactly as the previous bind left it.
        if (list != null && list.isNotEmpty()){
            if (adapter == null){
                rvRecommend.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                val widthTab6 = (DisplayUtils.convertDipToPixel(itemView.context, 8f)).toInt()
                // widthTab6 holds 8dp, so the decoration gets 16dp and 8dp as its last two
                // arguments.
                val itemDecoration = LinearLayoutItemDecoration(0,0,0,0,widthTab6*2,widthTab6)
                rvRecommend.addItemDecoration(itemDecoration)

                adapter = CommonRecommendAdapter(itemView.context)
                rvRecommend.adapter = adapter

                val pageId = module.rootPageId ?: ""
                // Set only when the adapter is created, so later binds keep the first module's
                // page id and module id; a null rootPageId becomes an empty string.
                rvRecommend.setGAPParam(false, pageId, module._id)

            }

            adapter!!.setItems(list)
            // A click first sends a button click event with the item id, title, page, module and
            // position, and only then navigates.
            adapter!!.setOnItemViewDataClick {
                    view: View?, info: BaseInfo, position: Int ->
                GAButtonClickSender().addFsID(info._id)
                        .addFsTitle(info.title)
                    .addFsLocationPage(module.rootPageId)
                        .addFsLocationModule(module._id)
                        .addFsLocationSegment(position).fireBiuBiu()
                var pushUri = info.uri

                if (hasValue(pushUri)) {
                    // A URI containing "needLogin" is opened only after the login flow emits true;
                    // a false result drops the navigation.
                    if (pushUri.contains("needLogin")){
                        RxLogin(itemView.context).login().subscribe {
                            if (it){
                                RouteManagerProvider.getInstance().route.openActivity(info.uri, itemView.context)
                            }
                        }

                    }else{
                        RouteManagerProvider.getInstance().route.openActivity(info.uri, itemView.context)
                    }

                } else {
                    // Without a URI, the entry's own nested resources open in a list screen
                    // together with the bound module's data source URL; if those resources are
                    // absent, nothing opens.
                    val resources = info.template_data.datasource?.resources
                    if (hasValue(resources)){
                        IntentUtils.startVideoModuleListActivity(itemView.context, info.title, resources, module.templateData?.datasource?.url)
                    }
                }
            }
        }
    }


    override fun uploadGA() {
        rvRecommend.uploadGAEvent(true)
    }

    override fun onThemeUpdate() {
        adapter?.notifyDataSetChanged()
    }

}
