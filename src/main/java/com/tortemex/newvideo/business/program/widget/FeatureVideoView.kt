/*
 * Shows a program's videos in a vertical paged list, forwarding item taps and the close button to
 * caller-supplied callbacks. A caller sets the program with setProgramInfo and then calls refresh.
 * Until a program is set, every request returns without doing anything. Each page comes from
 * ProgramApi on an IO thread, has its counters attached from a batch counter request, and is
 * applied to the adapter on the main thread. Load-more turns on only after a full page arrives,
 * the adapter's retry restarts from page one, and detaching from the window disposes all
 * subscriptions.
 */
package com.tortemex.newvideo.business.program.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.network.request.CounterObservableSources
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.program.api.ProgramApi
import com.tortemex.newvideo.business.video.adapter.VideoHorizontalAdapter
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.widget.FengRecycleView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FeatureVideoView : LinearLayout {
    constructor(context: Context) : this(context, null)
    /**
     * Views are bound here before initView runs, because initView wires listeners onto these
     * lateinit fields.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView = View.inflate(context, R.layout.view_pop_feature_list, this)
        iv_column_down = rootView.findViewById(R.id.iv_column_down)
        refreshLayout = rootView.findViewById(R.id.refreshLayout)
        recycle_view_video = rootView.findViewById(R.id.recycle_view_video)
        initView()
    }

    private lateinit var recycle_view_video :FengRecycleView
    private lateinit var iv_column_down: ImageView
    private lateinit var adapter: VideoHorizontalAdapter
    /**
     * Last page applied successfully; load-more asks for curPage + 1, and a refresh resets it to
     * 1.
     */
    private var curPage = 1
    private lateinit var refreshLayout: SmartRefreshLayout

    private var closeClick: (() -> Unit)? = null
    private var itemClick: ((videoInfo: VideoInfo) -> Unit)? = null
    private var mProgramInfo:ProgramInfo? = null
    private fun initView() {
        iv_column_down.setOnClickListener {
            closeClick?.invoke()
        }
        adapter = VideoHorizontalAdapter(context)
        recycle_view_video.layoutManager = LinearLayoutManager(context)
        recycle_view_video.adapter = adapter
        recycle_view_video.setGAPParam(true, "VideoFeatureView", "video_clips")
        adapter.setOnItemViewDataClick { _, videoInfo, _ ->
            itemClick?.invoke(videoInfo)
        }

        // Pull-to-refresh stays off, and load-more remains off until requestVideo sees a full
        // page.
        refreshLayout.setOnLoadMoreListener {
            requestVideo(false, curPage + 1)
        }
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        // The adapter's retry shows the loading state and reloads from page one.
        adapter.onRefreshCallback = object : VideoHorizontalAdapter.OnRefreshCallback {
            override fun retry() {
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING)
                requestVideo(true, 1)
            }
        }
    }

    private val disposable = CompositeDisposable()

    fun setCloseViewClickCallBack(closeClick: (() -> Unit)?) {
        this.closeClick = closeClick
    }

    fun setItemViewClick(itemClick: ((videoInfo: VideoInfo) -> Unit)?) {
        this.itemClick = itemClick
    }

    fun setProgramInfo(programInfo: ProgramInfo?) {
        mProgramInfo = programInfo
    }

    fun refresh() {
        requestVideo(true, 1)
    }

    private fun requestVideo(isRefresh: Boolean, page: Int) {
        // Without a program, no request is made and the list stays as it is.
        val info = mProgramInfo ?: return
        // Each page triggers a second, chained request that fetches counters for the videos just
        // received.
        disposable.add(ProgramApi.instance.programPieces(info._id, page)
                .flatMap { videoInfos ->
                    CounterObservableSources.makeCounterBatchObservable(videoInfos).flatMap { counters ->
                        // Attach each counter to the video it belongs to
                        counters?.forEach {
                            // A counter is matched to a video by resource_id equal to _id;
                            // unmatched counters are dropped, and with duplicate ids only the
                            // first video gets it.
                            val firstOrNull = videoInfos.firstOrNull { videoInfo ->
                                it.resource_id == videoInfo._id
                            }
                            firstOrNull?.counter = it
                        }
                        Observable.just(videoInfos)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    curPage = if (isRefresh) 1 else page
                    // Only an empty first page shows EMPTY; an empty later page takes the else
                    // branch, appends nothing and disables load-more.
                    if (list.isNullOrEmpty() && isRefresh) {
                        adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY)
                    } else {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        // 500 ms after the spinners finish, a first page replaces the items and a
                        // later page is appended.
                        postDelayed({
                            if (isRefresh) adapter.setItems(list) else adapter.addAll(list)
                        }, 500L)
                        // Load-more stays enabled only while the response fills a whole page.
                        refreshLayout.setEnableLoadMore(list.size >= DataInterface.PAGESIZE)
                    }
                }, { e ->
                    if (isRefresh) adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR)
                    else refreshLayout.finishLoadMore()
                    e.printStackTrace()
                }))
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing subscriptions here stops callbacks from touching the adapter after the view
        // leaves the window.
        disposable.dispose()
    }
}
