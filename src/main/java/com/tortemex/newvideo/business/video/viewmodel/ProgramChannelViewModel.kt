/*
 * Drives a program channel's list through BaseListViewModel. refresh fetches a combined first page
 * for the channel id and replaces dataList; loadMore appends episode videos page by page. id must
 * be set before either call, because both requests use it. Paging stops once a page comes back
 * shorter than DataInterface.PAGESIZE.
 */
package com.tortemex.newvideo.business.video.viewmodel

import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.program.ModuleData
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.business.video.model.ProgramChannelModel
import com.tortemex.newvideo.constant.DataInterface

class ProgramChannelViewModel : BaseListViewModel<Any>(){

    var id = ""

    private var model = ProgramChannelModel()

    override fun refresh() {
        requestAll()
    }

    override fun loadMore() {
        // Each fetched video is tagged with gaModuleId "video_episode" before it is appended.
        model.requestAllEpisodeVideoList(id, nowPage + 1, object : BaseProvider.RequestListener2<List<VideoInfo>> {
            override fun onSuccess(result: List<VideoInfo>) {
                for (videos in result){
                    videos.gaModuleId = "video_episode"
                }
                dataList.addAll(result)
                // Example: if PAGESIZE is 20, a page of 20 keeps hasMore true and a page of 19
                // ends paging.
                hasMore = result.size >= DataInterface.PAGESIZE
                dataListMutableLive.postValue(dataList)
                nowPage++
            }
            override fun onFail(errorCode: String, errorMsg: String?) {
                loadFailMutableLive.postValue(true)
            }
        })
    }

    private fun requestAll(){
        disposable.add(model.requestZip(id,1, object : BaseProvider.RequestListener2<ArrayList<Any>> {
            override fun onSuccess(data: ArrayList<Any>) {
                // hasMore is set to true whatever the first page's size, so the next loadMore
                // decides whether more remain.
                dataList = data
                hasMore = true
                nowPage = 1
                dataListMutableLive.value = dataList
            }
            override fun onFail(errorCode: String, errorMsg: String?) {
                loadFailMutableLive.postValue(true)
            }
        }))
    }
    /**
     * Inserts an ad, converted to a BaseInfo, into moduleData.top, creating a new list when top is
     * null or empty. An out-of-range position appends at the end. Example: with 3 items, a
     * position of 5 or -1 inserts at index 3.
     */
    private fun addAdItemData(moduleData: ModuleData, adsStreamBean: AdsStreamBean, position: Int) {
        if (moduleData.top.isNullOrEmpty()) {
            moduleData.top = ArrayList()
        }
        val size = moduleData.top!!.size
        var adPosition = position
        if (position < 0 || position > size) {
            adPosition = size
        }
        moduleData.top!!.add(adPosition, adsStreamBean.convert2BaseInfo())
    }
}
