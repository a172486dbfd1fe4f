/*
 * Loads praise notifications page by page through MsgApi off the main thread and publishes them on
 * the main thread through LiveData inherited from BaseListViewModel. refresh asks for page 1 and
 * replaces dataList, while loadMore asks for nowPage + 1 and appends. Each subscription goes into
 * the shared disposable.
 */
package com.tortemex.newvideo.business.message.praise

import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.message.api.MsgApi
import com.tortemex.newvideo.constant.DataInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PraiseListViewModel : BaseListViewModel<PraiseNotificationInfo>() {

    override fun refresh() {
        disposable.add(
                MsgApi.getInstance().notificationsPraise(1, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // The page and list are reset only on success, so a failed
                                    // refresh leaves the old items on screen.
                                    nowPage = 1
                                    dataList.clear()
                                    dataList.addAll(it.data!!.list!!)
                                    // A page shorter than PAGESIZE ends paging, while a full page
                                    // keeps hasMore true, so the next request may come back empty.
                                    hasMore = it.data!!.list!!.size >= DataInterface.PAGESIZE
                                    dataListMutableLive.value = dataList
                                },
                                {
                                    loadFailMutableLive.value = true
                                }))
    }

    override fun loadMore() {
        disposable.add(
                MsgApi.getInstance().notificationsPraise(nowPage + 1, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // nowPage advances only on success, so a failed load retries
                                    // the same page.
                                    nowPage++
                                    dataList.addAll(it.data!!.list!!)
                                    hasMore = it.data!!.list!!.size >= DataInterface.PAGESIZE
                                    dataListMutableLive.value = dataList
                                },
                                {
                                    // A failure only raises the flag and leaves dataList, nowPage
                                    // and hasMore as they were.
                                    loadFailMutableLive.value = true
                                }))
    }
}
