/*
 * Loads and deletes watch history for one resource type. Logged-in users get pages from the remote
 * history API, fetched on an IO thread and delivered on the main thread. Logged-out users get
 * pages read from the local watch history helper. In both cases the results reach the base class's
 * loadDataLiveData as a list response. Deletion is passed to HistoryManager, and its result is
 * posted to deleteResponseLiveData.
 */
package com.tortemex.newvideo.business.history.v6

import com.elnonor.core.bean.User
import com.elnonor.core.bean.favors.SubscribeProgramBean
import com.elnonor.network.bean.BaseListResponse
import com.tortemex.newvideo.business.history.HistoryManager
import com.tortemex.newvideo.business.history.http.HistoryApi
import com.tortemex.newvideo.business.mine.base.SelectDeleteViewModel
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.db.WatchHistoryHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HistoryViewModel(private val resourceType: String): SelectDeleteViewModel() {

    /**
     * Holds the network subscriptions so that onCleared can dispose of them when the view model
     * goes away.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun loadData(page: Int) {

        if (User.isLogin()) {

            compositeDisposable.add(
                HistoryApi.instance.historyList(page, resourceType).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        loadDataLiveData.value = it
                    }, {
                        // A failure becomes a response with status "-1" and the error message, so
                        // observers handle errors through the same LiveData.
                        val response = BaseListResponse<SubscribeProgramBean>()
                        response.status = "-1"
                        response.message = it.message
                        loadDataLiveData.value = response
                    })
            )

        } else {
            // The local helper is asked for page + 1, so page 0 here maps to page 1 of the helper.
            val list = WatchHistoryHelper.findHistoryByType(resourceType, page + 1, DataInterface.PAGESIZE)
            val dataList = ArrayList<SubscribeProgramBean>()
            if (list != null && list.size > 0) {
                val historyContentItemCount = list.size
                for (j in 0 until historyContentItemCount) {
                    val historyContent = list[j]
                    val data = historyContent.convert2SubscribeProgramBean()
                    dataList.add(data)
                }
            }

            val response = BaseListResponse<SubscribeProgramBean>()
            response.status = "0"
            response.data = dataList
            loadDataLiveData.value = response
        }
    }

    override fun deleteItem(deleteItems: Map<String, SubscribeProgramBean>?) {
        // A null or empty selection returns without posting anything.
        if(deleteItems == null || deleteItems.isEmpty()) {
            return
        }
        HistoryManager.historyDelete(resourceType, deleteItems) {
            deleteResponseLiveData.value = it
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
