/*
 * Reuses TitleListView with the v6 layout and fills it from a Module's templateData. A module
 * without templateData leaves the view unchanged. The "more" arrow and click handling are shown
 * only when isSkipMore returns 1, and the list can be capped at maxItem entries.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.route.RouteManagerProvider
import com.elnonor.utils.hasValue
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setAnyList

class TitleListViewV6(context: Context, attrs: AttributeSet?) : TitleListView(context, attrs)  {

    override fun inflateLayout() {
        // initView looks up the parent's ids right after this call, so this layout must contain
        // all of them.
        inflate(context,R.layout.view_title_listview_v6, this)

    }


    fun updateView(module: Module) {
        // Integer.MAX_VALUE means no cap, because no list can be longer than that.
        updateView(module, Integer.MAX_VALUE)
    }

    fun updateView(module: Module, maxItem : Int) {
        val templateData = module.templateData
        if (templateData == null) {
            return
        }
        // Only an explicit false hides the title; a null showTitle still shows it.
        if (templateData.showTitle == false) {
            lyTitle.visibility = View.GONE
        } else {
            lyTitle.visibility = View.VISIBLE
            tvTitle.text = module.title
        }

        if (module.brief.hasValue()) {
            tvBrief.visibility = View.VISIBLE
            tvBrief.text = module.brief
        } else {
            tvBrief.visibility = View.GONE
        }
        // The arrow starts hidden on each bind and is re-shown only on the "more" branch.
        ivRightArrow.visibility = View.GONE
        val dataSource = templateData.datasource
        val list = dataSource?.resources
        val isShowMore = templateData.isSkipMore()

        if (isShowMore != null && isShowMore == 1) {
            ivRightArrow.visibility = View.VISIBLE
            setMoreClickListener {
                if (templateData.skipInfo.hasValue()) {
                    // A non-empty skipInfo is routed as is; otherwise the resources and the
                    // datasource url open the module list page.
                    RouteManagerProvider.getInstance().route.openActivity(templateData.skipInfo!!, context)
                } else {
                    IntentUtils.startVideoModuleListActivity(
                        context,
                        module.title,
                        templateData.datasource?.resources,
                        module.templateData?.datasource?.url
                    )
                    }
                GAButtonClickSender().addFsID("button").addFsTitle(module.title).fireBiuBiu()
                }
        } else {
           // The empty listener replaces any listener set by an earlier bind, so a stale "more"
           // target no longer fires.
           setMoreClickListener {

            }

        }
        if (!list.isNullOrEmpty()) {
            // For example, with 10 resources and a maxItem of 6, subList(0, 6) passes only the
            // first six items.
            if (list.size > maxItem) {
                adapter?.setAnyList(list.subList(0, maxItem))
            } else {
                adapter?.setAnyList(list)
            }
        } else {
            adapter?.clear()
        }
        listView.setGAPParam(false, "", module._id)
    }

}
