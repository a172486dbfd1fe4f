/*
 * Loads data for the audio player and hands it out either as LiveData or through callbacks:
 * material info, counters, and video or live details. Every request runs on the io scheduler and
 * delivers on the main thread. Each subscription is kept in one CompositeDisposable that onCleared
 * disposes. Each LiveData-returning method creates a new LiveData per call, set once when its
 * response arrives.
 */
package com.tortemex.newvideo.business.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.network.request.CounterObservableSources
import com.tortemex.newvideo.business.live.api.LiveApi
import com.tortemex.newvideo.business.video.api.VideoApi
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AudioPlayerViewModel : ViewModel() {

    private val composite = CompositeDisposable()

    /**
     * 获取MaterialInfo
     * materialId为空时先通过videoId查询视频详情取得material_id
     */
    fun requestVideoInfoMaterial(materialId: String, videoId: String): LiveData<MaterialInfo> {
        // Returns at once and sets the value later on the main thread; errors are only printed, so
        // the LiveData stays empty when a request fails.
        return MutableLiveData<MaterialInfo>().apply {
            Observable.just(materialId).run {
                // When hasValue accepts materialId it is used directly. Otherwise the video detail
                // is fetched by videoId and its material_id feeds the material request. For
                // example, an empty materialId with videoId "v1" makes two requests in sequence.
                if (hasValue(materialId)) {
                    this
                } else {
                    VideoApi.instance.videoDetail(videoId).flatMap {
                        Observable.just(it.material_id)
                    }
                }
            }.flatMap {
                ServerV2.getElnoNorContentApi().material(it)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .run {
                    composite.add(
                        subscribe(
                            { value = it },
                            { it.printStackTrace() }
                        )
                    )
                }
        }
    }

    /**
     * 用于返回计数信息
     */
    fun requestCounterInfo(baseInfo: BaseInfo): LiveData<CounterInfo> {
        return MutableLiveData<CounterInfo>().apply {
            composite.addAll(
                CounterObservableSources.makeCounterBatchObservable(baseInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        // Only the first item of the batch result is published; an empty list
                        // throws inside onNext, RxJava passes that to the error lambda, and the
                        // exception is printed.
                        value = it[0]
                    },
                    {
                        it.printStackTrace()
                    }
                )
            )
        }
    }

    /**
     * Used by requestResourceDetail; both callbacks run on the main thread.
     */
    private fun requestVideoInfo(resourceId: String,
                                 success: (VideoInfo) -> Unit,
                                 error: (Throwable) -> Unit) {
        composite.add(VideoApi.instance.videoDetail(resourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                subscribe(
                    {
                        success(it)
                    },
                    {
                        error(it)
                    }
                )
            }
        )
    }

    private fun requestLiveInfo(resourceId: String,
                                success: (LiveInfo) -> Unit,
                                error: (Throwable) -> Unit) {
        composite.add(LiveApi.instance.liveResourceDetail(resourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                subscribe(
                    {
                        success(it)
                    },
                    {
                        error(it)
                    }
                )
            }
        )
    }

    /**
     * Picks the request by type: "live" or "video". Any other string calls error at once, on the
     * calling thread, and makes no request.
     */
    fun requestResourceDetail(resourceId: String,
                              resourceType: String,
                              success: (BaseInfo) -> Unit,
                              error: (Throwable) -> Unit) {
        when (resourceType) {
            "live" -> requestLiveInfo(resourceId, success, error)
            "video" -> requestVideoInfo(resourceId, success, error)
            else -> error(Throwable("resourceType is not support"))
        }
    }

    /**
     * Requests an audio auth URL for a fixed resource id and passes the live_url to success.
     */
    fun getTestLiveUrl(success: (String) -> Unit, error: (Throwable) -> Unit) {
        LiveApi.instance.requestLiveAuthUrl(
            "f7f48462-9b13-485b-8101-7b54716411ec",
            "AUDIO",
            null,
            null,
            null
        ).run {
            composite.add(this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val result = response.data.live_url
                        // A null or empty live_url throws inside onNext. RxJava routes that
                        // exception to the error lambda, so the caller's error callback receives
                        // it.
                        if (result.isNullOrEmpty()) {
                            throw Exception("獲取網絡地址失敗")
                        } else {
                            success(result)
                        }
                    },
                    {
                        error(it)
                    }
                )
            )
        }
    }


    /**
     * Disposing cancels every pending request, so no callback or LiveData update runs after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        composite.dispose()
    }

}
