/*
 * Works as a routing screen for live items: it finds a resource id in the launching intent, loads
 * that item's details, opens a detail screen chosen by the item's live_type and then closes
 * itself. The one request is held in liveInfoObservable so that onDestroy can cancel it.
 */
package com.tortemex.newvideo.business.live

import android.os.Bundle
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.IntentUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LiveDetailActivity:BaseActivity() {

    var liveInfoObservable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is looked up in order: the resource_id extra, then the _id extra, then query
        // parameters of the intent's data URI.
        var id = this.intent.getStringExtra("resource_id")
        if (id.isNullOrEmpty()) {
            id = this.intent.getStringExtra("_id")
        }
        if (id.isNullOrEmpty()) {
            val uri = this.intent.data
            uri?.let {
                //找到路径中最后一节
                if (!it.lastPathSegment.isNullOrEmpty()){
                    val lastPath = it.lastPathSegment
                    // Only URIs whose last path segment starts with "live" are read, such as a
                    // segment "live" or "liveDetail"; resource_id wins over id when both are
                    // present.
                    if (lastPath!!.startsWith("live")) {
                        id = it.getQueryParameter("resource_id")
                        if (id.isNullOrEmpty()) {
                            id = it.getQueryParameter("id")
                        }
                    }
                }
            }
        }
        // With no id from any source there is nothing to load, so the screen closes at once.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        liveInfoObservable = ServerV2.getElnoNorContentApi().liveResourceDetail(
            resourceId = id!!
        )
            .subscribeOn(Schedulers.io())
            .flatMap {
                val liveInfo: LiveInfo = it
                // For tv items the first page of the tv list is fetched so the target screen gets
                // the whole list plus this item's position in it.
                if (it.live_type == "tv") {
                    ServerV2.getElnoNorContentApi().liveList(
                        liveType = "tv",
                        page = 1 ,
                        pageSize = DataInterface.PAGESIZE
                    ).map { liveInfoList ->
                        var index = 0
                        // index counts positions in liveInfoList; a match at the third entry
                        // passes 2. If no entry matches, no screen is opened, but this activity
                        // still finishes.
                        liveInfoList.forEach {
                            if (it._id == liveInfo._id) {
                                IntentUtils.toTvLiveDetailActivity(this, liveInfoList, index, intent.extras)
                            }
                            index++
                        }
                    }

                } else if (it.live_type == "business") {
                    IntentUtils.toTabLiveDetailActivity(this, 275, listOf(liveInfo), 0, 1)
                    // Navigation has already been started, so an empty stream just completes; any
                    // other live_type opens nothing.
                    Observable.empty()
                } else {
                    Observable.empty()
                }
            }
            .doAfterTerminate {
                // Runs after completion or error, so in either case the routing screen closes once
                // the request ends.
                finish()
            }
            .subscribe({

            }, {
                it.printStackTrace()
            })


    }

    override fun onDestroy() {
        super.onDestroy()
        liveInfoObservable?.dispose()
    }
}
