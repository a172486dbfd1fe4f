/*
 * Shows a horizontal strip of years and a paged vertical list of videos from the same program as a
 * given video. setVideoInfo stores the current video, resets the page and fetches the program's
 * resources, which gives the year range. It then picks a year and loads the first page of videos
 * for it. Each page is fetched, merged with counter data and appended to mAdapter. A year click, a
 * retry or a load-more reuses the shared columnYear and page. setVideoInfo must run first, because
 * those paths read mCurrentVideoItem with !! and throw if it is still null.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.VideoInfo
import com.elnonor.language.getLocalString
import com.elnonor.network.request.CounterObservableSources
import com.elnonor.utils.ListUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.program.api.ProgramApi
import com.tortemex.newvideo.business.video.adapter.VideoHorizontalAdapter
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.videoplayer.adapter.HorizontalColumnTimeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar

/**
 * 视频详情底部期刊同栏目视频
 *
 */
class NormalVideoView(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes) {

    private val iv_column_down: ImageView
    private val rv_column_yeartime: RecyclerView
    private val refreshLayout: SmartRefreshLayout
    private val recycle_view_video: FengRecycleView

    //底部同栏目视频切换历史时间列表
    private lateinit var mHorizontalColumnTimeAdapter: HorizontalColumnTimeAdapter

    //底部同栏目视频历史时间列表
    private var timeListBeanList: MutableList<String> = ArrayList()

    //底部同栏目视频列表
    var mAdapter: VideoHorizontalAdapter? = null
    /**
     * Set through setCloseViewClickCallBack and setItemViewClick; while null, a close click or a
     * video tap does nothing.
     */
    private var closeClick: (() -> Unit)? = null
    private var itemClick: ((VideoInfo) -> Unit)? = null

    //底部同栏目视频列表年份 没有年份默认显示1996年
    private var columnYear = ""

    //底部同栏目视频列表当前的视频数据(首先选定的视频)
    private var mCurrentVideoItem: VideoInfo? = null

    //底部同栏目视频列表当前加载的页数
    private var page = DataInterface.PAGE_1

    /**
     * Holds every request subscription from loadColumnTearTime and loadColumnVideo so that
     * onDetachedFromWindow can cancel them together.
     */
    private val disposable = CompositeDisposable()

    init {
        // Inflating with this as the parent attaches the layout's children to this LinearLayout,
        // so the findViewById calls below search that tree.
        val root = inflate(context, R.layout.popup_window_column, this)
        iv_column_down = root.findViewById(R.id.iv_column_down)
        rv_column_yeartime = root.findViewById(R.id.rv_column_yeartime)
        refreshLayout = root.findViewById(R.id.refreshLayout)
        recycle_view_video = root.findViewById(R.id.recycle_view_video)
        // Must follow the view lookups above, since both methods use the views they assign.
        initView()
        initAdapterAndListener()
    }

    constructor(context: Context) : this(context, null)


    /**
     * 初始化视图
     */
    private fun initView() {
        recycle_view_video.layoutManager = LinearLayoutManager(context)
        // The video list scrolls vertically, while the year strip gets its own manager set to
        // horizontal.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_column_yeartime.layoutManager = layoutManager
    }

    /**
     * 初始化adapter和adapter的监听
     */
    private fun initAdapterAndListener() {
        iv_column_down.setOnClickListener {
            closeClick?.invoke()
        }

        mHorizontalColumnTimeAdapter = HorizontalColumnTimeAdapter(context)
        rv_column_yeartime.adapter = mHorizontalColumnTimeAdapter
        //底部同栏目视频切换历史时间列表监听
        mHorizontalColumnTimeAdapter.setOnItemClickListener { position ->
            mHorizontalColumnTimeAdapter.setSelectedPosition(position)
            mHorizontalColumnTimeAdapter.notifyDataSetChanged()
            // A year click only acts once a year list has loaded. It restarts at page 1 and passes
            // start=true, so the old videos are cleared rather than appended.
            if (!ListUtils.isEmpty(timeListBeanList)) {
                columnYear = timeListBeanList[position]
                page = 1
                loadColumnVideo(columnYear, true)
            }
        }

        mAdapter = VideoHorizontalAdapter(context)
        mAdapter!!.isVideoDetail = true
        recycle_view_video.adapter = mAdapter
        mAdapter!!.setOnItemViewDataClick { _: View?, videoInfo: VideoInfo, _: Int ->
            itemClick?.invoke(videoInfo)
        }
        mAdapter!!.onRefreshCallback = object : VideoHorizontalAdapter.OnRefreshCallback {
            override fun retry() {
                // Retry shows the loading state and rebuilds everything from the year list, which
                // in turn reloads the videos.
                mAdapter!!.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING
                loadColumnTearTime(mCurrentVideoItem!!)
            }
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request; the error branch in loadColumnVideo lowers it
            // again, so a failed load-more can be repeated.
            page++
            loadColumnVideo(columnYear, false)
        }
        // Pull-to-refresh stays off, and load-more stays off until a page comes back full.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    fun setCloseViewClickCallBack(closeClick: (() -> Unit)?) {
        this.closeClick = closeClick
    }

    fun setItemViewClick(itemClick: ((VideoInfo) -> Unit)?) {
        this.itemClick = itemClick
    }

    /**
     * 底部同栏目视频数据加载
     *
     * @param videoInfo 视频实体类
     */
    fun setVideoInfo(videoInfo: VideoInfo) {
        mCurrentVideoItem = videoInfo
        // Resetting the page here makes the year list's follow-up load start from the first page.
        page = DataInterface.PAGE_1
        loadColumnTearTime(videoInfo)
    }

    //加载显示年份列表
    private fun loadColumnTearTime(videoItem: VideoInfo) {

        disposable.add(ProgramApi.getInstance().programResources(videoItem.program_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            val info = it.info
            val calendar = Calendar.getInstance()
            val endYear = calendar[Calendar.YEAR]
            var startYear = 1996
            // Only a start_time longer than four characters is used, and its first four characters
            // are parsed as the year; for example, "2005-03-01" gives 2005, otherwise startYear
            // stays 1996. end_time is handled the same way, defaulting to the current calendar
            // year.
            if (!TextUtils.isEmpty(info.start_time) && info.start_time.length > 4) {
                startYear = info.start_time.substring(0, 4).toInt()
            }
            var endYearHistory = endYear
            if (!TextUtils.isEmpty(info.end_time) && info.end_time.length > 4) {
                endYearHistory = info.end_time.substring(0, 4).toInt()
            }

            // The years are listed newest first; for example, a range of 2018 to 2020 gives
            // ["2020", "2019", "2018"].
            timeListBeanList = ArrayList()
            if (startYear <= endYearHistory) {
                for (i in endYearHistory downTo startYear) {
                    timeListBeanList.add(i.toString())
                }
            }
            // The newest year is the default. The part of episode before the first "-" replaces it
            // only if it is in the list; for example, "2019-05-12" selects "2019".
            columnYear = timeListBeanList[0]
            if (!TextUtils.isEmpty(videoItem.episode)) {
                val currentYear = videoItem.episode.split("-").toTypedArray()[0]
                if (timeListBeanList.contains(currentYear)) {
                    columnYear = currentYear
                }
            }
            // The selected index matches the chosen year, so the strip highlights the year that is
            // being loaded.
            val selectYearPosition = timeListBeanList.indexOf(columnYear)
            mHorizontalColumnTimeAdapter.setData(timeListBeanList)
            mHorizontalColumnTimeAdapter.setSelectedPosition(selectYearPosition)
            mHorizontalColumnTimeAdapter.notifyDataSetChanged()
            loadColumnVideo(columnYear, true)
        }
        ) { throwable: Throwable ->
            throwable.printStackTrace()
            // On failure the list shows its network-error state, and the retry callback set in
            // initAdapterAndListener reruns this method.
            mAdapter!!.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR
        })
    }

    /**
     * 底部同栏目视频数据加载
     *
     * @param year  同栏目视频数据加载的年份
     * @param start 是否是刷新操作
     */
    private fun loadColumnVideo(year: String, start: Boolean) {
        // The year string is parsed as an Int, and the shared page and DataInterface.PAGESIZE pick
        // the slice.
        disposable.add(ProgramApi.getInstance().programEpipose(mCurrentVideoItem!!.program_id, year.toInt(), page, DataInterface.PAGESIZE)
                .flatMap { videoInfos ->
                    return@flatMap CounterObservableSources.makeCounterBatchObservable(videoInfos)
                            .flatMap {
                                // Each counter is attached to the video whose _id equals its
                                // resource_id; counters without a match are ignored, and a null
                                // batch leaves the videos unchanged.
                                if (it != null) {
                                    for (counterInfo in it) {
                                        videoInfos.find { it._id == counterInfo.resource_id }?.counter = counterInfo
                                    }
                                }
                                return@flatMap Observable.just(videoInfos)
                            }
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ videoInfoList: List<VideoInfo?> ->
                    if (start) {
                        // A start load replaces the list, while a load-more keeps the existing
                        // items and appends.
                        mAdapter!!.clear()
                    }
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    mAdapter!!.addAll(videoInfoList)
                    updateColumnVideoInfo(videoInfoList, start)
                    // A short page turns load-more off; for example, with a PAGESIZE of 20, a page
                    // of 12 videos means there is nothing more to fetch.
                    refreshLayout.setEnableLoadMore(videoInfoList.size >= DataInterface.PAGESIZE)
                }) { throwable: Throwable ->
                    run {
                        // A failed first page shows the error state, while a failed load-more only
                        // undoes the page increment and stops the footer.
                        if (start) {
                            mAdapter!!.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR
                        } else {
                            page--
                            refreshLayout.finishLoadMore()
                        }
                        throwable.printStackTrace()
                    }
                })
    }

    //更新同栏目视频数据
    private fun updateColumnVideoInfo(videoInfoItemList: List<VideoInfo?>, start: Boolean) {
        if (start) {
            // On a start load the highlight is cleared first, then placed on the first video whose
            // id matches the current video; if there is no match, nothing stays highlighted.
            mAdapter!!.selectedPosition = -1
            if (!ListUtils.isEmpty(videoInfoItemList)) {
                for (i in videoInfoItemList.indices) {
                    val videoInfoItem = videoInfoItemList[i]!!
                    //添加当前视频集合中包含的的点击选择视频信息,把点击item加边框
                    if (videoInfoItem.get_id() == mCurrentVideoItem!!.get_id()) {
                        mAdapter!!.selectedPosition = i
                        mAdapter!!.notifyItemChanged(i)
                        break
                    }
                }
            }
        } else {
            // An empty load-more page shows the "no more" toast.
            if (ListUtils.isEmpty(videoInfoItemList)) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_common_nomore))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels requests still in flight so that their callbacks no longer touch this view after
        // it leaves the window.
        disposable.dispose()
    }

    interface OnItemClickListener {
        fun onItemClick(videoItem: VideoInfo)
    }

}
