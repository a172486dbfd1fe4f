/*
 * Subscription page base that turns off pull-to-refresh and fills a SubscriptionAdapterV6 from a
 * paged follow list. A refresh runs the request on an IO thread and delivers it on the main
 * thread. It then keeps the first page response, stops load-more on a short page and hands the
 * converted items to the adapter.
 */
package com.tortemex.newvideo.business.subscription.fragment

import android.os.Bundle
import android.view.View

import com.elnonor.core.bean.FollowResourcesJson
import com.tortemex.newvideo.business.mine.follow.FollowFragmentV1
import com.tortemex.newvideo.business.subscription.ISubscriptionRefresh
import com.tortemex.newvideo.business.subscription.adapter.SubscriptionAdapterV6
import com.tortemex.newvideo.constant.DataInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @description 订阅基类页，使用模板模式
 * @see com.tortemex.newvideo.business.subscription.fragment.AllSubscriptionFragmentV6
 */
open class BaseSubscriptionFragmentV6 : FollowFragmentV1(),ISubscriptionRefresh {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //不下拉更新
        smartRefreshLayout.setEnableRefresh(false)
    }

    override fun initAdapter() {
        // Replaces the parent's adapter with the subscription adapter used by this page.
        followAdapter = SubscriptionAdapterV6(requireContext())
    }

    override fun onRefresh() {
        reloadRequest()
    }

    override fun refreshObservable(): Disposable {
        return makeFollowListOb()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only a page-1 response is stored, so loading later pages leaves firstPageJson
                // unchanged.
                if(page == 1) {
                    firstPageJson = it
                }
                // A page shorter than the page size is treated as the last one; with size 8, a
                // response of 5 resources turns load-more off.
                if(it.resources.size < DataInterface.PAGESIZE__8){
                    smartRefreshLayout.setEnableLoadMore(false)
                }
                followAdapter.setItems(handleItems(it))
                completeRefreshState()
            }, {
                handleThrowable(it)
            })
    }

    /**
     * @description 处理View BEAN
     */
    open fun handleItems(followResourcesJson: FollowResourcesJson): ArrayList<Any> {
        val items = ArrayList<Any>()
        items.addAll(addResourceAndProgram(followResourcesJson))
        return items
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // Rebinds every row so it picks up the new theme.
        followAdapter.notifyDataSetChanged()
    }
}
