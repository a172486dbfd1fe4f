/*
 * Requests the first page of "tv" live items on an IO thread and, back on the main thread, opens
 * the TV live detail screen at index 0 of that list with this activity's intent extras; it never
 * sets a layout of its own. It finishes in every outcome, whether the list has items, is empty or
 * the request fails, and keeps the subscription so onDestroy can dispose it if the activity is
 * torn down before the response arrives.
 */
package com.tortemex.newvideo.business.live.activity

import android.app.Activity
import android.os.Bundle

import com.tortemex.newvideo.business.live.api.LiveApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.utils.IntentUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TvLiveDetailPreActivity : Activity() {

    private var liveInfoObservable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveInfoObservable = LiveApi.getInstance()
                .liveList("tv", DataInterface.PAGE_1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    if (t.isNotEmpty()) {
                        IntentUtils.toTvLiveDetailActivity(
                                this,
                                t,
                                0,
                                intent.extras
                        )
                    }
                    finish()
                }, { t ->
                    t.printStackTrace()
                    finish()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        liveInfoObservable?.dispose()
    }
}
