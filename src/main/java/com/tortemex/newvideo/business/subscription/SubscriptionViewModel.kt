/*
 * Loads the user's subscribed program list and the notification count through RxJava. Each request
 * returns a new LiveData that receives at most one value. Requests run on the io scheduler and
 * deliver on the main thread. Every subscription goes into one CompositeDisposable, which is
 * disposed in onCleared. A failed program-list request sets the shared error LiveData, while a
 * failed count request is only logged.
 */
package com.tortemex.newvideo.business.subscription

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.core.bean.ProgramInfo
import com.tortemex.newvideo.business.message.api.MsgApi
import com.tortemex.newvideo.business.message.bean.NotificationCountInfo
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SubscriptionViewModel : ViewModel() {

    private val disposable = CompositeDisposable()
    /**
     * Shared across calls and set to true on each program-list failure; it is never reset to false
     * here.
     */
    var error: MutableLiveData<Boolean> = MutableLiveData()

    fun requestSubscriptionProgramList(): LiveData<List<ProgramInfo>> {
        // A fresh LiveData per call, so observers of an earlier call never see later results.
        val liveData = MutableLiveData<List<ProgramInfo>>()
        disposable.add(
            ServerV2.getFengshowHubApi().subscriptionProgramList("my", 1, 0, 1)
                .map { dataList: List<ProgramInfo> ->
                    val result = mutableListOf<ProgramInfo>()
                    // Keeps only entries whose _id is non-empty, then caps the count at PAGESIZE.
                    // If PAGESIZE were 20 and 25 valid entries came back, the first 20 would be
                    // kept.
                    for (programInfo: ProgramInfo in dataList) {
                        if (!TextUtils.isEmpty(programInfo._id)) {
                            result.add(programInfo)
                        }
                    }
                    if (result.size > DataInterface.PAGESIZE) {
                        // subList returns a view backed by result rather than a copy.
                        result.subList(0, DataInterface.PAGESIZE)
                    } else {
                        result
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        liveData.postValue(it)
                    },
                    {
                        error.postValue(true)
                        it.printStackTrace()
                    }
                )
        )
        return liveData
    }

    fun requestMsgCount(): LiveData<NotificationCountInfo> {
        val liveData = MutableLiveData<NotificationCountInfo>()
        disposable.add(
            MsgApi.getInstance().msgCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // If data is null, nothing is posted and observers receive no value.
                        if (null != it.data) {
                            liveData.postValue(it.data)
                        }
                    },
                    {
                        it.printStackTrace()
                    }
                )
        )
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending requests, so neither callback posts after the ViewModel is cleared.
        disposable.dispose()
    }

}
