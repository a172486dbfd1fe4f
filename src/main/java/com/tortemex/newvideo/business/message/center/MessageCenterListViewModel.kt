/*
 * Extends BaseListViewModel: refresh and loadMore fill its dataList from the system notification
 * endpoint. Two extra calls fetch the unread counts and mark one type read. Every request is added
 * to the inherited disposable, and results are set on LiveData on the main thread for the screen
 * to observe.
 */
package com.tortemex.newvideo.business.message.center

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.message.api.MsgApi
import com.tortemex.newvideo.business.message.bean.NotificationCountInfo
import com.tortemex.newvideo.business.message.system.SystemNotificationInfo
import com.tortemex.newvideo.constant.DataInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Message center: the list shows the system notifications, the header the unread counts.
 */
class MessageCenterListViewModel : BaseListViewModel<SystemNotificationInfo>() {

    /**
     * A single LiveData for the view model's lifetime. Each requestNotificationCount call returns
     * this same instance, so observers registered earlier also receive later counts.
     */
    private val notificationCount = MutableLiveData<NotificationCountInfo>()

    /**
     * Asks the server for the unread counts; the returned LiveData gets them when they arrive.
     */
    fun requestNotificationCount(): LiveData<NotificationCountInfo> {
        // A reply without data leaves the previous value in place. Errors are only printed, so the
        // header keeps its last counts.
        disposable.add(
            MsgApi.getInstance().msgCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.data?.let { notificationCount.value = it }
                }, { it.printStackTrace() })
        )
        return notificationCount
    }

    /**
     * Marks every notification of the type (follow, praise, comment, system) read.
     */
    fun requestReadAll(type: String) {
        // Neither outcome is reported back; errors are only printed.
        disposable.add(
            MsgApi.getInstance().readAll(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    override fun refresh() {
        disposable.add(
            MsgApi.getInstance()
                .notificationsSystem(1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // nowPage is reset only once page 1 arrives, so a failed refresh keeps the
                    // current list and page.
                    nowPage = 1
                    dataList.clear()
                    dataList.addAll(it.data.list!!)
                    // A full page is taken to mean more may follow: with a page size of 20, a page
                    // of 20 rows keeps hasMore true and a page of 19 clears it.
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
                    // The page counter moves only on success, so after a failure the next loadMore
                    // asks for the same page again.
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
