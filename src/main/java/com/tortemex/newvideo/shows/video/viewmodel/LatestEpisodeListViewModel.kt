/*
 * Loads a paged list of episode VideoInfo items for the identifier in _id and publishes it through
 * the inherited list LiveData. refresh asks for page 1 and replaces the list, while loadMore asks
 * for the page after nowPage and appends to it. Both set hasMore from whether the returned page
 * was full and post a failure flag on error, and _id must be assigned before either is called.
 */
package com.tortemex.newvideo.shows.video.viewmodel

import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.shows.base.BaseListViewModel
import com.tortemex.newvideo.shows.video.model.VideoDetailModel
import com.tortemex.video.dao.db.constants.DataInterface

class LatestEpisodeListViewModel : BaseListViewModel<VideoInfo>() {

    private var model = VideoDetailModel()
    /**
     * Identifier sent with every request, empty until a caller sets it.
     */
    var _id = ""

    override fun refresh() {
        model.requestAllEpisodeVideoList(_id, 1, object : BaseProvider.RequestListener2<List<VideoInfo>> {
            override fun onSuccess(result: List<VideoInfo>) {
                dataList.clear()
                dataList.addAll(result)
                // A page shorter than PAGESIZE, including an empty one, is taken as the last page.
                hasMore = result.size >= DataInterface.PAGESIZE
                dataListMutableLive.postValue(dataList)
                // The page counter is set only on success, so a failed refresh leaves the earlier
                // counter in place.
                setNowPage(1)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                loadFailMutableLive.postValue(true)
            }

        })
    }

    override fun loadMore() {
        model.requestAllEpisodeVideoList(_id, nowPage + 1, object : BaseProvider.RequestListener2<List<VideoInfo>> {
            override fun onSuccess(result: List<VideoInfo>) {
                // Appends without clearing or filtering, so repeated items from the server stay in
                // the list.
                dataList.addAll(result)
                hasMore = result.size >= DataInterface.PAGESIZE
                dataListMutableLive.postValue(dataList)
                // Advancing only on success means a failed loadMore retries the same page next
                // time.
                setNowPage(nowPage + 1)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                loadFailMutableLive.postValue(true)
            }

        })
    }


}
