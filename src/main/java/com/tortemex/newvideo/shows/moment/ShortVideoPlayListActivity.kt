/*
 * Shows short videos in a vertical list that pages one item per screen. It plays whichever item
 * snaps into view and loads more items when the user nears the end. onCreate builds the views and
 * listeners, then initData fills the adapter from an intent payload: a ready list, a single feed
 * item used as a seed, or an id whose detail is fetched first. requestMoreVideoListData builds a
 * query from a seed item and adds the returned page. In recommend mode it also zips in a second
 * info stream. Every Rx subscription goes into one CompositeDisposable, and the flags isRequest
 * and isStop gate loading and player resume.
 */
package com.tortemex.newvideo.shows.moment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.AwhileInfo
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson
import com.tortemex.newvideo.bean.favors.FavorsObservableSources
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.downloader.AwhileDownloaderManager
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.serverapi.ads.flow.AwhileBiFunction
import com.tortemex.newvideo.serverapi.ads.flow.AwhilePutting
import com.tortemex.newvideo.serverapi.ads.flow.HomeResourceMapping
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_moment_video.*

class ShortVideoPlayListActivity : BaseFragmentActivity() {

    private val TAG = "GravityPagerSnapHelper"
    private var momentVideoAdapter: MomentVideoAdapter? = null
    private var mAwhileDownloaderManager: AwhileDownloaderManager? = null
    private val pageSize: Int = DataInterface.PAGESIZE
    // Shared with the adapter through setDisposable and disposed once in onDestroy. After that,
    // anything added to it is disposed at once, which is standard CompositeDisposable behaviour.
    private val disposable = CompositeDisposable()
    // Holds one of the MODE_ constants and is sent to the server with every list request. Only
    // MODE_RECOMMEND changes the request pipeline.
    private var modeType: Int = 0
    private var defaultPage: Int = 1
    // Page number sent with the next list request. It starts at defaultPage, drops to 1 on
    // pull-to-refresh, and is then replaced by the page field of the first returned item.
    private var requestNextPage: Int = 1
    private var searchKey: String? = null
    private var userId: String? = null
    // Adapter index of the item that last snapped into place. onSnap compares against it so that
    // only a real change starts playback.
    private var currentPosition: Int = 0
    private var isRequest = false
    // Set in onStop so that onResume resumes the player only after a real stop, not on the first
    // resume after creation.
    private var isStop: Boolean = false
    private var tempAwhileInfo: AwhileInfo? = null

    // Order matters: initView creates the adapter, which initListener and initData then
    // dereference with !!.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullStatusTopBar()
        setDarkNavigationBar()
        setContentView(R.layout.activity_moment_video)
        enableExitWithSlip(true)
        initView()
        initListener()
        initData(intent)
        // The network dialog appears only when autoplay on cellular is not enabled (preference
        // other than 1) and the device is not on Wi-Fi.
        if (!(SharePreUtils.getInstance().player_autoplay_celluar == 1 || NetUtils.isWifi(this))) {
            showTwoBtnDialog = AlertUtils.getInstance().showTwoBtnDialog(this, getString(R.string.network_play_remind), getString(R.string.network_play_manual), View.OnClickListener {
                SharePreUtils.getInstance().player_autoplay_celluar(0)
                showTwoBtnDialog!!.dismiss()
            }, getString(R.string.network_play_auto), View.OnClickListener {
                SharePreUtils.getInstance().player_autoplay_celluar(1)
                // Choosing auto stores 1 and rebinds the currently snapped item.
                momentVideoAdapter!!.notifyItemChanged(momentVideoAdapter!!.snapHelper)
                showTwoBtnDialog!!.dismiss()
            })
        }
    }

    // Empties the adapter and reloads from the new intent. Fields such as modeType, userId and
    // defaultPage keep their earlier values when the new payload lacks those keys.
    override fun onNewIntent(intent: Intent) {
        momentVideoAdapter!!.clear()
        initData(intent)
        super.onNewIntent(intent)
    }

    private fun initView() {
        val params = refreshHeadView.layoutParams
        val statusBarHeight = DisplayUtils.getStatusBarHeight(this)
        // The header height is the status bar height plus 60dp, and its top padding grows by the
        // same status bar height, so its content sits below the full-screen status bar. Example: a
        // 72px status bar with 60dp at density 3 (180px) gives a 252px header.
        params.height = statusBarHeight + DisplayUtils.convertDipToPixel(this, 60f)
        refreshHeadView.layoutParams = params
        refreshHeadView.setPadding(refreshHeadView.paddingLeft, statusBarHeight + refreshHeadView.paddingTop, refreshHeadView.paddingRight, refreshHeadView.paddingBottom)
        mAwhileDownloaderManager = AwhileDownloaderManager(this)
        rv_moment_video.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        momentVideoAdapter = MomentVideoAdapter(this)
        momentVideoAdapter!!.setDisposable(disposable)
        // The adapter shows its loading state until initData or a request supplies items.
        momentVideoAdapter!!.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING)
        rv_moment_video.adapter = momentVideoAdapter
        // A change duration of zero removes the cross-fade that notifyItemChanged would otherwise
        // animate on the snapped item.
        rv_moment_video.itemAnimator!!.changeDuration = 0
    }

    private fun initListener() {

        refreshLayout.setOnRefreshListener {
            // A refresh restarts from page 1. The isRefresh path then inserts the results at the
            // front and resets the snapped index to 0.
            requestNextPage = 1
            requestMoreVideoListData(true)
        }
        val pagerSnapHelper = PositionPageSnapHelper(object : PositionPageSnapHelper.SnapListener {
            override fun onSnap(position: Int) {
                Log.e(TAG, "position--->$position")
                // Snaps can repeat for the same position, so playback starts only when the
                // position actually changes.
                if (currentPosition != position) {
                    currentPosition = position
                    momentVideoAdapter!!.setsnaphelper(position)
                    playItemByPosition(currentPosition)
                }
                // Loads more when the snapped item is one of the last two. With 10 items, snapping
                // to 8 or 9 triggers a request, and isRequest drops the repeats.
                if (position >= momentVideoAdapter!!.itemCount - 2) {
                    Log.e(TAG, "position--->requestMoreVideoListData")
                    requestMoreVideoListData()
                }
            }
        })
        pagerSnapHelper.attach(rv_moment_video)

        // Only onBackClick acts, by closing the screen; the other item callbacks do nothing here.
        momentVideoAdapter!!.setOnBackClickListener(object : MomentVideoAdapter.OnMiniVideoItemListener {
            override fun onBackClick(position: Int) {
                finish()
            }

            override fun onTagClick(position: Int, tag: String) {
            }

            override fun onLookNormalClick(position: Int) {

            }

            override fun onMomentClick(position: Int) {
            }

            override fun onShareClick(position: Int) {

            }

            override fun onPariseClick(position: Int) {

            }

            override fun onCommentClick(position: Int, count:Int) {
            }
        })

        rv_moment_video.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener{
            override fun onChildViewAdded(parent: View, child: View) {//预加载下一条视频
                val childAdapterPosition=rv_moment_video.getChildAdapterPosition(child)
                // Each newly attached row hands the item after it to the downloader. The bound
                // check skips the last item, which has no successor.
                if (childAdapterPosition + 1 < momentVideoAdapter!!.itemCount) {
                    val itemData = momentVideoAdapter!!.items[childAdapterPosition + 1]
                    mAwhileDownloaderManager!!.download(itemData)
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {

            }
        })

        // On a favor event, every item whose subscription_id equals the event's res_id is updated:
        // parent_subscribe is copied when a detail already exists, otherwise the whole bean is
        // attached. Only the snapped item is rebound, with the bean as payload.
        disposable.add(FavorsObservableSources.subscribeMissionPublish(Consumer<FavorsDetailBean> {favorsDetailBean->
            momentVideoAdapter?.let {
                val items = momentVideoAdapter!!.items
                for (i in 0 until items.size) {
                    val info = momentVideoAdapter!!.items[i]
                    if (info.subscription_id == favorsDetailBean.res_id) {
                        if (info.favors_detail!=null) {
                            info.favors_detail.parent_subscribe=favorsDetailBean.parent_subscribe
                        } else {
                            info.favors_detail=favorsDetailBean
                        }
                    }
                }
            }
            momentVideoAdapter!!.notifyItemChanged(momentVideoAdapter!!.snapHelper, favorsDetailBean)
        }))

        // The chosen platform is ignored; the share card activity is started with the item alone,
        // and its subscription is tracked in disposable.
        momentVideoAdapter!!.setShareCallBack { baseInfo, sharePlatform ->
            disposable.add(SharedGender.startShareCardActivity(this@ShortVideoPlayListActivity,baseInfo))
        }
    }

    // With a uuid extra, the values come from a map stored under that uuid, and EXTRA_POSITION
    // must be present as an Int or the cast fails. Without one, an id is taken from the AROUTE_ID
    // extra or from a data URI whose last path segment is "awhile", trying resource_id before id.
    private fun initData(intent: Intent) {
        val uuid = intent.getStringExtra("uuid")
        if (uuid.hasValue()) {
            val intentValue = IntentUtils.getIntentValue(uuid)
            val position = intentValue[EXTRA_POSITION] as Int
            intentValue[EXTRA_MODE_TYPE]?.let { modeType = it as Int }
            intentValue[EXTRA_PAGE]?.let { defaultPage = it as Int }
            requestNextPage = defaultPage
            intentValue[EXTRA_SEARCH_KEY]?.let { searchKey = it as String }
            intentValue[EXTRA_USER_ID]?.let { userId = it as String }
            val data = intentValue[EXTRA_DATA]//AwhileInfo  List<AwhileInfo> String _id
            // The payload type decides the start. A FeedInfo becomes the seed item, and the cast
            // to AwhileInfo succeeds only if FeedInfo is one. A list is shown directly at the
            // given position. A String is an id whose detail is fetched.
            if (data is FeedInfo) {
                momentVideoAdapter!!.setsnaphelper(0)
                requestMoreVideoListData(tempItem= data as AwhileInfo)
            } else if (data is List<*>) {
                currentPosition = position
                momentVideoAdapter!!.setsnaphelper(currentPosition)
                rv_moment_video.scrollToPosition(currentPosition)
                momentVideoAdapter!!.addAll(data as MutableList<AwhileInfo>)
            } else if (data is String) {
                momentVideoAdapter!!.setsnaphelper(0)
                requestAwhileDetail(data)
            }
        } else {
            var _id = intent.getStringExtra("AROUTE_ID")
            if (_id.isNullOrEmpty()) {
                intent.data?.let {
                    if ("awhile" == it.lastPathSegment) {
                        _id = it.getQueryParameter("resource_id")
                        if (TextUtils.isEmpty(_id)) {
                            _id=it.getQueryParameter("id")
                        }
                        if (_id.hasValue()) {
                            _id = URLDecoderUtils.decodeInUTF8(_id)
                        }
                    }
                }
            }
            if (_id.hasValue()) {
                momentVideoAdapter!!.setsnaphelper(0)
                requestAwhileDetail(_id!!)
            }
        }
        momentVideoAdapter!!.setDisposable(disposable)
    }

    // Only one page request runs at a time. isRequest is cleared in both the success and error
    // callbacks; a path that skipped clearing it would block every later load. With no tempItem
    // and an empty adapter there is no seed item, so the request is skipped.
    private fun requestMoreVideoListData(isRefresh: Boolean = false,tempItem: AwhileInfo?=null) {
        // 避免重复请求
        if (isRequest) {
            Log.d(TAG, "requestMoreVideoListData false")
            return
        }
        isRequest = true
        val item=tempItem?:momentVideoAdapter!!.items.lastOrNull()
        if (item == null) {
            isRequest = false
            if (isRefresh) {
                refreshLayout.finishRefresh()
            }
            return
        }
        // The query joins the seed's title, labels, topic and related topics with "+". Example:
        // title "Cats", labels [a, b] and topic "pets" give "Cats+a+b+pets".
        val stringBuffer = StringBuffer()
        stringBuffer.append(item.title)
        if (item.labels != null)  for (s in item.labels) {
            stringBuffer.append("+$s")
        }
        if(item.topic.hasValue())
            stringBuffer.append("+${item.topic}")
        if (item.related_topic != null)  for (s in item.related_topic) {
            stringBuffer.append("+$s")
        }
        // The seed's _id and resource_type are sent with the query, so each page is requested
        // relative to the seed item.
        val observable = ServerV2.getElnoNorContentApi().getShortVideoList(modeType, stringBuffer.toString(), userId, requestNextPage, pageSize, item._id,item.resource_type)
                .run {
                    if (modeType==MODE_RECOMMEND) {
                        // Errors from the info stream become an empty map, so a failure there does
                        // not fail the list request. Because of the zip, results still arrive only
                        // once both sources emit.
                        val observable = Observable.create(InfoStreamSourceObservable("awhile_recommend",HomeResourceMapping())).onErrorReturnItem(HashMap())
                        this.zipWith(observable, AwhileBiFunction(AwhilePutting(requestNextPage, momentVideoAdapter!!.items.size)))
                    } else this
                }
        disposable.addAll(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty page leaves requestNextPage unchanged, so the next request asks for
                    // the same page again.
                    if (it.isNotEmpty()){
                        requestNextPage = it[0].page
                    }
                    if (isRefresh) {
                        momentVideoAdapter!!.setsnaphelper(0)
                        momentVideoAdapter!!.addAll(it, 0,true)
                        refreshLayout.finishRefresh()
                    } else {
                        // Without a refresh, a seed item passed in is placed before the fetched
                        // page, and notifyDataSetChanged rebinds every row.
                        tempItem?.let{
                            momentVideoAdapter!!.items.add(tempItem)
                        }
                        momentVideoAdapter!!.items.addAll(it)
                        momentVideoAdapter!!.notifyDataSetChanged()
                    }
                    isRequest = false
                }, {
                    isRequest = false
                    it.printStackTrace()
                    if (isRefresh) {
                        refreshLayout.finishRefresh()
                    }
                }))

    }

    // Only the first item is checked. If the list is empty or that item has no counter id,
    // counters and favor details are fetched in parallel and zipped. A favor error becomes an
    // empty list, so only a counter failure fails the stream. Matches on _id copy the data into
    // the items in place, and the same list is emitted; otherwise the list passes through
    // untouched.
    private fun updateCountInfo(it: List<AwhileInfo>): Observable<List<AwhileInfo>> {
        return if (it.isNullOrEmpty() || it[0].counter == null || it[0].counter._id.isNullOrEmpty()) {
            val counterObservable = CounterObservableSources.makeCounterBatchObservable(it)
            val favorsDetailsJson = FavorsDetailsJson()
            favorsDetailsJson.data = ArrayList()

            val favorsObservable = FavorsObservableSources.makeFavorsDetailObservable(it).onErrorReturnItem(favorsDetailsJson)
            Observable.zip(counterObservable,favorsObservable, BiFunction{cInfo:List<CounterInfo>,fdInfoJson: FavorsDetailsJson ->
                cInfo.forEach { counter -> it.find { it._id == counter.resource_id }?.run {
                    this.counter = counter }
                }
                fdInfoJson.data?.forEach { favorsDetailBean -> it.find { it._id == favorsDetailBean.res_id }?.run {
                    this.favors_detail = favorsDetailBean }
                }
                it
            }).flatMap { Observable.just(it) }
        } else Observable.just(it)
    }

    override fun onResume() {
        super.onResume()
        if (isStop) {
            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer(this)
            isStop = false
        }
    }

    // Suspends playback and records the stop so that onResume knows to resume.
    override fun onStop() {
        super.onStop()
        isStop = true
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer(this)
    }

    // Releases the player and the downloader, then disposes all subscriptions so that pending
    // callbacks do not reach destroyed views.
    override fun onDestroy() {
        super.onDestroy()
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer(this)
        NiceVideoPlayerManager.instance().clearVideoPlayer(this)
        mAwhileDownloaderManager!!.release()
        disposable.dispose()
    }

    private fun playItemByPosition(position: Int) {
        // The holder is null when the position is not laid out yet, and then nothing plays.
        val viewHolderForPosition = rv_moment_video.findViewHolderForAdapterPosition(position)
        if (viewHolderForPosition != null) {
            if (viewHolderForPosition is MomentVideoAdapter.MomentVideoViewHolder) {
                Log.e(TAG, "playItemByPosition--->$position")
                viewHolderForPosition.start()
                viewHolderForPosition.toNormalStyle()
            }
        }
    }

    private fun requestAwhileDetail(_id: String) {
        // The detail is enriched with counters and favors, then passed as the seed to a
        // non-refresh list request, so it is shown first with its related page after it. A failure
        // is only printed.
        disposable.add(ServerV2.getElnoNorContentApi().awhileDetail(_id).flatMap {updateCountInfo(listOf(it)) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                requestMoreVideoListData(false, it[0])
            }, {
                it.printStackTrace()
            }))
    }

    // The EXTRA_ keys index the payload map read in initData. The MODE_ values are what modeType
    // holds.
    companion object {

        const val EXTRA_POSITION = "extra_position"
        const val EXTRA_MODE_TYPE = "extra_mode_type"
        const val EXTRA_DATA = "extra_data"
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_SEARCH_KEY = "extra_search_key"
        const val EXTRA_PAGE = "extra_page"
        const val EXTRA_LIST = "extra_dataList"

        const val MODE_SEARCH = 0
        const val MODE_RECOMMEND = 1
        const val MODE_DISCOVER = 2
        const val MODE_USER_FEED = 3
        const val MODE_MY_FOLLOW = 4
        const val MODE_SUB_FOLLOW = 5
        const val MODE_LABEL_FOLLOW = 6

        const val MODE_TOPIC_NEW = 7
        const val MODE_TOPIC_HOT = 8
        const val MODE_PROGRAM_MAIN = 9


    }


    // Kept in a field so the dialog's own button handlers can dismiss it. It stays null when no
    // network prompt was needed.
    private var showTwoBtnDialog: Dialog? = null


}
