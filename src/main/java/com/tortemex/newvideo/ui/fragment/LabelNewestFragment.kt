/*
 * Shows a paged list of MediaActionInfo items for one label, taken from either the newest or the
 * hot endpoint as chosen by the listType argument. Each page goes through requestData, which
 * fetches the list and passes it to updateCountInfo to attach counters and favor details from
 * three zipped sources. It then appends the page to LabelNewestAdapter on the main thread. A
 * skeleton placeholder covers the RecyclerView until the first response, success or failure,
 * reaches completeRefreshState. The fragment registers with EventBus in onCreate and unregisters
 * in onDestroy, where it also disposes pending requests; its handlers open a short-video screen at
 * the tapped item and update follow flags after a subscription change.
 */
package com.tortemex.newvideo.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MediaActionInfo
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson
import com.tortemex.newvideo.bean.favors.FavorsObservableSources
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.event.OpenShortVideoEvent
import com.tortemex.newvideo.event.SubscribeSuccessEvent
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.ui.adapter.LabelNewestAdapter
import com.tortemex.newvideo.ui.basic.BaseNormalFragment
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.SharedGender
import com.tortemex.newvideo.widget.decoration.FollowItemDecoration
import com.tortemex.video.dao.db.constants.DataInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LabelNewestFragmentKt : BaseNormalFragment<MediaActionInfo>() {

    var mLabelNewestTabRv: RecyclerView? = null
    var label: String? = null
    var mLabelNewestAdapter: LabelNewestAdapter? = null
    var skeletonScreen: SkeletonScreen? = null
    val resourceType = ""
    var mSmartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Next page to request; it starts at DataInterface.PAGE_1 and advances only after a successful
     * load, so a failed load-more asks for the same page again.
     */
    var page = DataInterface.PAGE_1
    /**
     * Holds the page-load and share-card subscriptions; it is disposed in onDestroy.
     */
    val disposable = CompositeDisposable()
    var listType = LIST_TYPE_NEW
    /**
     * True until the first response hides the skeleton, so hide() is called only once.
     */
    private var skeletonIsShow = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            label = bundle.getString("label")
            // Without arguments, label stays null and the list type stays LIST_TYPE_NEW.
            listType = bundle.getInt("listType", LIST_TYPE_NEW)
        }
        EventBus.getDefault().register(this)
    }

    override fun initViews(view: View) {
        mLabelNewestTabRv = view.findViewById(R.id.follow_recyclerView)
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout)
        // Pull-to-refresh is off, so pages are only appended through load-more, which never resets
        // page or clears the adapter.
        mSmartRefreshLayout!!.setEnableRefresh(false)
        mSmartRefreshLayout!!.setOnLoadMoreListener { requestData() }
        mLabelNewestAdapter = LabelNewestAdapter(context!!)

        mLabelNewestAdapter!!.setShareCallBack(object : SharePopWindowV3.ShareCallBack {
            override fun onCardMakeCallBack(baseInfo: BaseInfo, sharePlatform: String) {
                // Added to the fragment's composite so the share-card work is disposed together
                // with the fragment.
                disposable.add(SharedGender.startShareCardActivity(context!!, baseInfo))
            }

        })

        mLabelNewestTabRv!!.layoutManager = LinearLayoutManager(context!!)
        // The skeleton stands in for mLabelNewestAdapter until completeRefreshState calls hide();
        // requestData runs after show() so the placeholder is visible while the first page loads.
        skeletonScreen = Skeleton.bind(mLabelNewestTabRv)
                .adapter(mLabelNewestAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_action_mix_pic_text_view)
                .show()
        mLabelNewestTabRv!!.addItemDecoration(FollowItemDecoration(context))
        requestData()
    }

    override val layoutResource: Int
        get() = R.layout.fragment_follow

    private fun requestData() {
        val listObservable: Observable<List<MediaActionInfo>>
        listObservable = if (listType == LIST_TYPE_NEW) {
            ServerV2.getElnoNorContentApi().getLabelNewestList(label, resourceType, page, DataInterface.PAGESIZE)
        } else {
            ServerV2.getElnoNorContentApi().getLabelHotList(label, resourceType, page, DataInterface.PAGESIZE)
        }

        // The network call and the enrichment in flatMap run on the io scheduler; only the
        // subscribe callbacks run on the main thread, where the adapter is changed.
        disposable.add(listObservable
                .flatMap { updateCountInfo(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseInfos ->
                    for (info in baseInfos) {
                        // Items the favors lookup did not cover get an empty bean, so later code
                        // reading favors_detail finds an object.
                        if (info.favors_detail == null) info.favors_detail = FavorsDetailBean()
                    }
                    page++
                    mLabelNewestAdapter!!.addAll(baseInfos)
                    completeRefreshState()
                }, {
                    // Errors are only logged; page is not advanced, and the loading state is still
                    // closed so load-more can be triggered again.
                    it.printStackTrace()
                    completeRefreshState()
                }))
    }

    /**
     * Enriches a page in place and emits the same list once all three lookups finish. Counters are
     * matched from _id to resource_id, favors from _id to res_id, and creator favors from
     * subscription_id to res_id. Each result goes to the first matching item only, so with
     * counters for A and B and a list [A, B, A], the second A keeps its old counter.
     */
    private fun updateCountInfo(awhileInfoList: List<MediaActionInfo>?): Observable<List<MediaActionInfo>> {
        // Only the first item is checked; if it already carries a counter with a non-empty _id,
        // the whole list passes through without any lookups.
        if (awhileInfoList != null && !awhileInfoList.isEmpty() && awhileInfoList[0].counter != null
                && !TextUtils.isEmpty(awhileInfoList[0].counter._id)) {
            return Observable.just(awhileInfoList)
        }
        val counterInfoObservable = CounterObservableSources.makeCounterBatchObservable(awhileInfoList)
        val emptyFavorsJson = FavorsDetailsJson()
        emptyFavorsJson.data = ArrayList()
        val observable = FavorsObservableSources.makeFavorsDetailObservable(awhileInfoList)
                .onErrorReturnItem(emptyFavorsJson)
        val observableCreator = FavorsObservableSources.makeSubscriptionFavorsDetailObservable(awhileInfoList)
        return Observable.zip(counterInfoObservable, observable, observableCreator, Function3<List<CounterInfo>, FavorsDetailsJson, FavorsDetailsJson, List<MediaActionInfo>> { counterInfos, favorsDetailsJson, creatorFavorsDetailsJson ->
            for (info in counterInfos) {
                if (awhileInfoList != null) {
                    for (awhileInfo in awhileInfoList) {
                        if (awhileInfo._id == info.resource_id) {
                            awhileInfo.counter = info
                            break
                        }
                    }
                }
            }

            val favorsData = favorsDetailsJson.data
            if (favorsData != null) {
                for (detailBean in favorsData) {
                    if (awhileInfoList != null) {
                        for (awhileInfo in awhileInfoList) {
                            if (awhileInfo._id == detailBean.res_id) {
                                //更新已经喜欢、喜欢数量
                                awhileInfo.favors_detail = detailBean
                                break
                            }
                        }
                    }
                }
            }

            for (detailBean in creatorFavorsDetailsJson.data) {
                if (awhileInfoList != null) {
                    for (awhileInfo in awhileInfoList) {
                        if (awhileInfo.subscription_id == detailBean.res_id) {
                            //大V的喜欢、喜欢数量
                            awhileInfo.creator_favors_detail = detailBean
                            break
                        }
                    }
                }
            }
            // The following flatMap discards the zip result and emits awhileInfoList itself; both
            // are the same list after its items are changed.
            awhileInfoList!!
        }).flatMap { _ -> Observable.just(awhileInfoList) }

    }

    fun completeRefreshState() {
        if (skeletonIsShow) {
            skeletonScreen!!.hide()
            skeletonIsShow = false;
        }
        // Both finish calls are made because the caller may be either the first load or a
        // load-more.
        mSmartRefreshLayout!!.finishRefresh()
        mSmartRefreshLayout!!.finishLoadMore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpusSelect(event: OpenShortVideoEvent) {
        // The bus is shared with other screens, so only events whose context is this fragment's
        // context are handled.
        if (event.context == context) {
            val index = mLabelNewestAdapter!!.items.indexOf(event.baseInfo)
            if (index != -1) {
                // page here is already the next page to request, for example PAGE_1 + 2 after two
                // successful loads, and it is passed along with the item's position in the
                // adapter.
                IntentUtils.startShortVideoActivity(context, page, index, 6, event.baseInfo._id, null, null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeSuccess(event: SubscribeSuccessEvent) {
        val subscribeId = event.subscribeId
        val subscribeStatus = event.subscribeStatus
        var subscribeDetailBean: FavorsDetailBean? = null
        var detailBean: FavorsDetailBean? = null
        val size = mLabelNewestAdapter!!.items.size
        for (i in 0 until size) {
            // Only BaseInfo items are considered; a match on subscription_id sets the follow state
            // from subscribeStatus, where 1 means subscribed, and sets hideFollowTag to 1.
            if (mLabelNewestAdapter!!.items[i] is BaseInfo) {
                val mediaActionInfo = mLabelNewestAdapter!!.items[i] as BaseInfo
                if (subscribeId == mediaActionInfo.subscription_id) {
                    if (mediaActionInfo.favors_detail != null) {
                        detailBean = mediaActionInfo.favors_detail
                    }
                    if (mediaActionInfo.creator_favors_detail != null) {
                        subscribeDetailBean = mediaActionInfo.creator_favors_detail
                    }
                    if (detailBean != null) {
                        detailBean.setSubscribe(subscribeStatus == 1)
                        detailBean.hideFollowTag = 1
                    }
                    if (subscribeDetailBean != null) {
                        subscribeDetailBean.setSubscribe(subscribeStatus == 1)
                        subscribeDetailBean.hideFollowTag = 1
                    }
                }
            }
        }
        // Redraws the whole list once after the loop, even when no item matched.
        mLabelNewestAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Disposing cancels in-flight page loads and share subscriptions, so their callbacks do
        // not reach the adapter after the fragment is destroyed.
        disposable.dispose()
    }

    companion object {
        const val LIST_TYPE_NEW = 1
        const val LIST_TYPE_HOT = 2
    }
}
