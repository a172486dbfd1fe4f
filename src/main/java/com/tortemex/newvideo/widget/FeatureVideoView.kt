/*
 * A LinearLayout that inflates a list layout and shows one program's videos page by page in a
 * RecyclerView inside a refresh layout. The caller sets the program with setProgramInfo and then
 * calls refresh. Each request fetches a page of pieces, then fetches their counters in a batch and
 * attaches each counter to the video whose id matches. The result is then handled on the main
 * thread, where it updates the adapter state, curPage and whether load-more is enabled. All
 * subscriptions share one CompositeDisposable, which is disposed on detach.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.shows.video.adapter.VideoHorizontalAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.video.dao.db.constants.DataInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.view_pop_feature_list.view.*

class FeatureVideoView : LinearLayout {
    // Delegates with null attributes, so inflation and setup happen only in the two-argument
    // constructor.
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        // Inflation must come before initView, because the synthetic view references there resolve
        // to children of this layout.
        View.inflate(context, R.layout.view_pop_feature_list, this)
        initView()
    }

    // Both callbacks are invoked with a safe call, so leaving them unset makes the clicks do
    // nothing.
    private var closeClick: (() -> Unit)? = null
    private var itemClick: ((VideoInfo) -> Unit)? = null
    private var mProgramInfo: ProgramInfo? = null
    // Collects every request subscription so that onDetachedFromWindow can cancel them together.
    private val disposable = CompositeDisposable()
    private lateinit var adapter: VideoHorizontalAdapter
    // Last page shown successfully; a failed load-more leaves it unchanged, so the next load-more
    // asks for the same page again.
    private var curPage = 1
    private fun initView() {
        iv_column_down.setOnClickListener {
            closeClick?.invoke()
        }
        adapter = VideoHorizontalAdapter(context)
        recycle_view_video.layoutManager = LinearLayoutManager(context)
        recycle_view_video.adapter = adapter
        recycle_view_video.setGAPParam(true, "VideoFeatureView", "video_clips")
        adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<VideoInfo> {
            override fun onItemViewClick(v: View?, info: VideoInfo?, position: Int) {
                itemClick?.invoke(info!!)
            }
        })
        refreshLayout.setOnLoadMoreListener {
            requestVideo(false, curPage + 1)
        }
        // Pull-to-refresh stays off, and load-more is only turned on after a successful page
        // decides it.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        adapter.setOnRefreshCallback(object : VideoHorizontalAdapter.OnRefreshCallback {
            override fun retry() {
                // A retry from the empty or error state shows loading and asks for the first page
                // again.
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING)
                requestVideo(true, 1)
            }
        })
    }

    fun setCloseViewClickCallBack(closeClick: (() -> Unit)?) {
        this.closeClick = closeClick
    }

    fun setItemViewClick(itemClick: ((VideoInfo) -> Unit)?) {
        this.itemClick = itemClick
    }

    fun setProgramInfo(programInfo: ProgramInfo?) {
        this.mProgramInfo = programInfo
    }

    fun refresh() {
        requestVideo(true, 1)
    }

    private fun requestVideo(isRefresh: Boolean, page: Int) {
        // With no program set, nothing is requested and the adapter keeps its current state.
        val programInfo = mProgramInfo ?: return
        // A counter whose resource_id matches no video is ignored, and a video with no matching
        // counter keeps the counter it already had.
        disposable.add(ServerV2.getElnoNorContentApi().programPieces(programInfo._id, page)
                .flatMap { videoInfos ->
                    CounterObservableSources.makeCounterBatchObservable(videoInfos)
                            .flatMap { counterInfos ->
                                // attach each counter to the video it belongs to
                                counterInfos?.forEach { counterInfoItem ->
                                    videoInfos.firstOrNull { videoInfoItem ->
                                        videoInfoItem._id == counterInfoItem.resource_id
                                    }?.run { counter = counterInfoItem }
                                }
                                Observable.just(videoInfos)
                            }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // For example, loading page 3 sets curPage to 3, and any refresh resets it to
                    // 1.
                    curPage = if (isRefresh) 1 else page
                    // Only an empty first page shows the empty state; an empty later page goes to
                    // the else branch, where a size of 0 turns load-more off.
                    if (it.isNullOrEmpty() && isRefresh) {
                        adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY)
                    } else {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        // Half a second after the refresh and load-more indicators have been
                        // finished, a first page replaces the items and a later page is appended.
                        postDelayed({
                            if (isRefresh) adapter.setItems(it) else adapter.addAll(it)
                        }, 500)
                        // A full page leaves load-more on, while a shorter page means there is
                        // nothing further to fetch.
                        refreshLayout.setEnableLoadMore(it!!.size >= DataInterface.PAGESIZE)
                    }
                }, {
                    // A refresh failure shows the network error state, whose retry calls
                    // requestVideo again; a load-more failure only stops the indicator.
                    if (isRefresh) {
                        adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR)
                    } else {
                        refreshLayout.finishLoadMore()
                    }
                    it.printStackTrace()
                }))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing cancels in-flight requests, so their callbacks do not touch the adapter or
        // refresh layout after detach.
        disposable.dispose()
    }
}
