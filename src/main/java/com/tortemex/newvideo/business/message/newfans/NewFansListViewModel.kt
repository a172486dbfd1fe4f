/*
 * Loads follow notifications page by page for the new-fans list. refresh fetches page 1 and
 * replaces the list, while loadMore fetches the next page and appends it. Both requests run on the
 * IO scheduler and publish their results on the main thread. Subscriptions are held in the base
 * class's disposable container.
 */
package com.tortemex.newvideo.business.message.newfans

import com.tortemex.newvideo.business.message.api.MsgApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.base.BaseListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewFansListViewModel : BaseListViewModel<NewFansNotificationInfo>() {
    override fun refresh() {
        disposable.add(
            MsgApi.getInstance().notificationsFollow(1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The page counter is reset only when the request succeeds.
                    nowPage = 1
                    dataList.clear()
                    dataList.addAll(it.data.list!!)
                    // Example: with a page size of 20, a full 20-item page keeps hasMore true,
                    // while 15 items set it to false.
                    hasMore = it.data.list!!.size >= DataInterface.PAGESIZE
                    dataListMutableLive.value = dataList
                }, {
                    // On failure, the existing list and page number are left as they were.
                    loadFailMutableLive.value = true
                })
        )
    }

    override fun loadMore() {
        disposable.add(
            MsgApi.getInstance().notificationsFollow(nowPage + 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The page counter advances only after success, so a failed loadMore retries
                    // the same page next time.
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
