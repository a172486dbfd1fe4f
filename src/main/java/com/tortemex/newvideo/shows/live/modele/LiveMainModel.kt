/*
 * Wraps the live-content endpoints of ServerV2's content API in RxJava subscriptions. Each request
 * is subscribed on the IO scheduler and its result is delivered on the Android main thread. Every
 * method returns its Disposable so the caller can cancel it. On success the parsed payload goes to
 * the success callback; on failure a no-argument callback runs and the error itself is not passed
 * on. No state is kept between calls, so the methods can be called in any order.
 */
package com.tortemex.newvideo.shows.live.modele

import com.tortemex.newvideo.bean.CategoryInfo
import com.tortemex.newvideo.bean.LiveInfo
import com.tortemex.newvideo.bean.LiveResourceInfo
import com.tortemex.newvideo.bean.program.Module
import com.tortemex.newvideo.bean.response.BaseListResponse
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.video.dao.db.constants.DataInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 *
 * @desc 数据请求层
 */

class LiveMainModel {


    /**
     * 专门获取“直播”栏目的
     */
    fun requestInitBusnessLive(page: Int, pageSize: Int, successCallBack: (List<LiveInfo>) -> Unit, failCallBack: () -> Unit): Disposable {
        // Same request as requestChannel with the type fixed to "business".
        return ServerV2.getElnoNorContentApi()
                .live("business", page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    successCallBack(it)
                }, {
                    // The throwable is dropped here, so callers cannot tell a network error from a
                    // parse error.
                    failCallBack()
                })
    }

    /**
     * 独立通用的请求：直播频道
     * @param liveType  频道名：卫视直播"tv"     直播"business"
     */
    fun requestChannel(liveType: String, page: Int, pageSize: Int, successCallBack: (List<LiveInfo>) -> Unit, failCallBack: () -> Unit): Disposable {
        return ServerV2.getElnoNorContentApi()
                .live(liveType, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    successCallBack(it)
                }, {
                    failCallBack()
                })
    }

    /**
     * 并发请求组装之后的数据
     * @description 频道和直播结合在一起
     */
    fun requestZipLive(page: Int, successCallBack: (List<List<LiveInfo>>) -> Unit, failCallBack: () -> Unit): Disposable {
        // Building these two observables sends nothing yet; the requests start only when the
        // zipped result is subscribed below.
        val channel = ServerV2.getElnoNorContentApi()
                .live("tv", page, DataInterface.PAGESIZE)
        val bus = ServerV2.getElnoNorContentApi()
                .live("business", page, DataInterface.PAGESIZE)
        // Zip pairs the first item of each source into a two-element list: index 0 holds the "tv"
        // channels and index 1 the "business" lives. If either source errors, the whole zip errors
        // and failCallBack runs once. If a source completes without emitting, neither callback is
        // called.
        val result = Observable.zip(
                channel, bus, BiFunction<List<LiveInfo>, List<LiveInfo>, ArrayList<List<LiveInfo>>> { t1, t2 ->
            val resultList = ArrayList<List<LiveInfo>>()
            resultList.add(t1)
            resultList.add(t2)
            return@BiFunction resultList
        })

        // subscribeOn here moves the subscription to both zipped sources onto the IO scheduler.
        return result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    successCallBack(it)
                }, {
                    // This is the only request that prints the error before reporting failure.
                    it.printStackTrace()
                    failCallBack()
                })

    }

    /**
     * 获取推荐数据
     */
    fun requestRecommend(successCallBack: (BaseListResponse<Module>) -> Unit, failCallBack: () -> Unit): Disposable {
        // The page is chosen by this fixed identifier string, not by a parameter.
        return ServerV2.getElnoNorContentApi()
                .getPageModuleList("mfengshows://live_home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    successCallBack(it)
                }, {
                    failCallBack()
                })
    }


    /**
     * 请求节目播放相关数据
     */
    fun requestLiveDetail(liveInfo: LiveInfo, successCallBack: (LiveInfo) -> Unit, failCallBack: () -> Unit): Disposable {
        // Only the _id of the passed object is sent. The callback receives the object the server
        // returns, not the argument.
        return ServerV2.getElnoNorContentApi()
                .liveDetail(liveInfo._id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    successCallBack(it)
                }, {
                    failCallBack()
                })
    }


    /**
     * 节目单获取
     */
    fun requestProgramList(stationId: String, date: String, successCallBack: (List<LiveResourceInfo>) -> Unit, failCallBack: () -> Unit): Disposable {
        // Asks for page 1 with a page size of 99, in "asc" order, so entries beyond the first 99
        // are never fetched.
        return ServerV2.getElnoNorContentApi().liveResources(stationId, date, "asc", "", 1, 99)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    successCallBack(it)
                }, {
                    failCallBack()
                })
    }


    /**
     * 以往直播/直播tab +
     */
    fun requestAwhileOrLive(parentid: String, successCallBack: (List<CategoryInfo>) -> Unit, failCallBack: () -> Unit): Disposable {
        // parentid is passed to the endpoint unchanged, and the resulting category list goes
        // straight to the callback.
        return ServerV2.getElnoNorContentApi().awhileOrLive(parentid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    successCallBack(it)
                }, {
                    failCallBack()
                })
    }



}
