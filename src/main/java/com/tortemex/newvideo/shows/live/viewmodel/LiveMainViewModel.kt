/*
 * Builds the single flat list a live-streaming screen renders, mixing section header modules and
 * their stream items, and exposes it with a network status flag through LiveData. Loading page 1
 * rebuilds the list in this order: a TV section, a "now live" section and a "starting soon"
 * section split by live_status, then recommendations from a second request, and finally the "more
 * live" header followed by the remaining streams. Any other page only appends streams to the end
 * of the list and to liveMoreLiveList. Page 1 must therefore load before later pages, because they
 * extend what it built.
 */
package com.tortemex.newvideo.shows.live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tortemex.newvideo.bean.CategoryInfo
import com.tortemex.newvideo.bean.LiveInfo
import com.tortemex.newvideo.bean.program.Module
import com.tortemex.newvideo.bean.program.ModuleDataResource
import com.tortemex.newvideo.shows.live.modele.LiveMainModel
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.video.dao.db.constants.DataInterface

import io.reactivex.disposables.CompositeDisposable

class LiveMainViewModel : ViewModel() {

    /**
     * Requests run through model, and their results arrive in the lambdas passed to it.
     */
    val model = LiveMainModel()

    private val disposable = CompositeDisposable()

    //分类列表
    val categoryList = MutableLiveData<MutableList<CategoryInfo>>()

    //选中或者默认的直播
    val liveDetailInfo = MutableLiveData<LiveInfo>()


    //  直播List集合
    var liveAllInfoList = MutableLiveData<MutableList<Any>>()
    /**
     * Holds the streams whose live_status is neither 1 nor 2, plus every later page; each item's
     * index here becomes its inModulePosition.
     */
    var liveMoreLiveList = ArrayList<LiveInfo>()

    //直播页面 网络状况
    var netStatus = MutableLiveData<Boolean>()

    //更多直播标签
    val moreModule: Module

    /**
     * Seeding an empty list lets the callbacks use value!! without a null check. moreModule is one
     * instance, reused as the "more live" header on every refresh.
     */
    init {
        liveAllInfoList.value = ArrayList<Any>()
        moreModule = Module()
        moreModule.apply {
            title = "更多直播"
            _id = "更多直播"
            needListView = false
        }
    }

    /**
     *  p1 Journey
     *      1.1    先获取第一页数据
     *             1.1.1   获取 属于 电视的集合
     *             1.1.2   获取 即将直播 正在直播集合
     *             1.1.3   获取 精彩推荐的集合
     *      1.2    更多直播标签
     *             1.2.1   获取分页所有的集合
     *      1.3   获取其他页面的数据
     */

    fun loadData(page: Int): CompositeDisposable {
        // Page 1 clears and rebuilds the whole list; other page numbers only append to it.
        if (page == 1) {
            model.requestZipLive(page,
                    { zipList ->
                        netStatus.value = true
                        // The lists are cleared only inside the success callback, so a failed
                        // refresh leaves the earlier content on screen.
                        liveAllInfoList.value!!.clear()
                        liveMoreLiveList.clear()
                        // 先拼接电视直播---电视直播
                        Module().apply {
                            _id = "電視"
                            title = "電視"
                            title_visible = 1
                            data_display_type = 105
                            // zipList[0] is taken as the TV streams and zipList[1] as the paged
                            // streams, so these casts depend on the order of requestZipLive's
                            // result.
                            dataList = zipList[0] as MutableList<*>
                            liveAllInfoList.value!!.add(this)
                        }

                        val pageList = zipList[1]
                        val liveInfoList = ArrayList<LiveInfo>()
                        val reserveInfoList = ArrayList<LiveInfo>()
                        val finishLive = ArrayList<ModuleDataResource>()
                        pageList.forEach {
                            // For example, statuses 1, 2 and 3 send the first stream to
                            // reserveInfoList, the second to liveInfoList and the third to
                            // liveMoreLiveList.
                            when (it.live_status) {
                                1 -> {
                                    reserveInfoList.add(it)
                                }
                                2 -> {
                                    liveInfoList.add(it)
                                }
                                else -> {
                                    liveMoreLiveList.add(it)
                                }
                            }
                        }

                        // A section with no streams gets no header, so either section may be
                        // absent.
                        if (liveInfoList.isNotEmpty()) {
                            //  正在直播标签
                            Module().apply {
                                _id = "正在直播"
                                title = "正在直播"
                                title_visible = 1
                                data_display_type = 102
                                dataList = liveInfoList as MutableList<*>
                                liveAllInfoList.value!!.add(this)
                            }
                        }

                        /**
                         *  reserveInfoList ： 预约集合
                         */
                        if (reserveInfoList.hasValue()) {
                            //  即将开始标签
                            Module().apply {
                                _id = "即將開始"
                                title = "即將開始"
                                title_visible = 1
                                data_display_type = 101
                                dataList = reserveInfoList as MutableList<*>
                                liveAllInfoList.value!!.add(this)
                            }
                        }

                        // 更多直播标签及其列表, after the recommendations or in their place when they fail
                        fun addMoreLive() {
                            // Tags each more-live item with its index and moreModule's id before
                            // the header and items are appended after everything added so far.
                            liveMoreLiveList.forEachIndexed { index, dataInfo ->
                                dataInfo.inModulePosition = index
                                dataInfo.belongModuleId = moreModule._id
                            }
                            liveAllInfoList.value!!.add(moreModule)
                            liveAllInfoList.value!!.addAll(liveMoreLiveList)
                            // Assigning the same list back to value is what notifies observers,
                            // since the in-place adds do not.
                            liveAllInfoList.value = liveAllInfoList.value
                        }

                        //  精彩推荐
                        model.requestRecommend({
                            Module().apply {
                                _id = "精彩推薦"
                                title = "精彩推薦"
                                title_visible = 1
                                data_display_type = 101
                                // For each entry, the top, recommend and resources lists are
                                // appended to finishLive in that order, and null lists are
                                // skipped. Each entry's data must be non-null because of the !!.
                                it.data.forEach {
                                    it.data!!.let { moduleData ->
                                        moduleData.top?.let {
                                            finishLive.addAll(it)
                                        }
                                        moduleData.recommend?.let {
                                            finishLive.addAll(it)
                                        }
                                        moduleData.resources?.let {
                                            finishLive.addAll(it)
                                        }
                                    }
                                }
                                dataList = finishLive
                                liveAllInfoList.value!!.add(this)
                            }

                            addMoreLive()
                        }, onError = {
                            addMoreLive()
                            netStatus.value = false
                        })

                    },
                    onError = {
                        netStatus.value = false
                    }

            )
        } else {
            // Fetches the given page with DataInterface.PAGESIZE items per page.
            model.requestInitBusnessLive(page, DataInterface.PAGESIZE, {
                netStatus.value = true

                liveMoreLiveList.addAll(it)
                // Numbering runs over the whole list, so new items continue the count. For
                // example, with 5 existing items and 3 new ones, positions become 0–4 and then 5,
                // 6, 7.
                liveMoreLiveList.forEachIndexed { index, dataInfo ->
                    dataInfo.inModulePosition = index
                    dataInfo.belongModuleId = moreModule._id
                }

                // The new items go at the very end, which is the tail of the "more live" section,
                // since page 1 put that section last.
                liveAllInfoList.value!!.addAll(it)
                liveAllInfoList.value = liveAllInfoList.value
            }, {
                netStatus.value = false
            })
        }
        return CompositeDisposable()
    }
}
