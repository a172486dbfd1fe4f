/*
 * Loads the data behind a video detail screen by chaining RxJava requests and handing the results
 * to caller-supplied callbacks. Each method builds one Observable chain that runs on the io
 * scheduler and delivers on the Android main thread. The caller gets back a Disposable to cancel
 * the request. The combined requests zip several sources together and keep their results in local
 * variables captured by the lambdas, because the zip only emits a Boolean placeholder. List
 * requests report success or failure through a BaseProvider.RequestListener2, with errors reduced
 * to a fixed code and a localized network-failure string.
 */
package com.tortemex.newvideo.shows.video.model

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MaterialInfo
import com.tortemex.newvideo.bean.MediaInfo
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.bean.favors.FavorsObservableSources
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.video.dao.db.constants.DataInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class VideoDetailModel {

    /**
     * Fetches the video first, then uses its material_id and program_id to start four parallel
     * requests. The success callback fires only after all four have emitted.
     */
    fun requestVideoDetailInfo(videoId: String, successCallBack: (VideoInfo, MaterialInfo, ProgramInfo) -> Unit, failCallBack: () -> Unit): Disposable {
        // These are filled inside the flatMap and zip lambdas, which run before the subscriber's
        // onNext, so the success Consumer can unwrap them with !!.
        var videoInfo: VideoInfo? = null
        var materialInfo: MaterialInfo? = null
        var programInfo: ProgramInfo? = null
        return ServerV2.getElnoNorContentApi().videoDetail(videoId)
                .flatMap {
                    videoInfo = it
                    // zip pairs the first emission of each source, so it waits for the slowest
                    // one. An error from any source, including an empty counter list making
                    // counterInfo[0] throw, skips the success path and goes to the error Consumer.
                    return@flatMap Observable.zip(CounterObservableSources.makeCounterBatchObservable(it),
                            ServerV2.getElnoNorContentApi().material(it.material_id),
                            ServerV2.getElnoNorContentApi().programDetail(it.program_id),
                            FavorsObservableSources.makeFavorsDetailObservable(BaseInfo(it.program_id, "program")),
                            io.reactivex.functions.Function4 { counterInfo, material, program, favorsDetail ->
                                videoInfo!!.counter = counterInfo[0]
                                // If the favors lookup returns nothing, a fresh FavorsDetailBean
                                // is set instead, so the program handed to the caller always has a
                                // non-null favors_detail.
                                if (favorsDetail.data.size > 0) {
                                    program.favors_detail = favorsDetail.data[0]
                                } else {
                                    program.favors_detail = FavorsDetailBean()
                                }
                                programInfo = program
                                materialInfo = material
                                true
                            }
                    )
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            // This runs on the main thread because of observeOn. The Boolean
                            // emitted by the zip is ignored, and the captured results are passed
                            // instead.
                            successCallBack(videoInfo!!, materialInfo!!, programInfo!!)
                        },
                        Consumer {
                            // Any failure in the chain, from the first request or from any zipped
                            // source, ends here. The caller only learns that the request failed,
                            // not why.
                            it.printStackTrace()
                            failCallBack()
                        }
                )
    }

    /**
     * 请求单个视频的计数和所属专辑信息
     */
    fun requestVideoCounterAndProgram(videoId: VideoInfo, successCallBack: (CounterInfo, ProgramInfo) -> Unit, failCallBack: () -> Unit): Disposable {
        var counterInfo: CounterInfo? = null
        var programInfo: ProgramInfo? = null

        // Takes an already loaded VideoInfo, so no video request is made. Only counters, program
        // details and the program's favors state are fetched in parallel, with the same
        // empty-favors fallback as the full detail request.
        return Observable.zip(CounterObservableSources.makeCounterBatchObservable(videoId),
                ServerV2.getElnoNorContentApi().programDetail(videoId.program_id),
                FavorsObservableSources.makeFavorsDetailObservable(BaseInfo(videoId.program_id, "program")),
                io.reactivex.functions.Function3 { counterInfo1, program, favorsDetail ->
                    counterInfo = counterInfo1[0]
                    if (favorsDetail.data.size > 0) {
                        program.favors_detail = favorsDetail.data[0]
                    } else {
                        program.favors_detail = FavorsDetailBean()
                    }
                    programInfo = program
                    true
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            successCallBack(counterInfo!!, programInfo!!)
                        },
                        Consumer {
                            it.printStackTrace()
                            failCallBack()
                        }
                )

    }

    /**
     * 请求详情，不含专辑信息
     *
     */
    fun requestVideoDetailInfoOutProgram(videoId: String, successCallBack: (VideoInfo, MaterialInfo) -> Unit, failCallBack: () -> Unit): Disposable {
        var videoInfo: VideoInfo? = null
        var materialInfo: MaterialInfo? = null
        // Same flow as requestVideoDetailInfo but without the program and favors requests, so only
        // two sources are zipped. The caller receives the video with its counter attached, plus
        // its material.
        return ServerV2.getElnoNorContentApi().videoDetail(videoId)
                .flatMap {
                    videoInfo = it
                    return@flatMap Observable.zip(CounterObservableSources.makeCounterBatchObservable(it),
                            ServerV2.getElnoNorContentApi().material(it.material_id),
                            BiFunction<List<CounterInfo>, MaterialInfo, Boolean> { counterInfo, material ->
                                videoInfo!!.counter = counterInfo[0]
                                // The material is stored for the success Consumer. The counter is
                                // written straight onto the captured videoInfo, so the callback
                                // receives the same VideoInfo instance.
                                materialInfo = material
                                true
                            }
                    )
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            successCallBack(videoInfo!!, materialInfo!!)
                        },
                        Consumer {
                            it.printStackTrace()
                            failCallBack()
                        }
                )
    }


    fun requestAbAds() {

    }

    fun requestEpisodeVideoList(programId: String, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        // Requests one page of episodes for the program using DataInterface.PAGESIZE. On any error
        // the actual exception is dropped and onFail receives "-10086" with the network_fail
        // string from the application resources.
        return ServerV2.getElnoNorContentApi().programEpipose(programId, 0, 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t -> callBack.onSuccess(t) },
                        { t -> callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail)) }
                )
    }

    /**
     * Loads the videos of one episode of a program, first page only, with the same success and
     * failure mapping as the episode list.
     */
    fun requestLookPointVideoList(programId: String, episode: String, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        return ServerV2.getElnoNorContentApi().programSources(programId, episode, DataInterface.PAGE_1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t -> callBack.onSuccess(t) },
                        { t -> callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail)) }
                )
    }

    /**
     * Loads the program's feature pieces for page one. Callback handling matches the other list
     * requests.
     */
    fun requestProgramFeature(programId: String, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        return ServerV2.getElnoNorContentApi().programPieces(programId, DataInterface.PAGE_1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t -> callBack.onSuccess(t) },
                        { t -> callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail)) }
                )
    }

    fun requestRelatedVideoList(videoId: String, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable {
        var videoList: List<VideoInfo>? = null

        // Fetches related videos, then requests counters for that whole list. Both requests must
        // succeed before onSuccess is called.
        return ServerV2.getElnoNorContentApi().relavanceVideoResourece("video", videoId, DataInterface.PAGE_1, DataInterface.PAGESIZE)
                .flatMap {
                    // The list is kept so that the counters returned by the next request can be
                    // attached to it.
                    videoList = it
                    return@flatMap CounterObservableSources.makeCounterBatchObservable(it)
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t ->
                            t?.forEach { counter ->
                                videoList?.find { it._id == counter.resource_id }?.counter = counter
                            }
                            // Each counter is matched to the first video whose _id equals its
                            // resource_id. For example, with videos A and B and counters only for
                            // B, only B gets a new counter, and A keeps whatever counter it
                            // already had. The whole list is then delivered.
                            callBack.onSuccess(videoList!!) },
                        { t -> callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail)) }
                )
    }

    /**
     * 详情页随机推荐数据
     */
    fun requestRandomProgram(callBack: BaseProvider.RequestListener2<List<MediaInfo>>): Disposable =
        ServerV2.getFengshowHubApi().randomSubscribe(1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { t -> callBack.onSuccess(t) },
                    { t -> t.printStackTrace() }
                )

    /**
     * 分页请求全部剧集视频列表
     */
    fun requestAllEpisodeVideoList(_id: String, page: Int, callBack: BaseProvider.RequestListener2<List<VideoInfo>>): Disposable =
        ServerV2.getElnoNorContentApi().requestAllEpisodeVideoList(_id, page, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t -> callBack.onSuccess(t) },
                        { t -> callBack.onFail("-10086", IfengApplication.getInstance().getString(R.string.network_fail)) }
                )

}
