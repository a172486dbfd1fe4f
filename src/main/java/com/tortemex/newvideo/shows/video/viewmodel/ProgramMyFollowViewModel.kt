/*
 * Builds the followed-programs feed as a mixed list. On page 1 two requests run one after the
 * other: subscribed programs for the category, then the first page of followed videos. The list is
 * rebuilt as the program list as one element, then a header string, then the videos, and each part
 * is added only when non-empty. Later pages fetch followed videos only and append them. hasMore
 * depends on the video page alone, and a failure of any request posts loadFail.
 */
package com.tortemex.newvideo.shows.video.viewmodel

import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.shows.base.BaseListViewModel
import com.tortemex.newvideo.shows.video.model.MainProgramModel
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.video.dao.db.constants.DataInterface

class ProgramMyFollowViewModel : BaseListViewModel<Any>() {
    internal var model = MainProgramModel()
    /**
     * Never changed here, so every subscription request uses category 1.
     */
    private var category = 1
    override fun refresh() {
        requestData(1)
    }

    override fun loadMore() {
        requestData(nowPage + 1)

    }

    /**
     * Page 1 rebuilds the list from scratch; any other page only appends.
     */
    private fun requestData(page: Int) {
        if (page == 1) {
            model.requestSubscriptionByCategory(category, object : BaseProvider.RequestListener2<List<ProgramInfo>> {

                override fun onSuccess(data: List<ProgramInfo>) {//page = 1 节目list
                    dataList.clear()
                    if (data.hasValue()) {
                        // The whole program list is added as a single element, so index 0 holds a
                        // List<ProgramInfo> row rather than separate items.
                        dataList.add(data)//add节目list
                    }
                    // Started only from the subscription success, so if that call fails, no video
                    // request is made and the old list is left as it was.
                    model.requestFollowProgramAndVideoList(page, DataInterface.PAGESIZE, object : BaseProvider.RequestListener2<List<VideoInfo>> {
                        override fun onSuccess(data: List<VideoInfo>) {
                            if (data.hasValue()) {
                                // The header goes in only when videos exist, so an empty first
                                // video page leaves at most the program row.
                                dataList.add("最新正片")
                                dataList.addAll(data)
                            }
                            // With no programs and no videos, this posts an empty list with
                            // hasMore false.
                            hasMore = data.size >= DataInterface.PAGESIZE
                            setNowPage(1)
                            dataListMutableLive.postValue(dataList)
                            LogUtil.Le(" Listsize = ", dataList.size.toString())
                        }

                        override fun onFail(errorCode: String, errorMsg: String?) {
                            loadFailMutableLive.postValue(true)
                        }
                    })
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    loadFailMutableLive.postValue(true)
                }
            })
        } else {//根据page获取
            model.requestFollowProgramAndVideoList(page, DataInterface.PAGESIZE, object : BaseProvider.RequestListener2<List<VideoInfo>> {
                override fun onSuccess(data: List<VideoInfo>) {
                    // An empty later page sets hasMore to false.
                    if (data.hasValue()) {
                        dataList.addAll(data)//add节目更新list
                    }
                    hasMore = data.size >= DataInterface.PAGESIZE
                    dataListMutableLive.postValue(dataList)
                    // Advances on every success, so a later failure retries the following page and
                    // not this one.
                    setNowPage(nowPage + 1)
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    loadFailMutableLive.postValue(true)
                }

            })
        }
    }
}
