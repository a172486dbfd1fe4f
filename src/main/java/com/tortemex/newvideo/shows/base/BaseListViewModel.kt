/*
 * Holds paging state and two LiveData outputs for a list screen. Subclasses implement refresh and
 * loadMore and post either a list or a failure. Subscriptions added to disposable are disposed
 * when the ViewModel is cleared.
 */
package com.tortemex.newvideo.shows.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseListViewModel<T> : ViewModel() {

    var hasMore: Boolean = false
    var nowPage: Int = 1
    var dataList: ArrayList<T> = arrayListOf()
    var dataListMutableLive: MutableLiveData<List<T>> = MutableLiveData()

    var loadFailMutableLive: MutableLiveData<Boolean> = MutableLiveData()

    val disposable: CompositeDisposable = CompositeDisposable()

    abstract fun refresh()

    abstract fun loadMore()
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

}
