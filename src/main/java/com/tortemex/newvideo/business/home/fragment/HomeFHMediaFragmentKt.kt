/*
 * Shows the self-media channel feed as a paged list, with skeleton placeholders while page 1
 * loads. loadData zips each server page with an info-stream source for the channel and merges the
 * two through HomeSelfMediaBiFunction. It then passes the result through
 * FollowContentUpdateTransformer before filling the adapter on the main thread. Page 1 replaces
 * the list and is kept as firstPageJson for later loads. The fragment registers with
 * SubscriptionStatusManager in onCreate and unregisters in onDestroy, and in between it updates
 * the subscribe flags on loaded items.
 */
package com.tortemex.newvideo.business.home.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.FollowResourcesJson
import com.elnonor.core.bean.TopInfo
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListFragment
import com.tortemex.newvideo.business.ads.flow.HomeSelfMediaBiFunction
import com.tortemex.newvideo.business.ads.flow.HomeSelfMediaMapping
import com.tortemex.newvideo.business.ads.flow.HomeSelfMediaPutting
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable
import com.tortemex.newvideo.business.follow.adapter.FollowAdapter
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.rx.FollowContentUpdateTransformer
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.VibratorUtils
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeFHMediaFragmentKt : BaseListFragment<Any, FollowAdapter>(), SubscriptionStatusObserver {
    /**
     * 自媒体频道id
     */
    private var mChannelId: String? = null

    /**
     * Page 1's result, handed to FollowContentUpdateTransformer on every later load together with
     * the page number.
     */
    private var firstPageJson: FollowResourcesJson? = null
    private lateinit var skeletonScreen: SkeletonScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SubscriptionStatusManager.registerObserver(this)
        arguments?.let {
            mChannelId = it.getString("channelId")
            // A missing or empty channelId falls back to _id; for example, arguments holding only
            // _id = abc give abc.
            if (mChannelId.isNullOrEmpty()) {
                mChannelId = it.getString("_id")
            }
        }
        // If both arguments are empty or absent, the id becomes self_media.
        mChannelId.takeIf { it.isNullOrEmpty() }?.let { mChannelId = "self_media" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skeleton covers the list until page 1 succeeds or fails in loadData, and both
        // outcomes hide it.
        skeletonScreen = Skeleton.bind(recyclerView).adapter(adapter).shimmer(true).angle(20).frozen(true).duration(1000).load(R.layout.item_skeleton_media_action).show()
    }

    override fun requestInitAdapter(): FollowAdapter {
        return FollowAdapter(requireActivity())
    }

    override fun bindListener() {
        super.bindListener()
        adapter.setOnItemViewClick { view, position ->
            val baseInfo = adapter.items[position]
            // Only BaseInfo items open a screen; any other item type is ignored.
            if (baseInfo !is BaseInfo) return@setOnItemViewClick
            if ("ad" == baseInfo.resource_type) { // 广告跳转
                IntentUtils.adsRedirect(activity, baseInfo.adUrl, baseInfo.ad_resource_type, baseInfo.ad_resource_id, baseInfo.title, baseInfo)
            } else if ("ticker" == baseInfo.resource_type) { // 跳转到Ticker详情页
                IntentUtils.toTickerDetailActivity(activity, baseInfo.get_id(), null)
            } else if ("special" == baseInfo.resource_type) { // 跳转到专题详情页
                IntentUtils.toTopicWebViewDetailActivity(activity, baseInfo.get_id(), null)
            } else if ("ad" == baseInfo.resource_type) { // 广告跳转
                IntentUtils.adsRedirect(activity, baseInfo.adUrl, baseInfo.ad_resource_type, baseInfo.ad_resource_id, baseInfo.source, baseInfo)
            } else if (baseInfo is TopInfo) {
                IntentUtils.toArticleDetailActivity(activity, baseInfo.resource_id, null)
            } else { // 详情页
                IntentUtils.toArticleDetailActivity(activity, baseInfo.get_id(), null)
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val simpleDividerDecoration = SimpleDividerDecoration(requireActivity(), 1)
        simpleDividerDecoration.setDividerHeight(DisplayUtils.convertDipToPixel(requireActivity(), 8f))
        simpleDividerDecoration.setDividerColor(SkinManager.getInstance().getColor(R.color.color_background))
        return simpleDividerDecoration
    }

    override fun returnTopAndRefresh() {
        recyclerView.scrollToPosition(0)
        refreshLayout.autoRefresh()
    }

    override fun loadData(page: Int): Disposable {
        val infoStreamSourceObservable = Observable.create(InfoStreamSourceObservable(mChannelId, HomeSelfMediaMapping()))
        // zipWith waits for one emission from each source and pairs them; HomeSelfMediaPutting is
        // built from the page and from the item count before this load adds anything.
        return ServerV2.getFengshowHubApi().homeFHMediaList(page, DataInterface.PAGESIZE).zipWith(infoStreamSourceObservable, HomeSelfMediaBiFunction(HomeSelfMediaPutting(page, adapter.items.size)))
            .compose(FollowContentUpdateTransformer({
                activity?.let { VibratorUtils.shockYou(it) }
                view?.apply {
                    refreshHeadView.setContentUpdate(true)
                }
            }, firstPageJson, page, page == 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ firstPageJson ->
                completeRefreshState()
                if (page == 1) {
                    skeletonScreen.hide()
                    // The lambda parameter shadows the field, so this is needed to store page 1's
                    // result.
                    this.firstPageJson = firstPageJson
                    // Because only page 1 clears, a refresh replaces the list while later pages
                    // append to it.
                    adapter.clear()
                }
                firstPageJson.resources?.forEach {
                    adapter.add(it)
                }
                if (firstPageJson.subscriptions.size > 0) {
                    // The whole subscriptions list is added as a single item after the resources.
                    adapter.add(firstPageJson.subscriptions)
                }
                // Load-more stops only when subscriptions came back and resources number fewer
                // than PAGESIZE__8; for example, 5 resources with subscriptions stop it, while 5
                // without keep it on.
                if (firstPageJson.subscriptions.size > 0 && firstPageJson.resources.size < DataInterface.PAGESIZE__8) {
                    refreshLayout.setEnableLoadMore(false)
                } else {
                    refreshLayout.setEnableLoadMore(true)
                }

            }, { throwable ->
                throwable.printStackTrace()
                // A failure on a later page keeps the loaded items and steps the page back, so the
                // next load-more asks for it again. Only page 1 shows the network-error state.
                if (page == 1) {
                    skeletonScreen.hide()
                    adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR)
                } else {
                    curPage--
                }
                completeRefreshState()
            })
    }

    override fun onSubscriptionStatusChanged(subscribeId: String, isSubscribed: Boolean) {
        // Sets the subscribe flag on each loaded BaseInfo whose subscription_id equals the changed
        // id; other item types are skipped.
        adapter.items?.forEach { baseInfo ->
            baseInfo.takeIf {
                it is BaseInfo
            }?.let {
                val info = it as BaseInfo
                if (subscribeId == info.subscription_id) info.favors_detail?.setSubscribe(isSubscribed)
            }
        }
    }

    private fun completeRefreshState() {
        refreshLayout.finishRefresh()
        // Both ends are closed on every result, because the same path serves pull-to-refresh and
        // load-more.
        refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        SubscriptionStatusManager.unregisterObserver(this)
    }
}
