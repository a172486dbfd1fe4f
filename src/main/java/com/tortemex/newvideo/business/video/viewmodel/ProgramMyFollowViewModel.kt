/*
 * Builds the followed-programs list. refresh first loads subscribed programs for category 1, then
 * the first page of videos from followed programs; loadMore pages through those videos. The two
 * refresh requests are chained, so the video request starts only after the subscription request
 * succeeds. A non-empty subscription list is stored as one element at the head of dataList,
 * followed by plain VideoInfo items.
 */
package com.tortemex.newvideo.business.video.viewmodel

import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.VideoInfo
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.video.model.MainProgramModel
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.utils.hasValue

class ProgramMyFollowViewModel : BaseListViewModel<Any>(){

    private var model = MainProgramModel()
    private var category = 1

    override fun refresh() {
        requestData(1)
    }

    override fun loadMore() {
        requestData(nowPage + 1)
    }

    private fun requestData(page:Int){
        // Page 1 rebuilds the whole list; any other page only appends videos.
        if (page == 1){
            model.requestSubscriptionByCategory(category,
                object : BaseProvider.RequestListener2<List<ProgramInfo>> {
                    override fun onSuccess(data: List<ProgramInfo>) {
                        // Cleared only after the subscription request succeeds, so a failed
                        // subscription request leaves the previous contents in place.
                        dataList.clear()
                        // The list is added as a single element, not spread, so the subscriptions
                        // occupy index 0 together.
                        if (data.hasValue()) dataList.add(data)
                        model.requestFollowProgramAndVideoList(
                            page, DataInterface.PAGESIZE,
                            object : BaseProvider.RequestListener2<List<VideoInfo>> {
                                override fun onSuccess(data: List<VideoInfo>) {
                                    if (data.hasValue()) {
                                        dataList.addAll(data)
                                    }
                                    // A page shorter than PAGESIZE, including an empty one, means
                                    // there are no further pages.
                                    hasMore = data.size >= DataInterface.PAGESIZE
                                    dataListMutableLive.postValue(dataList)
                                    nowPage = 1
                                }

                                // At this point dataList holds only the fresh subscription entry,
                                // but it is not posted.
                                override fun onFail(errorCode: String, errorMsg: String?) {
                                    loadFailMutableLive.postValue(true)
                                }
                            }
                        )
                    }

                    override fun onFail(errorCode: String, errorMsg: String?) {
                        loadFailMutableLive.postValue(true)
                    }
                })
        } else {
            model.requestFollowProgramAndVideoList(page,DataInterface.PAGESIZE,
                object : BaseProvider.RequestListener2<List<VideoInfo>> {
                    override fun onSuccess(data: List<VideoInfo>) {
                        if (data.hasValue()) {
                            dataList.addAll(data)
                        }
                        hasMore = data.size >= DataInterface.PAGESIZE
                        dataListMutableLive.postValue(dataList)
                        // nowPage advances only on success, so a failed loadMore asks for the same
                        // page again.
                        nowPage++
                    }
                    override fun onFail(errorCode: String, errorMsg: String?) {
                        loadFailMutableLive.postValue(true)
                    }
                })
        }
    }
}
