/*
 * Opens the right live detail screen from an id, then closes itself. The id comes from the intent
 * extras, or failing those from a deep link. The detail is fetched on the io scheduler and
 * dispatched on live_type. For "tv", the first page of the tv list is loaded and the tv detail
 * opens at the matching index. For "business", the business detail opens with a one-item list.
 * Other types open nothing, and the activity finishes once the stream completes or fails.
 */
package com.tortemex.newvideo.business.live.activity

import android.os.Bundle
import android.text.TextUtils

import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.live.api.LiveApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.utils.IntentUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Resolves a live id from the intent extras or the deep link, loads the live
 * detail and routes to the matching detail screen, then finishes itself.
 */
class LiveDetailActivity : BaseActivity() {


    /**
     * Holds the request subscription so onDestroy can dispose it; it stays null when no id is
     * found.
     */
    private var liveInfoObservable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty "resource_id" counts as missing, so resource_id="" with _id="abc" yields "abc".
        var idString =
            intent.getStringExtra("resource_id").takeIf { !it.isNullOrEmpty() }
                ?: intent.getStringExtra("_id")
        if (TextUtils.isEmpty(idString)) {
            intent.data?.takeIf {
                !TextUtils.isEmpty(it.lastPathSegment)
            }?.let {
                val lastPathSegment = it.lastPathSegment!!
                // Only links whose last path segment starts with "live" are read; query
                // "resource_id" wins over "id".
                if (lastPathSegment.startsWith("live")) {
                    idString =
                        it.getQueryParameter("resource_id")
                            .takeIf { id -> !TextUtils.isEmpty(id) }
                            ?: it.getQueryParameter("id")
                }
            }
        }
        // With no id from any source, the activity finishes without calling the API.
        if (TextUtils.isEmpty(idString)) {
            finish()
            return
        }
        liveInfoObservable =
            LiveApi.getInstance()
                .liveResourceDetail(idString!!)
                .subscribeOn(Schedulers.io())
                .flatMap { liveInfo ->
                    when (liveInfo.live_type) {
                        "tv" -> {
                            LiveApi.getInstance()
                                .liveList(
                                    "tv",
                                    DataInterface.PAGE_1,
                                    DataInterface.PAGESIZE
                                )
                                .map {
                                    // Every list entry whose _id equals the detail's _id opens the
                                    // tv screen with the whole page and its index; if none
                                    // matches, nothing opens.
                                    it.forEachIndexed { index, liveInfoFromList ->
                                        if (liveInfoFromList._id == liveInfo._id) {
                                            IntentUtils.toTvLiveDetailActivity(
                                                this,
                                                it,
                                                index,
                                                intent.extras
                                            )
                                        }
                                    }
                                }
                        }
                        "business" -> {
                            IntentUtils.toBusinessDetailActivity(
                                this,
                                275,
                                listOf(liveInfo),
                                0,
                                DataInterface.PAGE_1
                            )
                            // Completing at once lets doAfterTerminate finish the activity right
                            // after navigation.
                            Observable.empty<Unit>()
                        }
                        else -> {
                            Observable.empty<Unit>()
                        }
                    }

                }.doAfterTerminate {
                    // Runs after completion or error, but not if the stream is disposed first.
                    this@LiveDetailActivity.finish()
                }
                .subscribe({

                }, {
                    // Errors are only printed; the activity still finishes.
                    it.printStackTrace()
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        liveInfoObservable?.dispose()
    }


}
