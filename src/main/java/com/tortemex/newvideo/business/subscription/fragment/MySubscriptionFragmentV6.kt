/*
 * Builds the item list for the my-subscriptions page: when the first followed resource is
 * subscribed it shows resource and program items, otherwise one subscriptions item with load-more
 * turned off. Login events trigger a refresh, and the card background color is set when the view
 * is created and set again on each theme update.
 */
package com.tortemex.newvideo.business.subscription.fragment

import android.os.Bundle
import android.view.View
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.FollowResourcesJson
import com.elnonor.core.bean.MediaActionInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.event.LoginEvent

class MySubscriptionFragmentV6 : BaseSubscriptionFragmentV6() {
    override fun loginEvent(loginEvent: LoginEvent?) {
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smartRefreshLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_background_card))
    }

    override fun handleItems(followResourcesJson: FollowResourcesJson): ArrayList<Any> {
        val list = ArrayList<Any>()
        // 首条资源已订阅时显示资源和节目，否则显示我的订阅
        if(isSubscribe(followResourcesJson.resources[0])){
            list.addAll(addResourceAndProgram(followResourcesJson))
        } else {
            list.add(followResourcesJson.subscriptions)
            // Load-more stays off for this list, since it holds only the subscriptions item.
            smartRefreshLayout.setEnableLoadMore(false)
        }

        return list
    }

    /**
     * creator_favors_detail is checked before favors_detail, and when both are null the resource
     * counts as not subscribed.
     */
    private fun isSubscribe(baseInfo: BaseInfo):Boolean =
        if (baseInfo.creator_favors_detail != null) {
            baseInfo.creator_favors_detail.isSubscribe()
        } else if (baseInfo.favors_detail != null) {
            baseInfo.favors_detail.isSubscribe()
        } else false

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        smartRefreshLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_background_card))
    }
}
