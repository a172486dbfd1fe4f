/*
 * Plays a vertically paged, full-screen list of short videos and keeps extending the list from the
 * server as the user nears its end. The starting content comes from the launching intent. It is
 * either a map looked up by uuid, holding a ready list, a seed item or an id, or a plain id taken
 * from an extra or a deep-link URI. Every list request is built from a seed item, which is either
 * the one given or the last item shown. A single isRequest flag keeps at most one list request
 * running, and requestNextPage is advanced from each response. In recommend mode the list stream
 * is zipped with an ad stream before it reaches the adapter, and the screen also updates
 * subscription flags on loaded items when notified of changes.
 */
package com.tortemex.newvideo.business.awhile.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.awhile.AwhileInfo
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.NetUtils
import com.elnonor.utils.URLDecoderUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.business.ads.flow.AwhileBiFunction
import com.tortemex.newvideo.business.ads.flow.AwhilePutting
import com.tortemex.newvideo.business.ads.flow.HomeResourceMapping
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable
import com.tortemex.newvideo.business.ads.flow.MappingAds
import com.tortemex.newvideo.business.awhile.adapter.MomentVideoAdapter
import com.tortemex.newvideo.business.awhile.api.AwhileApi
import com.tortemex.newvideo.business.awhile.util.AwhileDownloaderManager
import com.tortemex.newvideo.business.awhile.util.PositionPageSnapHelper
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.databinding.ActivityMomentVideoBinding
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager
import com.elnonor.commonui.AlertUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Registered as a subscription observer at the end of onCreate, only when initData succeeds, and
 * unregistered in onDestroy.
 */
class ShortVideoPlayListActivity : BaseFragmentActivity(), SubscriptionStatusObserver {

    private lateinit var viewBind: ActivityMomentVideoBinding
    /**
     * Passed to every list request and compared with MODE_RECOMMEND to decide whether ads are
     * mixed in; stays 0 (MODE_SEARCH) unless the uuid map supplies EXTRA_MODE_TYPE.
     */
    private var modeType = 0
    private var defaultPage = 1
    /**
     * Page sent with the next list request: starts at defaultPage, is reset to 1 on
     * pull-to-refresh and is then replaced by the page field of the first item of each non-empty
     * response.
     */
    private var requestNextPage = 1
    private val pageSize = DataInterface.PAGESIZE
    /**
     * Holds every network subscription so onDestroy can dispose them and no callback runs against
     * views of a destroyed activity.
     */
    private val disposable = CompositeDisposable()
    private var searchKey: String? = null
    private var userId: String? = null
    private lateinit var momentVideoAdapter: MomentVideoAdapter

    private lateinit var mAwhileDownloaderManager: AwhileDownloaderManager

    /**
     * Last snapped position; comparing against it stops a repeat snap on the same item from
     * restarting playback.
     */
    private var currentPosition = 0

    /**
     * Set in onPause so onResume only resumes the player after a real pause, not on the first
     * resume after creation.
     */
    private var isStop = false

    /**
     * Kept in a field because the button callbacks dismiss it after storing the choice.
     */
    private var showTwoBtnDialog: Dialog? = null

    /**
     * Views and adapter must exist before initData, which writes to momentVideoAdapter. When
     * initData returns false the activity is already finishing, so the autoplay prompt and
     * observer registration are skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = ActivityMomentVideoBinding.inflate(layoutInflater)
        setContentView(viewBind.root)
        setFullStatusTopBar()
        enableExitWithSlip(true)
        initView()
        initListener()
        if (!initData(intent)) {
            return
        }

        // The prompt appears when cellular autoplay is not stored as 1 and the device is not on
        // Wi-Fi. Choosing auto stores 1 and rebinds the item at snapHelper so it is redrawn under
        // the new setting.
        if (SharePreUtils.getInstance().playerAutoplayCelluar != 1 && !NetUtils.isWifi(this)) {
            this.showTwoBtnDialog = AlertUtils.getInstance().showTwoBtnDialog(this,
                getLocalString(R.string.alert_player_confirmAutoPlayTitle),
                getLocalString(R.string.alert_player_confirmAutoPlaybtnmanual),
                /*btn1Click = */{
                    SharePreUtils.getInstance().playerAutoplayCelluar = 0
                    showTwoBtnDialog!!.dismiss()
                },
                getLocalString(R.string.alert_player_confirmAutoPlaybtnauto),
                /*btn2Click = */{
                    SharePreUtils.getInstance().playerAutoplayCelluar = 1
                    momentVideoAdapter.notifyItemChanged(momentVideoAdapter.snapHelper)
                    showTwoBtnDialog!!.dismiss()
                })
        }

        SubscriptionStatusManager.registerObserver(this)
    }

    /**
     * Clears the current list before loading what the new intent describes; the Boolean result of
     * initData is ignored here.
     */
    override fun onNewIntent(intent: Intent) {
        momentVideoAdapter.clear()
        initData(intent)
        super.onNewIntent(intent)
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        mAwhileDownloaderManager = AwhileDownloaderManager(this)
        viewBind.rvMomentVideo.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        momentVideoAdapter = MomentVideoAdapter(this)
        momentVideoAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING)
        viewBind.rvMomentVideo.adapter = momentVideoAdapter
        (viewBind.rvMomentVideo.itemAnimator as RecyclerView.ItemAnimator).changeDuration = 0
        // The network-error retry reloads from the activity's intent property.
        momentVideoAdapter.setOnNetworkErrorRetryClick { _, _ -> initData(intent) }
    }

    /**
     * 初始化数据
     */
    private fun initData(intent: Intent): Boolean {
        val uuid = intent.getStringExtra("uuid")
        if (hasValue(uuid)) {
            val data = IntentUtils.getIntentValue(uuid) ?: run {
                finish()
                return false
            }
            // The map must hold an Int under EXTRA_POSITION, since it is cast without a null
            // check. The other keys are optional and leave their fields unchanged when absent,
            // though requestNextPage is always reset to defaultPage.
            val position = data[EXTRA_POSITION] as Int
            data[EXTRA_MODE_TYPE]?.let {
                modeType = it as Int
            }
            data[EXTRA_PAGE]?.let {
                defaultPage = it as Int
            }
            requestNextPage = defaultPage
            data[EXTRA_SEARCH_KEY]?.let {
                searchKey = it as String
            }

            data[EXTRA_USER_ID]?.let {
                userId = it as String
            }

            // The type of EXTRA_DATA picks the start. A FeedInfo becomes the seed for fetching
            // related videos, and a list is shown as-is with the snap at position. A String is
            // treated as an id whose detail is fetched first, and any other value loads nothing.
            when (val resultData = data[EXTRA_DATA]) {
                is FeedInfo -> {
                    momentVideoAdapter.snapHelper = 0
                    requestMoreVideoListData(false, resultData as AwhileInfo)
                }
                is List<*> -> {
                    currentPosition = position
                    momentVideoAdapter.snapHelper = position
                    viewBind.rvMomentVideo.scrollToPosition(position)
                    momentVideoAdapter.addAll(resultData as Collection<AwhileInfo>)
                }
                is String -> {
                    momentVideoAdapter.snapHelper = 0
                    requestAwhileDetail(resultData)
                }
            }
        } else {
            // Without a uuid, the id comes from the "_id" extra. Failing that, it comes from a URI
            // whose last path segment is "awhile", reading resource_id and then id, UTF-8 decoded.
            // For a URI ending in awhile?id=42 with no resource_id, id becomes 42.
            var id: String? = intent.getStringExtra("_id")
            if (id.isNullOrEmpty()) {
                intent.data?.let {
                    if ("awhile" == it.lastPathSegment) {
                        id = it.getQueryParameter("resource_id")
                        if (TextUtils.isEmpty(id)) {
                            id = it.getQueryParameter("id")
                        }
                        if (hasValue(id)) {
                            id = URLDecoderUtils.decodeInUTF8(id)
                        }
                    }
                }
            }
            // With no id at all nothing is requested and the adapter stays in its loading state.
            if (hasValue(id)) {
                momentVideoAdapter.snapHelper = 0
                requestAwhileDetail(id!!)
            }
        }
        return true
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        // Refresh passes no seed item, so the request is built from the last item already in the
        // adapter; with an empty list it fails straight away.
        viewBind.refreshLayout.setOnRefreshListener {
            requestNextPage = 1
            requestMoreVideoListData(true)
        }

        // Playback starts only when the snapped position differs from the last one. The next page
        // is requested once the snap is within the last two items, e.g. position 8 of 10 items,
        // and repeat triggers are dropped by the isRequest check.
        PositionPageSnapHelper(object : PositionPageSnapHelper.SnapListener {
            override fun onSnap(position: Int) {
                Log.e("GravityPagerSnapHelper", "position--->$position")
                if (currentPosition != position) {
                    currentPosition = position
                    momentVideoAdapter.snapHelper = currentPosition
                    playItemByPosition(currentPosition)
                }
                if (position >= momentVideoAdapter.itemCount - 2) {
                    Log.e("GravityPagerSnapHelper", "position--->" + "requestMoreVideoListData")
                    requestMoreVideoListData()
                }
            }
        }).attach(viewBind.rvMomentVideo)

        // Each newly attached row starts a download of the item after it: a child at adapter
        // position 3 preloads item 4, and the bounds check skips the last row. A child with no
        // adapter position (-1) maps to item 0.
        viewBind.rvMomentVideo.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                val adapterPosition = viewBind.rvMomentVideo.getChildAdapterPosition(child) + 1
                if (adapterPosition < momentVideoAdapter.itemCount) {
                    val item = momentVideoAdapter.items[adapterPosition] as AwhileInfo
                    mAwhileDownloaderManager.download(item)
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {
            }
        })
    }

    /**
     * A matching creator id updates the creator's favors detail, while only items without a
     * creator are matched by subscription_id. A missing FavorsDetailBean is created first. No
     * adapter notify happens here, so rows show the flag when next bound.
     */
    override fun onSubscriptionStatusChanged(subscribeId: String, isSubscribed: Boolean) {
        momentVideoAdapter.items.forEach {
            if (it.creator != null && it.creator._id == subscribeId) {
                if (it.creator.favorsDetail == null) {
                    it.creator.favorsDetail = FavorsDetailBean()
                }
                it.creator.favorsDetail.isSubscribe = isSubscribed
            } else if (it.creator == null && it.subscription_id == subscribeId) {
                if (it.favors_detail == null) {
                    it.favors_detail = FavorsDetailBean()
                }
                it.favors_detail.isSubscribe = isSubscribed
            }
        }
    }

    /**
     * A busy request makes this return at once, ending the refresh spinner if the call came from
     * pull-to-refresh. The seed is tempItem or else the adapter's last item; with neither, the
     * call counts as a failure.
     */
    private fun requestMoreVideoListData(isRefresh: Boolean = false, tempItem: AwhileInfo? = null) {
        if (isRequest) {
            Log.d("GravityPagerSnapHelper", "requestMoreVideoListData false")
            if (isRefresh) {
                viewBind.refreshLayout.finishRefresh()
            }
            return
        }
        isRequest = true
        val item = tempItem ?: run {
            var last: AwhileInfo? = null
            momentVideoAdapter.items?.let {
                last = it.lastOrNull()
            }
            last
        }
        if (item == null) {
            isRequest = false
            onRequestFail()
            return
        }
        // The topic query joins the seed's title, labels, topic and related topics with '+': title
        // A, labels [x, y], topic t and no related topics give "A+x+y+t".
        val topicBuffer = StringBuilder()
        topicBuffer.append(item.title)
        item.labels?.forEach {
            topicBuffer.append("+$it")
        }
        if (hasValue(item.topic)) {
            topicBuffer.append("+${item.topic}")
        }

        item.related_topic?.let {
            for (index in it.indices) {
                topicBuffer.append("+${it[index]}")
            }
        }
        val observableShortVideoList = AwhileApi.getInstance()
            .getShortVideoList(modeType, topicBuffer.toString(),
                userId,
                requestNextPage,
                pageSize,
                item._id,
                item.resource_type
            )

        // Only the recommend mode zips in ads. Ad errors become an empty map so the list still
        // arrives, and AwhilePutting is built from the current page and item count.
        val zipResult = if (modeType == MODE_RECOMMEND) {
            //推荐流加载广告-短视频
            val ad: MappingAds = HomeResourceMapping()
            val info = InfoStreamSourceObservable("awhile_recommend", ad)
            val observableAwhileAd = Observable.create(info)
                .onErrorReturnItem(HashMap())
            val awhilePutting = AwhilePutting(requestNextPage, momentVideoAdapter.items.size)
            observableShortVideoList.zipWith(observableAwhileAd, AwhileBiFunction(awhilePutting))
        } else {
            observableShortVideoList
        }

        disposable.addAll(
            zipResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // An empty response leaves requestNextPage unchanged, so the next request
                        // asks for the same page again.
                        if (it.isNotEmpty()) {
                            requestNextPage = it[0].page
                        }

                        // A refresh resets the snap index to 0 before passing the result to the
                        // adapter. A normal load appends, putting the seed item ahead of the new
                        // items when initData or requestAwhileDetail supplied one.
                        if (isRefresh) {
                            //刷新
                            momentVideoAdapter.snapHelper = 0
                            momentVideoAdapter.addAll(it, 0, true)
                            viewBind.refreshLayout.finishRefresh()
                        } else {
                            if (tempItem != null) {
                                //起始条目排在新数据之前
                                momentVideoAdapter.items.add(tempItem)
                            }
                            momentVideoAdapter.items.addAll(it)
                            momentVideoAdapter.notifyDataSetChanged()
                        }

                        // Cleared here and in the error branch so later snaps and refreshes can
                        // request again.
                        isRequest = false
                    },
                    {
                        isRequest = false
                        it.printStackTrace()
                        onRequestFail()
                    }
                )
        )
    }

    /**
     * Playback is suspended on every pause and only resumed here when isStop shows a pause
     * happened.
     */
    override fun onResume() {
        super.onResume()
        if (isStop) {
            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer(this)
            isStop = false
        }
    }

    override fun onPause() {
        super.onPause()
        isStop = true
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer(this)
    }

    /**
     * Releases the player, disposes pending requests, releases the downloader and drops the
     * observer registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(this)
        NiceVideoPlayerManager.instance().clearVideoPlayer(this)
        disposable.dispose()
        mAwhileDownloaderManager.release()
        SubscriptionStatusManager.unregisterObserver(this)
    }

    /**
     * When the holder for position is not laid out yet, or is another holder type, nothing plays.
     */
    private fun playItemByPosition(position: Int) {
        val holderTemp = viewBind.rvMomentVideo.findViewHolderForAdapterPosition(position) ?: return
        if (holderTemp is MomentVideoAdapter.MomentVideoViewHolder) {
            Log.e("GravityPagerSnapHelper", "playItemByPosition--->$position")
            holderTemp.autoStart()
            holderTemp.toNormalStyle()
        }
    }

    /**
     * Single-flight flag for list requests: set before a request is built and cleared when no seed
     * exists and in both subscribe callbacks.
     */
    private var isRequest = false

    /**
     * The detail fetch itself is not guarded by isRequest. Its result becomes the seed, which is
     * added ahead of the related list once that arrives.
     */
    private fun requestAwhileDetail(id: String) {
        disposable.add(
            AwhileApi.getInstance().awhileDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    requestMoreVideoListData(tempItem = it)
                }, {
                    it.printStackTrace()
                    onRequestFail()
                })
        )
    }

    /**
     * Both spinners stop either way. Only with an empty list does the adapter switch to the
     * network-error state, whose retry runs initData again.
     */
    private fun onRequestFail() {
        if (momentVideoAdapter.items.isEmpty()) {
            viewBind.refreshLayout.finishRefresh()
            viewBind.refreshLayout.finishLoadMore()
            momentVideoAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR)
        } else {
            viewBind.refreshLayout.finishLoadMore()
            viewBind.refreshLayout.finishRefresh()
        }
    }

    /**
     * Keys read from the map that IntentUtils returns for the intent's uuid, plus the mode values
     * carried under EXTRA_MODE_TYPE.
     */
    companion object {
        /**
         * 跳转到这个界面时的数据类型
         */
        const val EXTRA_MODE_TYPE = "extra_mode_type"

        /**
         * 当前对象index
         */
        const val EXTRA_POSITION = "extra_position"

        /**
         * 数据类型
         */
        const val MODE_SEARCH = 0
        /**
         * The only mode this screen checks itself, to mix ads into the list; every mode is passed
         * on to the list request.
         */
        const val MODE_RECOMMEND = 1
        const val MODE_DISCOVER = 2
        const val MODE_USER_FEED = 3
        const val MODE_MY_FOLLOW = 4
        const val MODE_SUB_FOLLOW = 5
        const val MODE_LABEL_FOLLOW = 6
        const val MODE_TOPIC_NEW = 7
        const val MODE_TOPIC_HOT = 8
        const val MODE_PROGRAM_MAIN = 9

        /**
         * 数据
         */
        const val EXTRA_LIST = "extra_dataList"

        /**
         * 列表page数
         */
        const val EXTRA_PAGE = "extra_page"

        /**
         * 带搜索请求时，搜索关键字
         */
        const val EXTRA_SEARCH_KEY = "extra_search_key"

        /**
         * 用户id
         */
        const val EXTRA_USER_ID = "extra_user_id"

        /**
         * 数据
         */
        const val EXTRA_DATA = "extra_data"
    }
}
