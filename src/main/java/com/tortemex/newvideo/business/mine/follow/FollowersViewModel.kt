/*
 * Fetches pages of followers for one user id and publishes them through two LiveData objects, one
 * for the first page and one for later pages. initData must run before refresh or loadMore, or the
 * requests use an empty id. Requests run on the io scheduler and deliver on the main thread. Each
 * subscription is added to a CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package com.tortemex.newvideo.business.mine.follow

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elnonor.core.bean.UserInfo
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.constant.DataInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FollowersViewModel : ViewModel() {
    val refreshLiveData = MutableLiveData<List<UserInfo>>()
    val loadMoreLiveData = MutableLiveData<List<UserInfo>>()

    private val compositeDisposable = CompositeDisposable()

    private var userID = ""

    /**
     * A null bundle leaves userID unchanged, and a missing key gives an empty string.
     */
    fun initData(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        userID = bundle.getString("resource_id", "")
    }

    fun refresh() {
        // Always requests page 1 with the shared page size.
        val disposable = UserApi.getInstance().getFollowers(userID, 1, DataInterface.PAGESIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshLiveData.value = it.data
            }, {
                it.printStackTrace()
                // On error the value is set to null, so the fragment is still called back for the
                // failed request.
                refreshLiveData.value = null
            })
        compositeDisposable.add(disposable)
    }

    fun loadMore(page: Int) {
        val disposable = UserApi.getInstance().getFollowers(userID, page, DataInterface.PAGESIZE)
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadMoreLiveData.value = it.data
            }, {
                it.printStackTrace()
                loadMoreLiveData.value = null
            })
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // clear disposes any pending requests, so no LiveData is set after the ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }
}
