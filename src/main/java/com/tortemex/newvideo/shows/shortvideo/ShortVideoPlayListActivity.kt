/*
 * Shows short videos in a vertical, one-item-per-screen list that plays whichever item the list
 * snaps to. initData reads its input from a map that IntentUtils returns for a "uuid" extra, or
 * from a deep-link URI. The input either fills the adapter straight away or names a seed item that
 * requestAwhileDetail fetches. The seed then goes to requestMoreVideoListData, which loads related
 * videos page by page. Snapping drives playback through playItemByPosition and loads more items
 * near the end of the list, while the lifecycle methods suspend, resume and release the shared
 * NiceVideoPlayerManager player and dispose the CompositeDisposable that the adapter also uses.
 */
package com.tortemex.newvideo.shows.shortvideo

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.AwhileInfo
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson
import com.tortemex.newvideo.bean.favors.FavorsObservableSources
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.downloader.AwhileDownloaderManager
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.serverapi.ads.flow.AwhileBiFunction
import com.tortemex.newvideo.serverapi.ads.flow.AwhilePutting
import com.tortemex.newvideo.serverapi.ads.flow.HomeResourceMapping
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable
import com.tortemex.newvideo.serverapi.ads.flow.MappingAds
import com.tortemex.newvideo.ui.adapter.MomentVideoAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.PositionPageSnapHelper
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager
import com.tortemex.newvideo.widget.SharedGender
import com.tortemex.video.core.utils.AlertUtils
import com.tortemex.video.core.utils.DisplayUtils
import com.tortemex.video.core.utils.NetUtils
import com.tortemex.video.core.utils.URLDecoderUtils
import com.tortemex.video.dao.db.constants.DataInterface
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_moment_video.*

class ShortVideoPlayListActivity : BaseFragmentActivity() {

    // Sent as the `mode` of getShortVideoList; the default 0 equals MODE_SEARCH, and
    // MODE_RECOMMEND also zips in an ad stream.
    private var modeType: Int = 0
    // Adapter position currently snapped and playing; onSnap compares against it so that settling
    // again on the same item does not restart playback.
    private var currentPosition: Int = 0
    // Starting page taken from EXTRA_PAGE and copied into requestNextPage by initData.
    private var defaultPage: Int = 1
    private var userId: String? = null
    private var searchKey: String? = null
    private val pageSize = DataInterface.PAGESIZE
    // Page number sent with the next list request; pull-to-refresh resets it to 1, and each
    // non-empty response overwrites it with the `page` of its first item.
    private var requestNextPage = 1
    // Set in onStop so that onResume resumes the player only after a real stop, not on the first
    // resume after onCreate.
    private var isStop = false
    private var mAwhileDownloaderManager: AwhileDownloaderManager? = null
    private var momentVideoAdapter: MomentVideoAdapter? = null
    // Shared with the adapter in initView and initData; all subscriptions made here are disposed
    // together in onDestroy.
    private val disposable = CompositeDisposable()
    private var showTwoBtnDialog: Dialog? = null
    private var tempAwhileInfo: AwhileInfo? = null
    // True while a list request is in flight, so overlapping snap or refresh triggers are dropped
    // instead of loading the same page twice.
    private var isRequest: Boolean = false


    // The MODE_ values are passed through as the request mode, and the EXTRA_ keys index the map
    // that IntentUtils resolves from the "uuid" extra.
    companion object {
        const val MODE_RECOMMEND = 1
        const val MODE_DISCOVER = 2
        const val MODE_USER_FEED = 3
        const val MODE_MY_FOLLOW = 4
        const val MODE_SUB_FOLLOW = 5
        const val MODE_LABEL_FOLLOW = 6
        const val MODE_TOPIC_NEW = 7
        const val MODE_TOPIC_HOT = 8
        const val MODE_SEARCH = 0

        const val EXTRA_POSITION = "extra_position"
        const val EXTRA_LIST = "extra_dataList"
        const val EXTRA_MODE_TYPE = "extra_mode_type"
        const val EXTRA_PAGE = "extra_page"
        const val EXTRA_SEARCH_KEY = "extra_search_key"
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_DATA = "extra_data"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullStatusTopBar()
        setDarkNavigationBar()
        setContentView(R.layout.activity_moment_video)
        enableExitWithSlip(true)
        initView()
        initListener()
        initData(intent)
        // The prompt appears only when cellular autoplay is not stored as 1 and the device is not
        // on Wi‑Fi. The manual choice stores 0, so the prompt returns next time. The auto choice
        // stores 1 and re-binds the item at the adapter's snapHelper position.
        if (SharePreUtils.getInstance().player_autoplay_celluar != 1
                && !NetUtils.isWifi(this)) {
            showTwoBtnDialog = AlertUtils.getInstance().showTwoBtnDialog(this,
                    this.getString(R.string.network_play_remind),
                    this.getString(R.string.network_play_manual),
                    View.OnClickListener {
                        SharePreUtils.getInstance().player_autoplay_celluar(0)
                        showTwoBtnDialog!!.dismiss()
                    }, this.getString(R.string.network_play_auto), View.OnClickListener {
                SharePreUtils.getInstance().player_autoplay_celluar(1)
                momentVideoAdapter!!.notifyItemChanged(momentVideoAdapter!!.snapHelper)
                showTwoBtnDialog!!.dismiss()
            })
        }
    }

    // The adapter is cleared before initData so the new intent's items replace the old list.
    // Fields missing from the new map, such as modeType or userId, keep their previous values.
    override fun onNewIntent(intent: Intent) {
        momentVideoAdapter!!.clear()
        initData(intent)
        super.onNewIntent(intent)
    }

    // The header is made taller by the status bar height and padded by the same amount, because
    // the full-screen status bar would otherwise cover it.
    private fun initView() {
        // 处理沉浸式导致的布局变形
        refreshHeadView.apply {
            var params = layoutParams
            params.height = (DisplayUtils.getStatusBarHeight()
                    + DisplayUtils.convertDipToPixel(60.0f))
            layoutParams = params
            setPadding(paddingLeft, paddingTop + DisplayUtils.getStatusBarHeight(),
                    paddingRight, paddingBottom)
        }
        mAwhileDownloaderManager = AwhileDownloaderManager(this)
        rv_moment_video.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        momentVideoAdapter = MomentVideoAdapter(this)
        momentVideoAdapter!!.disposable = disposable
        // The adapter shows its loading state until the first addAll or items update arrives.
        momentVideoAdapter!!.dataState = BaseEmptyRecyclerViewAdapter.State.LODDING
        rv_moment_video.adapter = momentVideoAdapter
        // A zero change duration stops notifyItemChanged (used for the autoplay and subscription
        // updates) from cross-fading the playing item.
        rv_moment_video.itemAnimator!!.changeDuration = 0
    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestNextPage = 1
                requestMoreVideoListData(true)
            }

        })

        // onSnap reports the position the pager settled on. Playback starts only when that
        // position changed, but the load-more check runs on every snap.
        val helper = PositionPageSnapHelper(snapListener = object :
                PositionPageSnapHelper.SnapListener {
            override fun onSnap(position: Int) {
                Log.e("GravityPagerSnapHelper", "position--->$position")
                if (currentPosition != position) {
                    currentPosition = position
                    momentVideoAdapter!!.setsnaphelper(currentPosition)
                    playItemByPosition(currentPosition)
                }

                // Loads more when the user reaches one of the last two items; for example, with 10
                // items a snap to position 8 or 9 triggers a request, and isRequest drops repeats.
                if (position >= (momentVideoAdapter!!.itemCount - 2)) {
                    Log.e("GravityPagerSnapHelper", "position--->requestMoreVideoListData")
                    requestMoreVideoListData()
                }
            }

        })
        helper.attach(rv_moment_video)

        // Only the back action is handled here; the other callbacks do nothing in this screen.
        momentVideoAdapter!!.setOnBackClickListener(object : MomentVideoAdapter.OnMiniVideoItemListener {
            override fun onTagClick(position: Int, tag: String) {

            }

            override fun onMomentClick(position: Int) {

            }

            override fun onBackClick(position: Int) {
                finish()
            }

            override fun onCommentClick(position: Int, comCount: Int) {

            }

            override fun onPariseClick(position: Int) {

            }

            override fun onShareClick(position: Int) {

            }

            override fun onLookNormalClick(position: Int) {

            }
        })

        // 新的条目加入时预下载下一条
        rv_moment_video.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewRemoved(parent: View, child: View) {

            }

            // Each time a row is attached, the item after it is downloaded ahead of time. For
            // example, a row at position 3 downloads item 4 if the adapter holds more than 4
            // items. A row with no adapter position (-1) gives index 0.
            override fun onChildViewAdded(parent: View, child: View) {
                val first = rv_moment_video.getChildAdapterPosition(child) + 1
                val last = momentVideoAdapter!!.getItemCount()
                if (first < last) {
                    val item = momentVideoAdapter!!.getItems().get(first)
                    mAwhileDownloaderManager!!.download(item)
                }
            }

        })

        // On a subscription event, every item whose subscription_id matches res_id either gets its
        // parent_subscribe updated or receives the whole detail. Afterwards only the snapped item
        // is re-bound, with the event passed as payload.
        disposable.add(FavorsObservableSources.subscribeMissionPublish(consumer = Consumer {
            if (momentVideoAdapter != null) {
                val size = momentVideoAdapter!!.getItems().size
                for (i in 0..(size - 1)) {
                    var awhileInfo = momentVideoAdapter!!.getItems()[i]
                    if (awhileInfo.subscription_id == it.res_id) {
                        if (awhileInfo.favors_detail != null) {
                            awhileInfo.favors_detail.parent_subscribe = it.parent_subscribe
                        } else {
                            awhileInfo.favors_detail = it
                        }
                    }
                }
            }
            momentVideoAdapter!!.notifyItemChanged(momentVideoAdapter!!.snapHelper, it)
        }))
        momentVideoAdapter!!.setShareCallBack(object : SharePopWindowV3.ShareCallBack {
            override fun onCardMakeCallBack(dataInfo: BaseInfo, sharePlatform: String) {
                disposable.add(SharedGender.startShareCardActivity(
                        this@ShortVideoPlayListActivity, dataInfo))
            }
        })
    }

    // The "uuid" path checks EXTRA_DATA's runtime type: a FeedInfo becomes the seed for a
    // related-list request, a List is shown as-is starting at EXTRA_POSITION, and a String is
    // treated as an id to fetch. Without that extra, a URI is used, and only if its last path
    // segment is "awhile".
    private fun initData(intent: Intent) {
        var uuid = intent.getStringExtra("uuid")
        if (uuid.hasValue()) {
            val map = IntentUtils.getIntentValue(uuid)
            val position = map[EXTRA_POSITION] as Int
            map[EXTRA_MODE_TYPE]?.run {
                modeType = this as Int
            }
            map[EXTRA_PAGE]?.run {
                defaultPage = this as Int
            }
            // Both later list requests and pull-to-refresh after the first page rely on
            // requestNextPage starting from the page the caller was on.
            requestNextPage = defaultPage
            map[EXTRA_SEARCH_KEY]?.run {
                searchKey = this as String
            }
            map[EXTRA_USER_ID]?.run {
                userId = this as String
            }
            map[EXTRA_DATA]?.run {
                when (this) {
                    is FeedInfo -> {
                        momentVideoAdapter!!.setsnaphelper(0)
                        requestMoreVideoListData(info = this as AwhileInfo)
                    }
                    is List<*> -> {
                        currentPosition = position
                        momentVideoAdapter!!.setsnaphelper(position)
                        rv_moment_video.scrollToPosition(position)
                        momentVideoAdapter!!.addAll(this as Collection<AwhileInfo>)
                    }
                    is String -> {
                        momentVideoAdapter!!.setsnaphelper(0)
                        requestAwhileDetail(this)
                    }
                }
            }
        } else {
            var uri: Uri? = intent.data
            if (uri != null) {
                uuid = null
                if ("awhile" == uri.lastPathSegment) {
                    // "resource_id" is preferred and "id" is the fallback; the value is
                    // URL-decoded only when one of them is present.
                    uuid = uri.getQueryParameter("resource_id")
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = uri.getQueryParameter("id")
                    }
                    if (uuid.hasValue()) {
                        uuid = URLDecoderUtils.decodeInUTF8(uuid)
                    }
                }
                if (uuid.hasValue()) {
                    momentVideoAdapter!!.setsnaphelper(0)
                    requestAwhileDetail(uuid!!)
                }
            }
        }
        // Reassigned after every initData, so a new intent leaves the adapter on the same
        // disposable.
        momentVideoAdapter!!.disposable = disposable
    }

    // Fetches videos related to a seed item: the given info, or otherwise the last item in the
    // adapter. When no seed exists, or a request is already running, it returns at once, still
    // finishing a pending refresh so the header stops spinning.
    private fun requestMoreVideoListData(isRefresh: Boolean = false, info: AwhileInfo? = null) {
        if (isRequest) {
            Log.d("GravityPagerSnapHelper", "requestMoreVideoListData false")
            if (isRefresh) {
                refreshLayout.finishRefresh()
            }
            return
        }
        if (info == null && momentVideoAdapter!!.items.isEmpty()) {
            if (isRefresh) {
                refreshLayout.finishRefresh()
            }
            return
        }
        isRequest = true
        var awhileInfo: AwhileInfo
        if (info != null) {
            awhileInfo = info
        } else {
            awhileInfo = momentVideoAdapter!!.items.last()
        }
        // The label query is the title followed by "+"-joined labels, topic and related topics;
        // for example, title "A", labels ["x","y"] and topic "t" give "A+x+y+t".
        val labels = StringBuilder()
        labels.append(awhileInfo.title)
        if (awhileInfo.labels != null) {
            awhileInfo.labels.forEach {
                labels.append("+$it")
            }
        }
        if (awhileInfo.topic.hasValue()) {
            labels.append("+" + awhileInfo.topic)
        }
        if (awhileInfo.related_topic != null) {
            awhileInfo.related_topic.forEach {
                labels.append("+$it")
            }
        }
        var apiList = ServerV2.getElnoNorContentApi().getShortVideoList(
                mode = modeType, label = labels.toString(), userId = userId,
                page = requestNextPage, ps = pageSize,
                currentId = awhileInfo._id,
                currentType = awhileInfo.resource_type)
        // In recommend mode, the list waits for the ad stream as well. An ad failure becomes an
        // empty map, so the list still emits. AwhilePutting receives the page and current item
        // count to decide placement.
        if (modeType == MODE_RECOMMEND) {
            var mapping: MappingAds = HomeResourceMapping()
            var f = Observable.create(InfoStreamSourceObservable("awhile_recommend", mapping))
                    .onErrorReturnItem(HashMap())
            var putting = AwhilePutting(requestNextPage, momentVideoAdapter!!.items.size)
            apiList = apiList.zipWith(f, AwhileBiFunction(putting))
        }
        disposable.addAll(apiList.subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                Consumer {
                    if (!it.isNullOrEmpty()) {
                        requestNextPage = it[0].page
                    }
                    // A refresh hands results to the adapter at index 0 and moves the snap marker
                    // back to the top. Otherwise the seed from a detail or FeedInfo is added
                    // first, so it appears before its related items.
                    if (isRefresh) {
                        momentVideoAdapter!!.setsnaphelper(0)
                        momentVideoAdapter!!.addAll(it, 0, true)
                        refreshLayout.finishRefresh()
                    } else {
                        info?.run {
                            momentVideoAdapter!!.items.add(this)
                        }
                        momentVideoAdapter!!.items.addAll(it)
                        momentVideoAdapter!!.notifyDataSetChanged()
                    }
                    isRequest = false
                }, Consumer {
            isRequest = false
            it.printStackTrace()
            if (isRefresh) {
                refreshLayout.finishRefresh()
            }
        }))

    }

    // Counters are checked only on the first item, which is treated as standing for the whole
    // list. If it already has a counter id, the list passes through untouched. Otherwise batch
    // counters and favors details are zipped, and a favors failure becomes empty data so that
    // counters still apply.
    private fun updateCountInfo(it: List<AwhileInfo>?): Observable<List<AwhileInfo>> {
        // 取第一条数据判断是否已填充计数器
        if (it != null && it.isNotEmpty()) {
            val info = it[0]
            if (info.counter != null && !TextUtils.isEmpty(info.counter._id)) {
                return Observable.just(it)
            }
        }
        var ObservableCounter = CounterObservableSources.makeCounterBatchObservable(it)
        var jsonObject = FavorsDetailsJson()
        jsonObject.run {
            data = ArrayList<FavorsDetailBean>()
        }
        var ObservableFavor = FavorsObservableSources.makeFavorsDetailObservable(it).onErrorReturnItem(jsonObject)
        return Observable.zip(ObservableCounter, ObservableFavor, BiFunction<List<CounterInfo>, FavorsDetailsJson, List<AwhileInfo>> { counters, json ->
            it?.run {
                counters.forEach {
                    // Counters match items by resource_id against _id, and favors details below
                    // match by res_id against _id; unmatched entries are ignored.
                    this.firstOrNull { c -> c._id == it.resource_id }?.counter = it
                }
                json.data?.forEach {
                    this.firstOrNull { c -> c._id == it.res_id }?.favors_detail = it
                }
            }
            return@BiFunction it!!
        }).flatMap {
            Observable.just(it)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isStop) {
            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer(this)
            isStop = false
        }
    }

    override fun onStop() {
        super.onStop()
        isStop = true
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer(this)
    }

    // Releases and clears the player, stops the pre-downloader and disposes every subscription,
    // including the adapter's, since they share one CompositeDisposable.
    override fun onDestroy() {
        super.onDestroy()
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(this@ShortVideoPlayListActivity)
        NiceVideoPlayerManager.instance().clearVideoPlayer(this@ShortVideoPlayListActivity)
        mAwhileDownloaderManager!!.release()
        disposable.dispose()
    }

    private fun playItemByPosition(position: Int) {
        // The holder is null when the row is not laid out yet, and then nothing starts playing for
        // this snap.
        var viewHolder = rv_moment_video.findViewHolderForAdapterPosition(position) ?: return
        if (viewHolder is MomentVideoAdapter.MomentVideoViewHolder) {
            Log.e("GravityPagerSnapHelper", "playItemByPosition--->" + position)
            viewHolder.start()
            viewHolder.toNormalStyle()
        }
    }

    // Loads a single item by id, fills its counters and favors, and then uses it as the seed for
    // the related list. requestMoreVideoListData adds the seed ahead of its results.
    private fun requestAwhileDetail(uuid: String) {
        disposable.add(ServerV2.getElnoNorContentApi()
                .awhileDetail(awhileId = uuid)
                .flatMap { updateCountInfo(listOf(it)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    requestMoreVideoListData(info = it[0])
                }, {
                    it.printStackTrace()
                }))
    }


}
