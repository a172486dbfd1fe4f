/*
 * Builds a mixed-type channel list for the id. refresh goes through requestAll, which takes a
 * combined first page from requestZip and makes it the list. loadMore fetches further episode
 * pages and appends them. Only the first-page request is added to disposable. addAdItemData
 * inserts an ad resource into a ModuleData's top list at a clamped position.
 */
package com.tortemex.newvideo.shows.video.viewmodel

import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.program.ModuleData
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean
import com.tortemex.newvideo.shows.base.BaseListViewModel
import com.tortemex.newvideo.shows.video.model.ProgramChannelModel
import com.tortemex.video.dao.db.constants.DataInterface

class ProgramChannelViewModel : BaseListViewModel<Any>() {
    private var model = ProgramChannelModel()
    var id = ""
    override fun refresh() {
        requestAll()
    }

    override fun loadMore() {
        model.requestAllEpisodeVideoList(id, nowPage + 1, object : BaseProvider.RequestListener2<List<VideoInfo>> {
            override fun onSuccess(result: List<VideoInfo>) {
                result.forEach {
                    // Every appended item gets the same module id, whatever page it came from.
                    it.belongModuleId = "video_episode"
                }
                dataList.addAll(result)
                hasMore = result.size >= DataInterface.PAGESIZE
                dataListMutableLive.postValue(dataList)
                setNowPage(nowPage + 1)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                loadFailMutableLive.postValue(true)
            }

        })
    }

    private fun requestAll() {//合并视频回显
        disposable.add(model.requestZip(id, 1, object : BaseProvider.RequestListener2<ArrayList<Any>> {
            override fun onSuccess(data: ArrayList<Any>) {
                // Replaces the list reference instead of clearing it, so later loadMore calls
                // append to this zipped ArrayList.
                dataList = data
                // Forced true whatever the first page holds, so the first loadMore always runs and
                // its page size decides from then on.
                hasMore = true
                setNowPage(1)
                // setValue needs this callback on the main thread, unlike loadMore, which posts.
                dataListMutableLive.value = dataList
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                loadFailMutableLive.postValue(true)
            }

        }))
    }

    /**
     * 将广告添加到moduleData的top
     */
    private fun addAdItemData(moduleData: ModuleData, adsStreamBean: AdsStreamBean, position: Int) {
        // An empty list is also replaced, which guarantees top is non-null for the `!!` below.
        if (moduleData.top.isNullOrEmpty()) {
            moduleData.top = ArrayList()
        }
        val size = moduleData.top!!.size
        // With 3 items, position 1 inserts at index 1, while -1 or 5 falls back to 3 and appends
        // at the end.
        val index = if (position < 0 || position > size) size else position
        val resource = adsStreamBean.convert2ModuleDataResource()
        moduleData.top!!.add(index, resource)
    }
}
