/*
 * Keeps an in-memory copy of the user's watch-later list in step with the server. addItem and
 * removeItem call the server first and change the copy only on success; they then show a toast,
 * post WatchLateListModifyEvent and run the caller's callback. getList replaces the copy with the
 * server's list. updateWatcherLaterList works the other way round: it changes the copy at once and
 * restores the earlier contents if the server request fails. Callbacks run on the main thread, and
 * the other three methods return their Disposable for the caller to manage.
 */
package com.tortemex.newvideo.business.watchlate

import android.annotation.SuppressLint
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.User
import com.elnonor.core.bean.VideoInfo
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.elnonor.network.exception.ResponseException
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.watchlate.api.WatchApi
import com.tortemex.newvideo.event.WatchLateListModifyEvent
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

object WatchLateModel {
    /**
     * Shared cache of the list, with the newest addition first. localList returns this same object
     * as a read-only view, so readers see later changes.
     */
    private val watchList: MutableList<VideoInfo> = ArrayList()

    /**
     * 不要对此list进行修改，如需修改请调用updateWatcherLaterList方法
     */
    val localList: List<VideoInfo>
        get() = watchList

    /**
     * Returns false for any logged-out user whatever the cache holds. Otherwise it matches on _id,
     * so a different VideoInfo object with the same _id counts as added.
     */
    fun itemHasAdd(videoInfo: VideoInfo): Boolean {
        if (!User.isLogin()) {
            return false
        }
        return watchList.indexOfFirst { it._id == videoInfo._id } != -1
    }

    fun addItem(videoInfo: VideoInfo, success: () -> Unit, fail: () -> Unit): Disposable {
        return WatchApi.instance
                .addToWatchLaterList(videoInfo._id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == "0") {
                        // Inserted at index 0 so the newest addition comes first.
                        watchList.add(0, videoInfo)
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_addSuccess))
                        AppLogUtils.d("該視頻已添加至稍後觀看")
                        EventBus.getDefault().post(WatchLateListModifyEvent())
                        success()
                    } else if (it.status == "-60010") {
                        //已在列表中不计入
                    } else if (it.status == "-60001") {
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_maxCount))
                        fail()
                    } else {
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_adderror))
                        fail()
                    }
                }, {
                    it.printStackTrace()
                    // A ResponseException's responseCode picks the outcome: -60010 shows the
                    // success toast and calls success without inserting into watchList, and -60001
                    // reports the list limit. Any other code, or any other exception type, shows
                    // the generic add error.
                    if (it is ResponseException) {
                        val code = it.responseCode
                        if (code == "-60010") {
                            //已在列表中不计入
                            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_addSuccess))
                            success()
                        } else if (code == "-60001") {
                            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_maxCount))
                            fail()
                        } else {
                            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_adderror))
                            fail()
                        }
                    } else {
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_adderror))
                        fail()
                    }
                })
    }

    fun removeItem(videoInfo: VideoInfo, success: () -> Unit, fail: () -> Unit): Disposable {
        return WatchApi.instance
                .removeFromWatchLaterList(videoInfo._id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == "0") {
                        // removeAll drops every entry with that _id, so duplicates in the cache
                        // all go at once.
                        watchList.removeAll {item -> item._id == videoInfo._id }
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_removeSuccess))
                        AppLogUtils.d("該視頻已移出稍後觀看")
                        EventBus.getDefault().post(WatchLateListModifyEvent())
                        success()
                    } else {
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_removeerror))
                        fail()

                    }
                }, {
                    fail()
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_removeerror))
                    it.printStackTrace()

                })
    }

    @SuppressLint("CheckResult")
    fun getList(success: (List<VideoInfo>) -> Unit, fail: () -> Unit): Disposable {
        return WatchApi.instance
                .getWatchLaterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A non-"0" status is thrown into the error consumer, which hands the current
                    // cached list to success. This method therefore never calls fail, and a failed
                    // load shows the last known list.
                    if (it.status == "0") {
                        val list = it.data
                        list.forEach { item ->
                            if (item.program_name.hasValue()) {
                                // Items that carry a program name are relabelled, so the program
                                // id and name fill the subscription fields.
                                item.subscription_id = item.program_id
                                item.subscription_name = item.program_name
                            }
                        }
                        // The cache is replaced only after the relabelling, so it holds the same
                        // adjusted items that are passed to success.
                        watchList.clear()
                        watchList.addAll(list)
                        success(list)
                    } else {
                        throw Exception(it.message)
                    }
                }, {
                    it.printStackTrace()
                    success(localList)
                })
    }

    fun updateWatcherLaterList(list: List<VideoInfo>, success: (() -> Unit)? = null, error: (() -> Unit)? = null) {
        // Copy of the old contents, kept so the error handler can roll back; it must be taken
        // before clear().
        val previous = ArrayList(watchList)
        watchList.clear()
        watchList.addAll(list)
        EventBus.getDefault().post(WatchLateListModifyEvent())

        // success fires before the request is sent, so it reports the local change, not the
        // server's answer.
        success?.invoke()
        val ids = list.map { it._id }
        val body = JSONObject()
        val array = JSONArray()
        if (ids.hasValue()) {
            ids.forEach { id ->
                array.put(id)
            }
        }
        // For ids "a" and "b" the body is {"ids":["a","b"]}; an empty list still sends {"ids":[]}.
        body.put("ids", array)

        // The local list has already been updated; a failed request restores the previous list.
        WatchApi.instance
                .updateWatchLaterList(body.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    it.printStackTrace()
                    // On failure the snapshot replaces the cache, and a second
                    // WatchLateListModifyEvent lets observers redraw the restored list before
                    // error runs.
                    watchList.clear()
                    watchList.addAll(previous)
                    EventBus.getDefault().post(WatchLateListModifyEvent())
                    error?.invoke()
                })

    }
}
