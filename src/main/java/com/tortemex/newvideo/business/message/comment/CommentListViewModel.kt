/*
 * Fills the inherited list state from the comment notification endpoint: refresh replaces dataList
 * with page 1, and loadMore appends page nowPage + 1. Every subscription is added to the inherited
 * disposable. Failures only set loadFailMutableLive and leave the list as it was.
 */
package com.tortemex.newvideo.business.message.comment

import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.message.api.MsgApi
import com.tortemex.newvideo.constant.DataInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Pages through the comment (reply) notifications, starting at page 1.
 */
class CommentListViewModel : BaseListViewModel<CommentNotificationInfo>() {

    override fun refresh() {
        disposable.add(
            MsgApi.getInstance().notificationsComment(1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // nowPage is reset only after page 1 arrives, so a failed refresh keeps the
                    // old page count.
                    nowPage = 1
                    dataList.clear()
                    dataList.addAll(it.data.list!!)
                    hasMore = it.data.list!!.size >= DataInterface.PAGESIZE
                    dataListMutableLive.value = dataList
                }, {
                    loadFailMutableLive.value = true
                })
        )
    }

    override fun loadMore() {
        disposable.add(
            MsgApi.getInstance().notificationsComment(nowPage + 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Moves forward only on success, so a failed loadMore asks for the same page
                    // again next time.
                    nowPage += 1
                    dataList.addAll(it.data.list!!)
                    hasMore = it.data.list!!.size >= DataInterface.PAGESIZE
                    dataListMutableLive.value = dataList
                }, {
                    loadFailMutableLive.value = true
                })
        )
    }
}
