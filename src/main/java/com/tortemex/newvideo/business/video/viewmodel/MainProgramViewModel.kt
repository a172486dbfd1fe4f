/*
 * Holds the main program page's state and exposes it through LiveData. refreshData carries a full
 * replacement list, loadMoreData carries each appended page, and loadStatus and requestComplete
 * drive the UI's loading states. loadCacheData shows cached data first, then starts a network
 * refresh: 800 ms later on a cache hit, or at once on a miss. pageListData accumulates every
 * loaded item and curPage tracks the last network page, and loading more depends on both. All
 * subscriptions share one CompositeDisposable, which is disposed in onCleared.
 */
package com.tortemex.newvideo.business.video.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.base.Status
import com.tortemex.newvideo.business.video.model.MainProgramModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class MainProgramViewModel : ViewModel() {


    val disposable = CompositeDisposable()
    val refreshData = MutableLiveData<List<Any>>()
    val loadMoreData = MutableLiveData<List<Any>>()
    val loadStatus = MutableLiveData<Status>()
    val requestComplete = MutableLiveData<Boolean>()

    /**
     * This list is the backing list published through refreshData. The same instance is set each
     * time, and loading more appends to it.
     */
    private val pageListData = ArrayList<Any>()
    private var curPage = 1
    private val moduleModule = MainProgramModel()

    fun loadCacheData(activity: Activity){
        disposable.add(
            moduleModule.requestCacheProgramMainData(
                object : BaseProvider.RequestListener2<List<Any>> {
                    override fun onSuccess(data: List<Any>) {
                        pageListData.clear()
                        pageListData.addAll(data)
                        // Setting value must happen on the main thread, so these listener
                        // callbacks are required to run there.
                        refreshData.value = pageListData
                        curPage = 1
                        // The delayed refresh replaces the cached list with network data. The
                        // timer is added to disposable, so clearing the ViewModel cancels it.
                        disposable.add(Observable.timer(800, TimeUnit.MILLISECONDS).subscribe { refreshData(activity) })
                    }

                    override fun onFail(errorCode: String, errorMsg: String?) {
                        // With no cache, the UI is put into a loading state before the network
                        // request starts.
                        loadStatus.value = Status.LOADING
                        refreshData(activity)
                    }
                })
        )
    }

    fun refreshData(activity: Activity){
        // Page 1 with offset 0 restarts the list from the beginning.
        disposable.add(moduleModule.requestProgramMainData(activity, 1,0,
            object : BaseProvider.RequestListener2<List<Any>> {

                override fun onSuccess(data: List<Any>) {
                    pageListData.clear()
                    pageListData.addAll(data)
                    refreshData.value = pageListData
                    curPage = 1
                    requestComplete.value = true
                    loadStatus.value = Status.REQUEST_NET_SUCCESS
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    // A failure is reported as REQUEST_NET_FAIL only when nothing, cached or
                    // fresh, is shown; otherwise the current list stays and only requestComplete
                    // fires.
                    if (pageListData.isNullOrEmpty())
                        loadStatus.value = Status.REQUEST_NET_FAIL
                    requestComplete.value = true
                }
            }))
    }

    fun loadMoreData(activity: Activity){

        disposable.add(
            moduleModule.requestProgramMainData(activity, curPage + 1,pageListData.size,
                object : BaseProvider.RequestListener2<List<Any>> {
                    override fun onSuccess(data: List<Any>) {
                        pageListData.addAll(data)
                        // Only the new page is published, so observers append it rather than
                        // replace the list.
                        loadMoreData.value = data
                        curPage++
                        requestComplete.value = true
                    }
                    // curPage is left unchanged, so the next call asks for the same page again.
                    override fun onFail(errorCode: String, errorMsg: String?) {
                        requestComplete.value = true
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
