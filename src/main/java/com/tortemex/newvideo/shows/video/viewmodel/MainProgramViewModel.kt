/*
 * Loads the program home modules, trying the cache first and then the network. loadCacheData
 * publishes cached data to cacheData and, on failure, falls back to refreshData, which publishes
 * to moduleData or sets requestFail. Every request's disposable goes into one CompositeDisposable,
 * which is disposed in onCleared.
 */
package com.tortemex.newvideo.shows.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.shows.video.model.MainProgramModel

import io.reactivex.disposables.CompositeDisposable

class MainProgramViewModel : ViewModel() {

    val disposable = CompositeDisposable()
    val moduleData = MutableLiveData<List<Any>>()
    val requestFail = MutableLiveData<Boolean>()
    val cacheData = MutableLiveData<List<Any>>()
    private var hasSuccessResult = false
    private val moduleModule = MainProgramModel()
    fun loadCacheData() {
        disposable.add(moduleModule.requestCacheProgramMainData(object : BaseProvider.RequestListener2<List<Any>> {
            override fun onSuccess(data: List<Any>) {
                // Uses setValue, so this callback has to arrive on the main thread; the failure
                // paths use postValue instead.
                cacheData.value = data
                hasSuccessResult = true
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                // A cache failure starts the network load, so calling loadCacheData alone still
                // ends in either moduleData or requestFail.
                refreshData()
            }
        }))
    }

    fun refreshData() {
        disposable.add(moduleModule.requestProgramMainData(object : BaseProvider.RequestListener2<List<Any>> {
            override fun onSuccess(data: List<Any>) {
                moduleData.value = data
                hasSuccessResult = true
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                requestFail.postValue(true)
            }

        }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops any request still in flight from delivering into a cleared
        // ViewModel.
        disposable.dispose()
    }
}
