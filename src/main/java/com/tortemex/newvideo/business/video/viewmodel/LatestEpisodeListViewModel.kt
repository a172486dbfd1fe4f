/*
 * Loads a video's episode list page by page into the inherited list state: refresh replaces it
 * with page 1, loadMore appends the page after nowPage. Both post the whole list on success and
 * post true to the fail signal on error. _id must be set first, since every request sends it.
 */
package com.tortemex.newvideo.business.video.viewmodel

import com.elnonor.core.bean.VideoInfo
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.video.model.VideoDetailModel
import com.tortemex.newvideo.constant.DataInterface

class LatestEpisodeListViewModel : BaseListViewModel<VideoInfo>() {

    var _id = ""
    private var model = VideoDetailModel()


    override fun refresh() {
        model.requestAllEpisodeVideoList(_id, 1, object : BaseProvider.RequestListener2<List<VideoInfo>> {
            override fun onSuccess(result: List<VideoInfo>) {
                dataList.apply {
                    clear()
                    addAll(result)
                }
                // Only a page holding at least PAGESIZE items keeps hasMore true; any shorter page
                // ends paging.
                hasMore = result.size >= DataInterface.PAGESIZE
                dataListMutableLive.postValue(dataList)
                // Set only on success, so a failed refresh keeps the old page number.
                nowPage = 1
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                loadFailMutableLive.postValue(true)
            }

        })

    }

    override fun loadMore() {
        model.requestAllEpisodeVideoList(_id, nowPage + 1, object : BaseProvider.RequestListener2<List<VideoInfo>> {
            override fun onSuccess(result: List<VideoInfo>) {
                dataList.apply {
                    addAll(result)
                }
                hasMore = result.size >= DataInterface.PAGESIZE
                dataListMutableLive.postValue(dataList)
                // Advanced only on success, so after a failure the next loadMore asks for the same
                // page again.
                nowPage++
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                loadFailMutableLive.postValue(true)
            }

        })
    }




}
