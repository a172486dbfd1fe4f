/*
 * Shows a module's resource list as a horizontal row of recommendation cards and turns each card
 * tap into a click report followed by navigation. The layout manager, item decoration and adapter
 * are built on the first bind that has items and are then reused, so later binds only swap the
 * items and the click callback. A tapped card with a uri is opened through the route manager,
 * behind a login step when the uri contains "needLogin". A card without a uri opens a video list
 * built from its own nested resources. Theme updates redraw the adapter's items.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.listener.ISkinUpdate

import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.route.RouteManagerProvider
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.hasValue
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.RxLogin
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.FengRecycleView
import com.tortemex.newvideo.widget.LinearLayoutItemDecoration

class HomeRecommendHolder(view: View) : BaseViewHolder(view), IGAViewHolder, ISkinUpdate {

    constructor(context: Context, parent: ViewGroup) : this(LayoutInflater.from(context).inflate(R.layout.common_viewholder_recommend, parent, false))

    private val rvRecommend: FengRecycleView = itemView.findViewById(R.id.rv_recommend)
    private var adapter: CommonRecommendAdapter? = null

    override fun bindData(module: Module) {
        val list = module.templateData?.datasource?.resources
        // A null or empty list leaves the view as it is, so an adapter that was already bound
        // keeps showing its old items.
        if (list.isNullOrEmpty().not()) {
            // Setup runs once per holder, because each call to addItemDecoration would stack
            // another decoration.
            if (adapter == null) {
                rvRecommend.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                val space = DisplayUtils.convertDipToPixel(itemView.context, 8f)
                // With an 8 dp space, startMargin gets 16 dp and endMargin 8 dp, both converted to
                // pixels.
                rvRecommend.addItemDecoration(LinearLayoutItemDecoration(startMargin = space * 2, endMargin = space))
                adapter = CommonRecommendAdapter(itemView.context)
                rvRecommend.adapter = adapter
                // The page and module ids come from the first module bound and are not updated
                // when the holder is rebound with another module.
                rvRecommend.setGAPParam(false, module.rootPageId ?: "", module._id)
            }
            adapter!!.setItems(list)
            // The listener is set again on every bind so that the module it captures matches the
            // items just set.
            adapter!!.setOnItemViewDataClick { view, info, index ->
                GAButtonClickSender().addFsID(info._id)
                    .addFsTitle(info.title)
                    .addFsLocationPage(module.rootPageId)
                    .addFsLocationModule(module._id)
                    .addFsLocationSegment(index)
                    .fireBiuBiu()
                if (info.uri.hasValue()) {
                    // The route opens only if the login observable emits true.
                    if (info.uri.contains("needLogin")) {
                        itemView.context.let { context ->
                            RxLogin(context).login().subscribe {
                                if (it) {
                                    RouteManagerProvider.getInstance().route.openActivity(info.uri, context)
                                }
                            }
                        }
                    } else {
                        RouteManagerProvider.getInstance().route.openActivity(info.uri, itemView.context)
                    }
                } else {
                    // Nothing happens when the card's nested resources are empty. Otherwise they
                    // are passed on with the parent module's datasource url.
                    info.template_data.datasource?.resources.let {
                        if (it.hasValue()) {
                            IntentUtils.startVideoModuleListActivity(itemView.context, info.title, it, module.templateData?.datasource?.url)
                        }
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
