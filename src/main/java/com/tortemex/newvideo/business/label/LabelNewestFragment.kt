/*
 * Shows a paged list of posts for one label, either the newest or the hottest depending on the
 * "listType" argument. The first page is requested in initViews and later pages by pull-up
 * load-more, since pull-to-refresh is turned off. Each page goes through updateCountInfo, which
 * fills in counters and favor details on the items before the adapter receives them. A skeleton
 * placeholder covers the list until the first request ends, whether it succeeds or fails. EventBus
 * events open a short-video screen for a tapped item and update subscription state on matching
 * items, and onDestroy unregisters and disposes pending requests.
 */
package com.tortemex.newvideo.business.label

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MediaActionInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.elnonor.network.bean.BaseListResponse
import com.elnonor.network.request.CounterObservableSources
import com.elnonor.network.request.FavorsObservableSources
import com.elnonor.share.callback.SharePopWindowV3
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseNormalFragment
import com.tortemex.newvideo.business.label.api.LabelApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.event.OpenShortVideoEvent
import com.tortemex.newvideo.event.SubscribeSuccessEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.SharedGender
import com.tortemex.newvideo.widget.decoration.FollowItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class LabelNewestFragment : BaseNormalFragment<MediaActionInfo>() {

    var mSmartRefreshLayout: SmartRefreshLayout? = null
    override fun getLayoutResource(): Int {
        return R.layout.fragment_follow
    }


    var mLabelNewestTabRv: RecyclerView? = null

    var mLabelNewestAdapter: LabelNewestAdapter? = null

    /**
     * Read from the "label" argument in onCreate and passed unchanged to both list requests, so it
     * stays null if the argument is absent.
     */
    var label: String? = null
    val resourceType: String = ""

    /**
     * Next page to request: it is incremented only after a successful load, so a failed request
     * retries the same page on the next load-more.
     */
    var page = DataInterface.PAGE_1

    /**
     * Collects the list requests and share-card work so onDestroy can dispose them all at once.
     */
    val disposable = CompositeDisposable()

    /**
     * Any value other than LIST_TYPE_NEW makes requestData fetch the hot list.
     */
    var listType = LIST_TYPE_NEW

    /**
     * Lets completeRefreshState hide the skeleton only on the first completion.
     */
    private var skeletonIsShow = true//骨骼图是否展示
    var skeletonScreen: SkeletonScreen? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before initViews triggers the first request that uses label and
        // listType.
        arguments?.apply {
            label = getString("label")//话题名称
            listType = getInt("listType", LIST_TYPE_NEW)
        }
        EventBus.getDefault().register(this)
    }

    override fun initViews(view: View) {

        mLabelNewestTabRv = view.findViewById(R.id.follow_recyclerView)
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout)
        // Pull-to-refresh is off and load-more appends the next page, so the list only ever grows.
        mSmartRefreshLayout!!.setEnableRefresh(false)
        mSmartRefreshLayout!!.setOnLoadMoreListener { requestData() }


        mLabelNewestAdapter = LabelNewestAdapter(context!!)
        mLabelNewestAdapter!!.setShareCallBack(object :SharePopWindowV3.ShareCallBack{
            override fun onCardMakeCallBack(baseInfo: BaseInfo, sharePlatform: String) {
                disposable.add(SharedGender.startShareCardActivity(context!!,baseInfo))
            }
        })
        mLabelNewestTabRv!!.layoutManager = LinearLayoutManager(context!!)
        // The skeleton is bound to the RecyclerView with the real adapter and shows placeholder
        // rows until skeletonScreen.hide() is called in completeRefreshState.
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


    private fun requestData() {

        // LIST_TYPE_NEW selects the newest endpoint and every other listType selects the hot one,
        // with the same page and page size.
        val observable = if (listType == LIST_TYPE_NEW) {
            LabelApi.getInstance()
                .getLabelNewestList(label, resourceType, page, DataInterface.PAGESIZE)
        } else {
            LabelApi.getInstance()
                .getLabelHotList(label, resourceType, page, DataInterface.PAGESIZE)
        }

        // Enrichment runs on the io thread because of subscribeOn, and the adapter is updated on
        // the main thread.
        disposable.add(observable
            .flatMap {
                updateCountInfo(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { baseInfos ->
                    for (info in baseInfos) {
                        // Items that got no favor detail get an empty bean, so the adapter and
                        // onSubscribeSuccess see a non-null favors_detail on every item added
                        // here.
                        if (info.favors_detail == null) {
                            info.favors_detail = FavorsDetailBean()
                        }
                    }
                    page++
                    mLabelNewestAdapter!!.addAll(baseInfos)
                    // Called on both success and error, so the skeleton is hidden and the
                    // load-more indicator stops even if the request fails.
                    completeRefreshState()
                }, { throwable ->
                    throwable.printStackTrace()
                    completeRefreshState()
                }
            ))
    }

    /**
     * 获取点赞、订阅、评论数量等信息
     */
    private fun updateCountInfo(awhileInfoList: List<MediaActionInfo>?): Observable<List<MediaActionInfo>> {
        // If the first item already has a counter id, the page is treated as already enriched and
        // no extra requests are made; a null or empty list skips this shortcut.
        if (awhileInfoList?.isNotEmpty() == true) {
            awhileInfoList[0].let {
                if (it.counter?._id?.isNotEmpty() == true) {
                    return Observable.just(awhileInfoList)
                }
            }
        }
        val counterObservable = CounterObservableSources.makeCounterBatchObservable(awhileInfoList)

        // Makes a failed favors request yield an empty list instead of failing the zip; counter
        // and subscription request errors still reach requestData's error handler.
        val favorsDetailsJson = BaseListResponse<FavorsDetailBean>().apply { data = ArrayList() }
        val favorsDetailsObservable = FavorsObservableSources.makeFavorsDetailObservable(awhileInfoList)
            .onErrorReturnItem(favorsDetailsJson)
        val subscriptionFavorsDetailsObservable = FavorsObservableSources
            .makeSubscriptionFavorsDetailObservable(awhileInfoList)

        // The zip mutates the items in place: counters and favor details are matched by _id, and
        // creator details by subscription_id. Because of firstOrNull, if two items share
        // subscription_id "s1", only the earlier one receives the creator detail whose res_id is
        // "s1".
        return Observable.zip(
            counterObservable,
            favorsDetailsObservable,
            subscriptionFavorsDetailsObservable,
            { counterInfos: List<CounterInfo>,
              favorsDetailsJson: BaseListResponse<FavorsDetailBean>,
              creatorFavorsDetailsJson: BaseListResponse<FavorsDetailBean> ->

                counterInfos.forEach { counterInfo ->
                    awhileInfoList?.firstOrNull { baseInfo -> baseInfo._id == counterInfo.resource_id }?.let {
                        it.counter = counterInfo
                    }
                }

                favorsDetailsJson.data?.forEach { favorsDetail ->
                    awhileInfoList?.firstOrNull { baseInfo -> baseInfo._id == favorsDetail.res_id }?.let {
                        it.favors_detail = favorsDetail
                    }
                }

                creatorFavorsDetailsJson.data.forEach { creatorFavorDetail ->
                    awhileInfoList?.firstOrNull { baseInfo -> baseInfo.subscription_id == creatorFavorDetail.res_id }?.let {
                        it.creator_favors_detail = creatorFavorDetail
                    }
                }

                awhileInfoList!!
            }
        ).flatMap { Observable.just(awhileInfoList!!) }
    }


    /**
     * Open so subclasses can add work when loading ends; it finishes both refresh and load-more
     * because either may be in progress.
     */
    open fun completeRefreshState() {
        if (skeletonIsShow) {
            skeletonScreen!!.hide()
            skeletonIsShow = false
        }
        mSmartRefreshLayout!!.finishRefresh()
        mSmartRefreshLayout!!.finishLoadMore()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpusSelect(event: OpenShortVideoEvent) {
        // Handles the event only when it comes from this fragment's own context, and only if the
        // item is in this adapter's list.
        if (event.context == context) {
            val index = mLabelNewestAdapter!!.items.indexOf(event.baseInfo)
            if (index != -1) {
                // Passes the current page value, which already points to the next page to load,
                // together with the item's position in the adapter.
                IntentUtils.startShortVideoActivity(
                    context,
                    page,
                    index,
                    6,
                    event.baseInfo._id, null, null
                )
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeSuccess(event: SubscribeSuccessEvent) {
        val subscribeId = event.subscribeId
        val subscribeStatus = event.subscribeStatus

        var favorsDetail: FavorsDetailBean? = null
        var creatorFavorsDetail: FavorsDetailBean? = null

        // Every item whose subscription_id matches is updated, so several posts by the same
        // creator change together.
        for (i in 0 until mLabelNewestAdapter!!.items.size) {
            if (mLabelNewestAdapter!!.items[i] is BaseInfo) {
                val baseInfo =
                    mLabelNewestAdapter!!.items[i] as BaseInfo
                if (subscribeId.equals(baseInfo.subscription_id)) {
                    if (baseInfo.favors_detail != null) favorsDetail = baseInfo.favors_detail
                    if (baseInfo.creator_favors_detail != null) creatorFavorsDetail =
                        baseInfo.creator_favors_detail
                    if (favorsDetail != null) {
                        // subscribeStatus 1 means subscribed; any other value sets isSubscribe to
                        // false.
                        favorsDetail.isSubscribe = subscribeStatus == 1
                        favorsDetail.hideFollowTag = 1
                    }
                    if (creatorFavorsDetail != null) {
                        creatorFavorsDetail.isSubscribe = subscribeStatus == 1
                        creatorFavorsDetail.hideFollowTag = 1
                    }
                }
            }
        }
        // The whole list is redrawn, because any number of items may have changed.
        mLabelNewestAdapter!!.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so no events are delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
        disposable.dispose()
    }

    companion object {
        const val LIST_TYPE_NEW = 1
        const val LIST_TYPE_HOT = 2
    }
}
