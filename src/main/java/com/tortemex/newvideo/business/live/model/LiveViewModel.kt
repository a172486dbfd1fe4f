/*
 * Loads a paged live list and single live details through LiveApi on the io scheduler and delivers
 * results on the main thread. Each request returns its own new LiveData, while failures from both
 * requests set the shared errorLiveData. The page field is shared state: load-more moves it
 * forward before the request and moves it back when the page comes back empty or fails. All
 * subscriptions go into one CompositeDisposable that is disposed in onCleared.
 */
package com.tortemex.newvideo.business.live.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.business.live.api.LiveApi
import com.tortemex.newvideo.constant.DataInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LiveViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val errorLiveData = MutableLiveData<Boolean>()
    var page = DataInterface.PAGE_1

    fun requestLiveList(loadMore: Boolean = true): LiveData<List<LiveInfo>> {
        val liveData = MutableLiveData<List<LiveInfo>>()
        // Example: page at PAGE_1 and loadMore true requests PAGE_1 + 1; loadMore false resets to
        // PAGE_1 and requests it again.
        if (loadMore) page++ else page = DataInterface.PAGE_1
        compositeDisposable.add(
            LiveApi.getInstance()
                .liveList("business", page, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Stepping back after an empty page means the next load-more asks for that
                    // same page again instead of skipping past it.
                    if (loadMore && it.isEmpty()) page--
                    liveData.value = it
                }, Consumer {
                    it.printStackTrace()
                    errorLiveData.value = true
                    if (loadMore) page--
                })
        )
        return liveData
    }

    fun requestLiveDetail(id: String): LiveData<LiveInfo> {
        val liveData = MutableLiveData<LiveInfo>()
        compositeDisposable.add(
            LiveApi.getInstance()
                .liveResourceDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    liveData.value = it
                }, Consumer {
                    it.printStackTrace()
                    // Errors go only to errorLiveData; the returned liveData receives no value.
                    errorLiveData.value = true
                })
        )
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
