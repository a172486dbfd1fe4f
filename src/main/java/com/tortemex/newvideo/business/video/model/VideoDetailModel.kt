/*
 * Loads the data for a video detail screen through RxJava network calls. Some methods fetch a
 * video first and then use flatMap to start counter, material, program and favor requests, joined
 * with zip. Others pass a single list request straight to a listener. Every request is subscribed
 * on the IO scheduler and delivers on the Android main thread, and each method returns the
 * Disposable so the caller can cancel it. Because zip only emits a Boolean, the results are kept
 * in local variables captured by the lambdas, and the success callback reads them after the
 * emission.
 */
package com.tortemex.newvideo.business.video.model

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.elnonor.language.getLocalString
import com.elnonor.network.bean.BaseListResponse
import com.elnonor.network.request.CounterObservableSources
import com.elnonor.network.request.FavorsObservableSources
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.program.api.ProgramApi
import com.tortemex.newvideo.business.video.api.VideoApi
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.serverapi.ServerV2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

/**
 * Holds no fields, so calls share no state and can run at the same time.
 */
class VideoDetailModel {

    /**
     * The callback fires only when the video request and all four follow-up requests succeed. An
     * error at any stage goes to failCallBack.
     */
    fun requestVideoDetailInfo(videoId: String,
                               successCallBack: (VideoInfo, MaterialInfo, ProgramInfo) -> Unit,
                               failCallBack: () -> Unit) : Disposable {
        // These are set inside the operator chain and read in onNext; the non-null assertions
        // there hold because zip's function runs before anything is emitted.
        var videoInfo: VideoInfo? = null
        var programInfo: ProgramInfo? = null
        var materialInfo: MaterialInfo? = null
        // flatMap is needed because the follow-up requests use the material_id and program_id of
        // the loaded video.
        return VideoApi.getInstance().videoDetail(videoId).flatMap {
            videoInfo = it
            val observableCounter = CounterObservableSources.makeCounterBatchObservable(it)
            val observableMaterial = ServerV2.getElnoNorContentApi().material(it.material_id)
            val observableProgram = ProgramApi.getInstance().programDetail(it.program_id)
            // Favor state is looked up for the video's program, with type "program", not for the
            // video itself.
            val observableFavorDetail = FavorsObservableSources.makeFavorsDetailObservable(BaseInfo(
                    it.program_id,
                    "program"
            ))
            // zip waits for one item from each of the four sources and runs them in parallel; the
            // Boolean result only signals completion.
            Observable.zip(observableCounter, observableMaterial, observableProgram, observableFavorDetail, Function4<MutableList<CounterInfo>, MaterialInfo, ProgramInfo, BaseListResponse<FavorsDetailBean>, Boolean> { t1, t2, t3, t4 ->
                videoInfo!!.counter = t1[0]
                // With no favor record, favors_detail is set to a default FavorsDetailBean, so it
                // is always assigned before the callback runs.
                if (t4.data.size > 0) {
                    t3.favors_detail = t4.data[0]
                } else {
                    t3.favors_detail = FavorsDetailBean()
                }
                programInfo = t3
                materialInfo = t2
                true
            })
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // Runs on the main thread, so the callback can touch views directly.
                    successCallBack(videoInfo!!, materialInfo!!, programInfo!!)

                }, {
                    it.printStackTrace()
                    failCallBack()
                })
    }

    /**
     * Takes an already loaded VideoInfo, despite the parameter name, so the video and material are
     * not fetched again. Only the counter, program and favor requests run, in parallel.
     */
    fun requestVideoCounterAndProgram(videoId: VideoInfo, successCallBack: (CounterInfo, ProgramInfo) -> Unit, failCallBack: () -> Unit): Disposable {
        var counterInfo: CounterInfo? = null
        var programInfo: ProgramInfo? = null
        val observableCounter = CounterObservableSources.makeCounterBatchObservable(videoId)
        val observableProgram = ProgramApi.getInstance().programDetail(videoId.program_id)
        val observableFavorDetail = FavorsObservableSources.makeFavorsDetailObservable(BaseInfo(
                videoId.program_id,
                "program"
        ))
        // The lambda parameters are named t1, t3 and t4 to match the four-source version, with no
        // material slot.
        return Observable.zip(observableCounter, observableProgram, observableFavorDetail, Function3<MutableList<CounterInfo>, ProgramInfo, BaseListResponse<FavorsDetailBean>, Boolean> { t1, t3, t4 ->
            counterInfo = t1[0]
            if (t4.data.size > 0) {
                t3.favors_detail = t4.data[0]
            } else {
                t3.favors_detail = FavorsDetailBean()
            }
            programInfo = t3
            true
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    successCallBack(counterInfo!!, programInfo!!)
                }, {
                    it.printStackTrace()
                    failCallBack()
                })
    }


    /**
     * Same chain as requestVideoDetailInfo but without the program and favor requests, so only
     * counter and material must succeed.
     */
    fun requestVideoDetailInfoOutProgram(videoId: String, successCallBack: (VideoInfo, MaterialInfo) -> Unit, failCallBack: () -> Unit): Disposable {
        var videoInfo: VideoInfo? = null
        var materialInfo: MaterialInfo? = null
        return VideoApi.getInstance().videoDetail(videoId).flatMap {
            videoInfo = it
            val observableCounter = CounterObservableSources.makeCounterBatchObservable(it)
            val observableMaterial = ServerV2.getElnoNorContentApi().material(it.material_id)
            Observable.zip(observableCounter, observableMaterial, BiFunction<MutableList<CounterInfo>, MaterialInfo, Boolean> { t1, t2 ->
                videoInfo!!.counter = t1[0]
                materialInfo = t2
                true
            })
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    successCallBack(videoInfo!!, materialInfo!!)

                }, {
                    it.printStackTrace()
                    failCallBack()
                })
    }

    // Video detail and material only, without counter and favor information
    fun requestVideoDetailInfoOutProgramOutCounter(videoId: String, successCallBack: (VideoInfo, MaterialInfo) -> Unit, failCallBack: () -> Unit): Disposable {
        var videoInfo: VideoInfo? = null
        var materialInfo: MaterialInfo? = null
        return VideoApi.getInstance().videoDetail(videoId).flatMap {
            videoInfo = it
            val observableMaterial = ServerV2.getElnoNorContentApi().material(it.material_id)
            // map stores the material and emits Unit; the emitted value is ignored, and onNext
            // only triggers the callback.
            observableMaterial.map {
                materialInfo = it
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    successCallBack(videoInfo!!, materialInfo!!)

                }, {
                    it.printStackTrace()
                    failCallBack()
                })
    }

    //展示所有视频
    fun requestEpisodeVideoList(programId: String, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        // The list is passed to the listener unchanged, without counters attached.
        return ProgramApi.getInstance().programEpipose(programId, 0, 1, DataInterface.PAGESIZE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videoInfoList ->
                    callBack.onSuccess(videoInfoList)
                }, {
                    // Any error becomes the fixed code "-10086" with a localized network-error
                    // message, and the throwable is dropped.
                    callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
                })
    }

    //展示精彩片段视频
    fun requestLookPointVideoList(programId: String, episode: String, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        return ProgramApi.getInstance().programSources(programId, episode, DataInterface.PAGE_1, DataInterface.PAGESIZE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videoInfoList ->
                    callBack.onSuccess(videoInfoList)
                }, {
                    callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
                })
    }

    //展示更多内容
    fun requestProgramFeature(programId: String, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        return ProgramApi.getInstance().programPieces(programId, DataInterface.PAGE_1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videoInfoList ->
                    callBack.onSuccess(videoInfoList)
                }, {
                    callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
                })
    }

    //展示相关节目
    fun requestRelatedVideoList(videoId: String, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        var relatedList: List<VideoInfo>? = null
        // 类型  video
        val type = "video"
        // First fetches the related videos, then one batch counter request for the whole list.
        return VideoApi.getInstance().relavanceVideoResourece(type, videoId, DataInterface.PAGE_1, DataInterface.PAGESIZE).flatMap {
            relatedList = it
            CounterObservableSources.makeCounterBatchObservable(it)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each counter is attached to the first video whose _id equals its
                    // resource_id. Videos with no matching counter keep their current counter
                    // value.
                    it?.forEach { item ->
                        relatedList?.firstOrNull { it._id == item.resource_id }?.counter = item
                    }
                    // relatedList was assigned in flatMap before the counter request started, so
                    // it is non-null here.
                    callBack.onSuccess(relatedList!!)
                }, {
                    callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
                })
    }

    //随机获取发现主播
    fun requestRandomProgram(callBack: BaseProvider.RequestListener2<List<MediaInfo>>): Disposable {
        // On failure the error is only printed, and the listener gets neither onSuccess nor
        // onFail.
        return ServerV2.getFengshowHubApi().randomSubscribe(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callBack.onSuccess(it)
                }, {
                    it.printStackTrace()
                })
    }

    fun requestAbAds() {}

    fun requestAllEpisodeVideoList(_id: String, page: Int, callBack: BaseProvider.RequestListener2<List<VideoInfo>>) : Disposable {
        // Unlike requestEpisodeVideoList, the page number comes from the caller, so callers can
        // page through all episodes.
        return VideoApi.getInstance().requestAllEpisodeVideoList(_id, page, DataInterface.PAGESIZE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videoInfoList ->
                    callBack.onSuccess(videoInfoList)
                }, {
                    callBack.onFail("-10086", getLocalString(R.string.toast_common_neterror))
                })
    }

}
