/*
 * Loads system notifications page by page through the message API, fetching on the IO thread and
 * delivering results on the main thread. refresh resets to page 1 and replaces the list, while
 * loadMore requests nowPage + 1 and appends. Both publish the same list to dataListMutableLive and
 * set loadFailMutableLive on error.
 */
package com.tortemex.newvideo.business.message.system

import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.message.api.MsgApi
import com.tortemex.newvideo.constant.DataInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SystemMessageListViewModel : BaseListViewModel<SystemNotificationInfo>() {

    override fun refresh() {
        disposable.add(
            MsgApi.getInstance()
                .notificationsSystem(1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    nowPage = 1
                    dataList.clear()
                    dataList.addAll(it.data.list!!)
                    // A page with at least PAGESIZE rows keeps hasMore true; a shorter page ends
                    // paging.
                    hasMore = it.data.list!!.size >= DataInterface.PAGESIZE
                    dataListMutableLive.value = dataList
                }, {
                    loadFailMutableLive.value = true
                })
        )
    }

    override fun loadMore() {
        disposable.add(
            MsgApi.getInstance().notificationsSystem(nowPage + 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // nowPage advances only on success, so after a failure the next loadMore asks
                    // for the same page again.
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
