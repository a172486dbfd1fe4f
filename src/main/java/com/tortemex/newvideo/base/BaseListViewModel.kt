/*
 * Base ViewModel that holds paging state and LiveData fields for a list screen. Subclasses supply
 * refresh and loadMore and add their subscriptions to disposable, which is disposed when the
 * ViewModel is cleared.
 */
package com.tortemex.newvideo.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

abstract class BaseListViewModel<T> : ViewModel() {
    var hasMore: Boolean = false
    var nowPage = 1
    var dataList = arrayListOf<T>()
    var dataListMutableLive = MutableLiveData<List<T>>()
    var loadFailMutableLive = MutableLiveData<Boolean>()
    val disposable = CompositeDisposable()
    //比如控制页面转圈圈显示 空 背景等显示
    val refreshLiveData = MutableLiveData<List<T>>()
    val loadMoreLiveData = MutableLiveData<List<T>>()
    override fun onCleared() {
        super.onCleared()
        // Ends every subscription that is still tracked, so none of them posts to LiveData after
        // the ViewModel is gone.
        disposable.dispose()
    }

    abstract fun refresh()
    abstract fun loadMore()
}
