/*
 * Shows a channel's feed as a refreshable, pageable list, with placeholder skeleton rows until the
 * first page arrives. Each load zips one page from the hub API with an info-stream source built
 * from the channel id, then passes the pair through a content-update transformer before filling
 * the adapter on the main thread. Page 1 replaces the list and is kept as firstPageJson, which
 * every later load hands back to the transformer. Taps open a detail screen chosen by resource
 * type. Subscription events posted on the EventBus rewrite the follow state of matching items,
 * with registration spanning from onViewCreated to onDestroy.
 */
package com.tortemex.newvideo.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.FollowResourcesJson
import com.tortemex.newvideo.bean.TopInfo
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.event.SubscribeSuccessEvent
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.serverapi.ads.flow.HomeSelfMediaBiFunction
import com.tortemex.newvideo.serverapi.ads.flow.HomeSelfMediaMapping
import com.tortemex.newvideo.serverapi.ads.flow.HomeSelfMediaPutting
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable
import com.tortemex.newvideo.ui.adapter.FollowAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.basic.BaseListFragment
import com.tortemex.newvideo.ui.rx.ContentUpdate
import com.tortemex.newvideo.ui.rx.FollowContentUpdateTransformer
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.VibratorUtils
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration
import com.tortemex.video.core.utils.DisplayUtils
import com.tortemex.video.dao.db.constants.DataInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFHMediaFragmentKt : BaseListFragment<Any, FollowAdapter>() {

    private var mChannelName: String? = null
    private var mChannelPath: String? = null
    /**
     * The channel id is the only argument the loading code uses; it goes to the info-stream source
     * on every load.
     */
    private var mChannelId: String? = null
    /**
     * Null until a page-1 load succeeds; after that it always holds the latest first page.
     */
    private var firstPageJson: FollowResourcesJson? = null
    /**
     * Assigned in onViewCreated; loadData's callbacks hide it on page 1, so a result delivered
     * before that would hit an uninitialized lateinit and throw.
     */
    private lateinit var skeletonScreen: SkeletonScreen
    private var subscriptionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, all three channel fields stay null.
        arguments?.let {
            mChannelName = it.getString("channel_name")
            mChannelPath = it.getString("channel_path")
            mChannelId = it.getString("channelId")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check stops a second registration when the view is recreated on the same instance,
        // since EventBus throws on registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Skeleton rows from item_skeleton_media_action stand in for the adapter, with a 1000 ms
        // shimmer at a 20 degree angle, until a page-1 result or error hides them.
        skeletonScreen = Skeleton.bind(viewBinding.recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_media_action)
                .show()
    }

    override fun requestInitAdapter(): FollowAdapter {
        return FollowAdapter(requireActivity(), false)
    }

    override fun bindListener() {
        super.bindListener()
        adapter.setOnItemViewClick(object : BaseRecyclerViewAdapter.OnItemViewClick {
            override fun onItemViewClick(view: View, position: Int) {
                // The position indexes adapter.items directly, which also holds non-BaseInfo
                // entries such as a page's subscriptions list.
                val data: Any = adapter.items.get(position)
                if ((data !is BaseInfo)) return
                val baseInfo: BaseInfo = data as BaseInfo

                // Ad, ticker and special items are handled first and return; every other BaseInfo
                // opens an article.
                if ("ad" == baseInfo.resource_type) {
                    IntentUtils.adsRedirect(activity, baseInfo.adUrl, baseInfo.ad_resource_type,
                            baseInfo.ad_resource_id, baseInfo.title, baseInfo)
                    return
                }

                if ("ticker" == baseInfo.resource_type) {
                    IntentUtils.toTickerDetailActivity(activity, baseInfo.get_id(), null)
                    return
                }

                if ("special" == baseInfo.resource_type) {
                    IntentUtils.toTopicWebViewDetailActivity(activity, baseInfo.get_id(), null)
                    return
                }

                if ("ad" == baseInfo.resource_type) {
                    IntentUtils.adsRedirect(activity, baseInfo.adUrl, baseInfo.ad_resource_type,
                            baseInfo.ad_resource_id, baseInfo.source, baseInfo)
                    return
                }
                // TopInfo items open by resource_id, all others by get_id().
                if (data is TopInfo) {
                    IntentUtils.toArticleDetailActivity(activity, baseInfo.resource_id, null)
                } else {
                    IntentUtils.toArticleDetailActivity(activity, baseInfo.get_id(), null)
                }
            }
        })
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val itemDecoration = SimpleDividerDecoration(requireActivity(), LinearLayoutManager.VERTICAL)
        // The gap between rows is 8 dp, painted in the current skin's background color when the
        // decoration is built.
        itemDecoration.setDividerHeight(DisplayUtils.convertDipToPixel(requireActivity(), 8F))
        itemDecoration.setDividerColor(SkinManager.getInstance().getColor(R.color.color_background))
        return itemDecoration
    }

    /**
     * 回到顶部，并刷新
     */
    fun returnTopAndRefresh() {
        // The list jumps to the top first, so the refresh header is in view when the refresh
        // starts.
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun loadData(page: Int): Disposable? {
        // The putting object receives the current item count, so on load-more it reflects the rows
        // already shown; on page 1 it is the count before the list is cleared.
        val biFunction = HomeSelfMediaBiFunction(HomeSelfMediaPutting(page, adapter.items.size))
        val infoStreamSourceObservable = Observable.create(InfoStreamSourceObservable(mChannelId, HomeSelfMediaMapping()))
        // zipWith pairs one server response with one info-stream emission, so an error from either
        // source ends in the error callback.
        return ServerV2.getFengshowHubApi().homeFHMediaList(page, DataInterface.PAGESIZE)
                .zipWith(infoStreamSourceObservable, biFunction)
                .compose(FollowContentUpdateTransformer(object : ContentUpdate {
                    override fun contentUpdate() {
                        activity?.let { VibratorUtils.shockYou(it) }
                        // The header is only touched while the fragment still has a view, because
                        // the callback can run after the view is gone.
                        if (view != null) {
                            viewBinding.refreshHeadView.setContentUpdate(true)
                        }
                    }
                }, firstPageJson, page, page == 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ json ->
                    completeRefreshState()
                    // Only page 1 clears the list and saves the result; later pages append to it.
                    if (page == 1) {
                        skeletonScreen.hide()
                        firstPageJson = json
                        adapter.clear()
                    }
                    json.resources?.forEach {
                        adapter.add(it)
                    }
                    // The whole subscriptions list is added as one item after the page's
                    // resources.
                    if (json.subscriptions.size > 0) {
                        adapter.add(json.subscriptions)
                    }
                    // A page that carries subscriptions and fewer resources than
                    // DataInterface.PAGESIZE__8 turns off load-more; any other page turns it back
                    // on.
                    if (json.subscriptions.size > 0 && json.resources.size < DataInterface.PAGESIZE__8) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        viewBinding.refreshLayout.setEnableLoadMore(true)
                    }
                }, {
                    it.printStackTrace()
                    // A failed later page keeps the rows already shown; only a failed page 1 swaps
                    // them for the network-error state.
                    if (page == 1) {
                        skeletonScreen.hide()
                        adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR)
                    }
                    completeRefreshState()
                })!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeSuccess(event: SubscribeSuccessEvent) {
        // Every BaseInfo whose subscription_id equals the event's id is updated, so several rows
        // from the same source can change together.
        var subscribeId = event.subscribeId
        var subscribeStatus = event.subscribeStatus
        var favordetail: FavorsDetailBean? = null
        for (i in 0 until adapter.items.size) {
            var data = adapter.items.get(i) ?: continue
            if ((data !is BaseInfo)) continue
            var baseInfo: BaseInfo = data
            if (subscribeId == baseInfo.subscription_id) {
                // favors_detail is preferred over creator_favors_detail; a status of 1 marks the
                // item subscribed, and any other value marks it not subscribed.
                if (baseInfo.favors_detail != null) {
                    favordetail = baseInfo.favors_detail
                } else if (baseInfo.creator_favors_detail != null) {
                    favordetail = baseInfo.creator_favors_detail
                }
                if (favordetail != null) {
                    favordetail.setSubscribe(subscribeStatus == 1)
                    favordetail.hideFollowTag = 1
                }
            }
        }
        // A full notify is used because any number of rows may have changed.
        adapter.notifyDataSetChanged()
    }

    private fun completeRefreshState() {
        // Both refresh and load-more are finished, because the callbacks do not know which gesture
        // started the load.
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onViewCreated, so events keep arriving across view
        // recreation until the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
