/*
 * Builds the data for the live home screen. refresh zips four requests (TV channels, business
 * lives, page modules and a feed ad) into one ordered list of section modules, an ad and items,
 * and sets it on refreshLiveData on the main thread. loadMore appends further business pages.
 * requestTvLiveCurrentProgramme finds the programme airing now in today's schedule for a channel.
 * businessLiveInfoList and tvLiveInfoList mirror what has been delivered, for callers outside the
 * view model. All subscriptions share one CompositeDisposable, which is disposed in onCleared.
 */
package com.tortemex.newvideo.business.live.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.ads.ThirdAdFactory
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.ads.ThirdAdsCode
import com.tortemex.newvideo.business.live.api.LiveApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**

 * des:首页直播fragment

 */
class MainLiveFragmentViewModel : ViewModel() {

    /**
     * These ids go into ElnonorProgramModule._id to mark the built-in sections; the more-live id
     * is also copied into each item's gaModuleId.
     */
    companion object {

        const val BUSINESS_COMING_SOON_MODULE_ID = "即將開始"

        const val BUSINESS_LIVING_MODULE_ID = "正在直播"

        const val BUSINESS_MORE_LIVE_MODULE_ID = "更多直播"

        const val TV_LIVE_MODULE_ID = "電視"

    }

    /**
     * Disposed once in onCleared; CompositeDisposable disposes anything added to it after that at
     * once.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * 刷新
     */
    val refreshLiveData: MutableLiveData<List<Any>> = MutableLiveData<List<Any>>()

    /**
     * 加载更多
     */
    val loadMoreLiveData: MutableLiveData<List<LiveInfo>> = MutableLiveData<List<LiveInfo>>()

    /**
     * 当前直播节目名称
     */
    val tvProgrammeTitle: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * 直播频道刷新
     */
    val refreshTvLiveData: MutableLiveData<List<LiveInfo>> = MutableLiveData<List<LiveInfo>>()


    /**
     * 外部获取用
     */
    val businessLiveInfoList = ArrayList<LiveInfo>()
    /**
     * 外部获取用
     */
    val tvLiveInfoList = ArrayList<LiveInfo>()

    /**
     * 刷新首页直播数据
     */
    fun refresh(activity: Activity) {
        val tvLiveListApi = LiveApi.getInstance().liveList("tv", 1, DataInterface.PAGESIZE)
        // The business request asks page 1 at twice PAGESIZE, while the TV request and loadMore
        // use PAGESIZE.
        val businessLiveListApi = LiveApi.getInstance().liveList("business", 1, DataInterface.PAGESIZE * 2)
        val moduleListApi = LiveApi.getInstance().getPageModuleList("mfengshows://live_home")
        // A failed ad load becomes ThirdAdsInfo(null), so zip can still emit; the null adObject is
        // skipped below.
        val ads = ThirdAdFactory.getInstance().getAdApi()
            .loadFeedAdsRx(activity, ThirdAdsCode.MAIN_LIVE).onErrorReturnItem(ThirdAdsInfo(null)).toObservable()
        // zip waits for one item from each source. A failure in any of the three API calls fails
        // the whole refresh, and refreshLiveData then gets null.
        val requestApi = Observable.zip(
            tvLiveListApi, businessLiveListApi, moduleListApi, ads
        ) { mTvLiveList, mBusinessLiveList, mModuleList, mAdsInfo ->
            val result = ArrayList<Any>()
            // Both mirrors are rebuilt on each combine, which drops any pages that loadMore
            // appended earlier.
            tvLiveInfoList.clear()
            businessLiveInfoList.clear()
            //添加电视直播频道模块
            if (mTvLiveList.hasValue()) {
                // The result order is: TV module, ad, living, coming soon, recommended page
                // module, then the more-live header followed by its items.
                val liveModuleBean = ElnonorProgramModule()
                liveModuleBean._id = TV_LIVE_MODULE_ID
                liveModuleBean.title = getLocalString(R.string.live_tv)
                liveModuleBean.title_visible = 1
                liveModuleBean.dataList = mTvLiveList
                result.add(liveModuleBean)
                // The channel list is also published separately through refreshTvLiveData, before
                // the combined list reaches refreshLiveData.
                refreshTvLiveData.postValue(mTvLiveList)
                tvLiveInfoList.addAll(mTvLiveList)
            }
            if (mAdsInfo.adObject != null) {
                result.add(mAdsInfo)
            }
            // Statuses [2, 1, 3, 2] give two living items, one coming-soon item and one more-live
            // item; any status other than 1 or 2, including 0, lands in more live.
            val liveStatusLives = ArrayList<LiveInfo>() // 2
            val willLiveLives = ArrayList<LiveInfo>() // 1
            val onTvLiveLives = ArrayList<LiveInfo>() // 其他

            // 根据直播状态，进行聚合：2 直播中，1 即将开始，其他为更多直播
            val classifyLiveInfo: (LiveInfo) -> Unit = { liveInfo ->
                when (liveInfo.live_status) {
                    2 -> {
                        liveStatusLives.add(liveInfo)
                    }
                    1 -> {
                        willLiveLives.add(liveInfo)
                    }
                    else -> {
                        onTvLiveLives.add(liveInfo)
                    }
                }
            }
            // Each bucket keeps the server's order.
            mBusinessLiveList.forEach(classifyLiveInfo)
            //直播中
            if (liveStatusLives.isNotEmpty()) {
                val liveModuleBean = ElnonorProgramModule()
                liveModuleBean._id = BUSINESS_LIVING_MODULE_ID
                liveModuleBean.title = getLocalString(R.string.live_broadcasting)
                liveModuleBean.title_visible = 1
                liveModuleBean.dataList = liveStatusLives
                result.add(liveModuleBean)
                // businessLiveInfoList ends in display order: living, coming soon, then more live.
                // It never holds TV channels or recommended items.
                businessLiveInfoList.addAll(liveStatusLives)
            }
            //即将直播
            if (willLiveLives.isNotEmpty()) {
                val liveModuleBean = ElnonorProgramModule()
                liveModuleBean._id = BUSINESS_COMING_SOON_MODULE_ID
                liveModuleBean.title = getLocalString(R.string.live_coming_soon)
                liveModuleBean.title_visible = 1
                liveModuleBean.dataList = willLiveLives
                result.add(liveModuleBean)
                businessLiveInfoList.addAll(willLiveLives)
            }
            //添加推荐模块
            if (mModuleList.data.hasValue()) {
                // Only the first page module is used. It is cast to ElnonorProgramModule and its
                // top, recommend and resources lists are merged in that order.
                val liveModuleBean = mModuleList.data[0] as ElnonorProgramModule
                // Example: top with 2 entries, an empty recommend and resources with 3 entries
                // give 5 entries, with the top ones first.
                val recommendList = ArrayList<BaseInfo?>()
                if (liveModuleBean.data!!.top != null && liveModuleBean.data!!.top!!.hasValue()) {
                    recommendList.addAll(liveModuleBean.data!!.top!!)
                }
                if (liveModuleBean.data!!.recommend != null && liveModuleBean.data!!.recommend!!.hasValue()) {
                    recommendList.addAll(liveModuleBean.data!!.recommend!!)
                }
                if (liveModuleBean.data!!.resources != null && liveModuleBean.data!!.resources!!.hasValue()) {
                    recommendList.addAll(liveModuleBean.data!!.resources!!)
                }
                // The recommended section is added only if the merged list is non-empty.
                if (recommendList.isNotEmpty()) {
                    liveModuleBean.dataList = recommendList as List<BaseInfo>
                    result.add(liveModuleBean)
                }
            }
            //添加更多直播
            if (onTvLiveLives.isNotEmpty()) {
                val liveModuleBean = ElnonorProgramModule()
                liveModuleBean._id = BUSINESS_MORE_LIVE_MODULE_ID
                liveModuleBean.title_visible = 1
                liveModuleBean.title = getLocalString(R.string.live_more)
                // Positions are zero-based within the more-live section; three items get 0, 1 and
                // 2.
                var position = 0
                onTvLiveLives.forEach { onTvLiveLive ->
                    onTvLiveLive.gaInModulePosition = position++
                    onTvLiveLive.gaModuleId = BUSINESS_MORE_LIVE_MODULE_ID
                }
                // This header has no dataList. Unlike the other sections, its items follow as
                // separate entries in the result.
                result.add(liveModuleBean)
                result.addAll(onTvLiveLives)
                businessLiveInfoList.addAll(onTvLiveLives)
            }
            return@zip result
        }
        compositeDisposable.add(requestApi.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An error sets null, so observers must read null as a failed refresh, not as an
                // empty list.
                refreshLiveData.value = it
            }, {
                it.printStackTrace()
                refreshLiveData.value = null
            }))
    }

    /**
     * 加载更多
     */
    fun loadMore(page: Int) {
        //直播数据
        val pageSize = DataInterface.PAGESIZE
        // Success sets loadMoreLiveData, then appends the raw page to businessLiveInfoList without
        // sorting it by status. Failure sets null and leaves the mirror unchanged.
        compositeDisposable.add(LiveApi.getInstance().liveList("business", page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadMoreLiveData.value = it
                businessLiveInfoList.addAll(it)
            }, {
                it.printStackTrace()
                loadMoreLiveData.value = null
            }))
    }


    /**
     * 请求直播频道正在播放的节目信息
     */
    fun requestTvLiveCurrentProgramme(liveId: String?) {
        // A null or empty id sends no request and leaves tvProgrammeTitle as it was.
        if (liveId.isNullOrEmpty()) {
            return
        }
        // Asks for today's schedule from the local day, in ascending order: page 1 with up to 99
        // entries.
        compositeDisposable.add(
            LiveApi.getInstance()
                .liveResources(
                    liveId,
                    getDayOfWeekTime(0), "asc",
                    "", 1, 99
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val currentTimeMillis = System.currentTimeMillis()
                    for (index in it.indices) {
                        // Each event_time is formatted by DateUtils and then parsed as "yyyy-MM-dd
                        // HH:mm". An entry that fails to parse gives 0 and is skipped by the check
                        // below.
                        val eventTime = DateUtils.DateFormat(it[index].event_time)
                        val timeMilliSeconds = parseTime2MilliSeconds(eventTime)
                        // The first entry that starts after now marks the boundary, and the entry
                        // before it counts as airing. With entries at 08:00, 09:00 and 10:00 and
                        // the time now 09:30, index 2 matches, so the 09:00 title is shown. If
                        // index 0 is already in the future, nextIndex becomes 1, so entry 0's own
                        // title is used.
                        if (timeMilliSeconds > 0 && currentTimeMillis < timeMilliSeconds) {
                            //如果在第一条，上个节目应该取它本身
                            val nextIndex = if (index == 0) 1 else index
                            tvProgrammeTitle.value = it[nextIndex - 1].title
                            return@subscribe
                        }
                    }
                    // An empty title means every entry has started, none parsed, or the list was
                    // empty.
                    tvProgrammeTitle.value = ""
                }, {
                    tvProgrammeTitle.value = ""
                    it.printStackTrace()
                })
        )
    }

    /**
     * 获取某天开始时间
     * @param laterDay 与当前天的时差
     * @return yyyyMMdd格式
     */
    @SuppressLint("SimpleDateFormat")
    private fun getDayOfWeekTime(laterDay: Int): String {
        //设置一天的起始时间
        val calendar = Calendar.getInstance()
        // Calendar is lenient, so a DAY_OF_YEAR past the year's end carries into the next year.
        // The time fields are zeroed, but the pattern prints only the date.
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + laterDay
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Locale.US keeps the digits ASCII whatever the device locale.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
        return sdf.format(calendar.timeInMillis)
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseTime2MilliSeconds(time: String): Long {
        var milliseconds: Long = 0
        // Parsing uses the device's default locale and time zone. A ParseException leaves the
        // result at 0, which the caller treats as no time.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            val date = format.parse(time)
            milliseconds = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return milliseconds
    }


    override fun onCleared() {
        super.onCleared()
        // Cancels pending requests, so no LiveData is set after the view model is cleared.
        compositeDisposable.dispose()
    }

}
