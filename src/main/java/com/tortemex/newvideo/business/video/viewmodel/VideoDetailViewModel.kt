/*
 * Holds the state behind a video detail screen and loads it: the current video, its material and
 * program, an optional external play list, the program's episode, lookPoint and feature lists,
 * random programs, related videos, and page and feed ads. getData starts the flow. It either takes
 * a video carried directly in the Intent, or resolves an id from extras, a stashed map entry or a
 * deep link. Each successful detail load then fans out into ad, episode, random program and
 * lookPoint/related requests. Results reach the screen through LiveData fields, and next/previous
 * navigation and getPlayingListInfo read those fields back to locate the current video.
 * Subscriptions added to one CompositeDisposable are disposed in onCleared.
 */
package com.tortemex.newvideo.business.video.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elnonor.ads.ThirdAdFactory
import com.elnonor.ads.core.AdParams
import com.elnonor.ads.core.ThirdAdsInfo
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MaterialInfo
import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.VideoInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.ads.AdsPageBean
import com.tortemex.newvideo.business.ads.AdsPageJson
import com.tortemex.newvideo.business.ads.AdsSourceObservable
import com.tortemex.newvideo.business.ads.ThirdAdsCode
import com.tortemex.newvideo.business.video.model.VideoDetailModel
import com.tortemex.newvideo.business.watchlate.WatchLateModel
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.videoplayer.AutoStopManager
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VideoDetailViewModel : ViewModel() {
    /**
     * 视频详情所需视频的基本信息
     */
    var videoInfo: VideoInfo? = null

    /**
     * Set together with videoInfo in getData and in every detail-load callback, so after any of
     * them the two describe the same video.
     */
    var materialInfo: MaterialInfo? = null

    /**
     * Filled only by requestVideoDetailInfo and requestInfoForAudioNotification.
     * requestEpisodeVideoList and requestLookPointAndRelatedVideoList dereference it with !!, so
     * they may run only after one of those callbacks has set it.
     */
    var programInfo: ProgramInfo? = null

    /**
     * When non-null, this list takes precedence over the program lists in playNextVideo and
     * getPlayingListInfo. The episode and feature click handlers set it back to null.
     */
    var playListInfo: VideoDetailPlayListInfo? = null

    /**
     * Id resolved by requestIntentData from extras or a deep link. getData starts a detail request
     * only when it has a value.
     */
    private var mVideoId: String? = null

    /**
     * Defaults to "Activity". requestIntentData sets it to "notification" or "share" depending on
     * how the screen was opened.
     */
    private var entry: String? = "Activity"

    /**
     * All detail and list requests of this class go through this one model instance.
     */
    private var videoModel = VideoDetailModel()

    /**
     * Collects the request subscriptions so onCleared can cancel them together.
     */
    private val disposable = CompositeDisposable()

    /**
     * Posted true whenever a newly loaded video and material are in place, from a full detail load
     * or from one of the click handlers.
     */
    val playReady = MutableLiveData<Boolean>()

    /**
     * Used instead of playReady when the video came directly in the Intent; posted only after its
     * counter and program have loaded.
     */
    val playForAudioNotification = MutableLiveData<Boolean>()

    val sharedUri = MutableLiveData<Uri>()


    /**
     * 剧集视频
     */
    val episodeList = MutableLiveData<List<VideoInfo>>()

    /**
     * 看点视频
     */

    val lookPointList = MutableLiveData<List<VideoInfo>>()

    /**
     * 节目特辑视频
     */
    val programFeatureList = MutableLiveData<List<VideoInfo>>()

    /**
     * Set to the fetched list, or to null when the request fails.
     */
    val randomProgramList = MutableLiveData<List<MediaInfo>>()



    /**
     * 相关视频
     */
    val relatedVideoLis = MutableLiveData<List<VideoInfo>>()

    /**
     * Receives, one after another, each page ad that has a position and at least one material.
     */
    val adLiveData = MutableLiveData<AdsPageBean>()

    /**
     * Posted false when the ad page has ads, and true when the page is empty or the request fails.
     */
    val emptyFsAdData = MutableLiveData<Boolean>()

    /**
     * Only feed ads that carry a non-null adObject are posted here.
     */
    val thirdAdLiveData = MutableLiveData<ThirdAdsInfo>()

    /**
     * Emits the play list after sortPlayList has replaced the items of a watch-later list.
     */
    val playListUpdateLiveData = MutableLiveData<VideoDetailPlayListInfo>()

    /**
     * Picks one of two start paths from the Intent.
     */
    fun getData(intent: Intent) {
        // The "info" extra carries a ready video, so no detail request is made. The play list
        // comes from the AutoStopManager singleton, and only counter and program are fetched.
        // requestInfoForAudioNotification dereferences videoInfo with !!, so this extra must hold
        // a VideoInfo.
        if (intent.hasExtra("info")) {
            videoInfo = intent.getParcelableExtra("info")
            materialInfo = intent.getParcelableExtra("materialInfo")
            playListInfo = AutoStopManager.getInstance().videoDetailPlayListInfo
            requestInfoForAudioNotification()
        } else {
            // Otherwise the id must be resolved first. With no id found, nothing is requested and
            // playReady never fires.
            requestIntentData(intent)
            if (mVideoId.hasValue()) {
                requestVideoDetailInfo(mVideoId!!)
            }
        }
    }

    /**
     * Acts only on play lists marked fromWatchLate and returns early when playListInfo or
     * videoInfo is null. It swaps in the new order, recomputes position and next item for the
     * current video, saves the videos back, then notifies. It uses setValue, so it must be called
     * on the main thread.
     */
    fun sortPlayList(newDataList: List<BaseInfo>) {
        if (playListInfo == null || videoInfo == null) {
            return
        }

        if (playListInfo!!.fromWatchLate) {
            playListInfo!!.dataList = newDataList
            findPlayListNextVideo(videoInfo!!)
            // filterIsInstance drops entries that are not VideoInfo, so only videos are saved to
            // the watch-later list.
            WatchLateModel.updateWatcherLaterList(newDataList.filterIsInstance<VideoInfo>())
            playListUpdateLiveData.value = playListInfo!!
        }
    }

    /**
     * Builds the list the player should show around the current video. Returns null when videoInfo
     * or its id is null, or when no list contains the id.
     */
    fun getPlayingListInfo(): VideoDetailPlayListInfo? {
        if (videoInfo != null) {
            val videoId = videoInfo!!._id ?: return null

            if (playListInfo != null) {
                // Only entries with resource_type "video" are kept, so the index counts videos
                // only. Example: [video A, article B, video C] with C playing gives [A, C] and
                // index 1. An id not found falls back to 0.
                val videoList = playListInfo!!.dataList.filter { it.resource_type == "video" }
                var targetIndex = videoList.indexOfFirst { it._id == videoId }
                targetIndex = if (targetIndex != -1) targetIndex else 0
                return VideoDetailPlayListInfo(videoList, playListInfo!!.title, targetIndex)
            } else {
                // Without an external list, episode, lookPoint and feature lists are checked in
                // that order. The first list containing the current id is returned with its
                // localized title.
                episodeList.value?.forEachIndexed { index, videoInfo ->
                    if (videoInfo._id == videoId) {
                        return VideoDetailPlayListInfo(
                            episodeList.value!!,
                            getLocalString(R.string.program_video_episode),
                            index
                        )
                    }
                }

                lookPointList.value?.forEachIndexed { index, videoInfo ->
                    if (videoInfo._id == videoId) {
                        return VideoDetailPlayListInfo(
                            lookPointList.value!!,
                            getLocalString(R.string.program_video_clips),
                            index
                        )
                    }
                }

                programFeatureList.value?.forEachIndexed { index, videoInfo ->
                    if (videoInfo._id == videoId) {
                        return VideoDetailPlayListInfo(
                            programFeatureList.value!!,
                            getLocalString(R.string.program_video_feature),
                            index
                        )
                    }
                }
            }

        }
        return null
    }


    /**
     * Loads an episode picked from the program's episode list, then refreshes lookPoint and
     * related lists for it.
     */
    fun onEpisodeVideoClick(clickInfo: VideoInfo) {
        // Dropping the external list makes later next/previous navigation use the program lists.
        playListInfo = null
        videoModel.requestVideoDetailInfoOutProgram(
            clickInfo._id,
            successCallBack = { videoInfo, materialInfo ->
                this.videoInfo = videoInfo
                this.materialInfo = materialInfo
                playReady.postValue(true)
                requestLookPointAndRelatedVideoList()
            }, failCallBack = {})
    }

    /**
     * Same load as onEpisodeVideoClick, but the lookPoint and related lists are not refreshed and
     * keep what was loaded before.
     */
    fun onFeatureVideoClick(clickInfo: VideoInfo) {
        playListInfo = null
        videoModel.requestVideoDetailInfoOutProgram(
            clickInfo._id,
            successCallBack = { videoInfo, materialInfo ->
                this.videoInfo = videoInfo
                this.materialInfo = materialInfo
                playReady.postValue(true)
            }, failCallBack = {})
    }


    /**
     * Handles play-list items.
     */
    fun onDefaultListItemClick(clickInfo: BaseInfo) {

        // An item of the current program gets a lighter load that keeps programInfo and the play
        // list and recomputes the next item. Any other item triggers a full reload, which also
        // refetches program, ads, episodes and random programs. That path requires a non-null _id.
        if (programInfo != null && clickInfo.subscription_id == programInfo!!._id) {
            videoModel.requestVideoDetailInfoOutProgram(clickInfo._id, successCallBack = { videoInfo, materialInfo ->
                this.videoInfo = videoInfo
                this.materialInfo = materialInfo
                findPlayListNextVideo(videoInfo)
                playReady.postValue(true)
                requestLookPointAndRelatedVideoList()
            }, failCallBack = {})
        } else {
            requestVideoDetailInfo(clickInfo._id!!)
        }

    }


    /**
     * Fills mVideoId and entry from extras first, then from the Intent's data URI.
     */
    private fun requestIntentData(intent: Intent) {
        val b = intent.extras
        b?.let { it ->
            mVideoId = it.getString("resource_id")
            // "resource_id" wins; "_id" is read only when it is null or empty.
            if (mVideoId.isNullOrEmpty()) mVideoId = it.getString("_id")
            if (it.getBoolean("from_notification", false))
                entry = "notification"
            val uuid = it.getString("uuid")

            // The uuid keys a map held by IntentUtils whose "data" entry is the play list.
            // Clearing the map after the read empties it, so the list is taken once.
            if (uuid.hasValue()) {
                val dataMap = IntentUtils.getIntentValue(uuid)

                if (dataMap != null && dataMap.containsKey("data")) {
                    playListInfo = dataMap["data"] as VideoDetailPlayListInfo
                    dataMap.clear()
                }
            }

        }
        // The deep link is consulted only when extras gave no id. An id is read only from a path
        // whose last segment is "video", preferring "resource_id" over "id". entry becomes "share"
        // whenever a URI is present, even if no id was found.
        if (mVideoId.isNullOrEmpty() && intent.data != null) {
            if ("video" == intent.data!!.lastPathSegment) {
                mVideoId = intent.data!!.getQueryParameter("resource_id")
                if (mVideoId.isNullOrEmpty())
                    mVideoId = intent.data!!.getQueryParameter("id")
            }
            entry = "share"
        }
    }

    /**
     * Full load. State is set and the next play-list item computed before playReady is posted. The
     * follow-up requests run after programInfo is assigned, because they dereference it.
     */
    private fun requestVideoDetailInfo(videoId: String) {
        disposable.add(
            videoModel.requestVideoDetailInfo(videoId, successCallBack = { videoInfo, materialInfo, programInfo ->
                this.videoInfo = videoInfo
                this.materialInfo = materialInfo
                this.programInfo = programInfo
                Log.d("videoDetailModel--->", "requestDetail")
                findPlayListNextVideo(videoInfo)
                playReady.postValue(true)
                makePageAds(programInfo)
                requestEpisodeVideoList()

                requestRandomProgram()
                requestLookPointAndRelatedVideoList()

            }, failCallBack = {})
        )
    }

    /**
     * The video is already in hand, so only its counter and program are fetched. The follow-ups
     * then mirror requestVideoDetailInfo.
     */
    private fun requestInfoForAudioNotification() {
        disposable.add(
            videoModel.requestVideoCounterAndProgram(videoInfo!!,
                successCallBack = { counterInfo, programInfo ->
                    videoInfo!!.counter = counterInfo
                    this.programInfo = programInfo
                    playForAudioNotification.postValue(true)
                    makePageAds(programInfo)
                    requestEpisodeVideoList()
                    requestRandomProgram()
                    requestLookPointAndRelatedVideoList()
                }, failCallBack = {})
        )
    }


    /**
     * Needs programInfo and its _id non-null. On failure the list is set to null so observers can
     * clear it.
     */
    private fun requestEpisodeVideoList() {
        disposable.add(videoModel.requestEpisodeVideoList(programInfo!!._id!!,
            object : BaseProvider.RequestListener2<List<VideoInfo>> {
                override fun onSuccess(data: List<VideoInfo>) {
                    episodeList.value = data
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    episodeList.value = null
                }
            })
        )
    }


    private fun requestRandomProgram() {
        disposable.add(videoModel.requestRandomProgram(object : BaseProvider.RequestListener2<List<MediaInfo>> {
            override fun onSuccess(data: List<MediaInfo>) {
                randomProgramList.value = data
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                randomProgramList.value = null
            }
        }))
    }


    /**
     * Starts two independent requests: lookPoint videos keyed by program id and episode, and
     * related videos keyed by video id.
     */
    private fun requestLookPointAndRelatedVideoList() {
        disposable.add(
            videoModel.requestLookPointVideoList(programInfo!!._id!!,
                videoInfo!!.episode,
                object : BaseProvider.RequestListener2<List<VideoInfo>> {
                    override fun onSuccess(data: List<VideoInfo>) {
                        // An empty or failed lookPoint result falls back to the program's feature
                        // list. lookPointList then keeps whatever value it had before.
                        if (data.isEmpty()) {
                            requestProgramFeature(programInfo!!._id!!)
                        } else {
                            lookPointList.value = data
                        }
                    }

                    override fun onFail(errorCode: String, errorMsg: String?) {
                        requestProgramFeature(programInfo!!._id!!)
                    }

                }
            ))

        disposable.add(
            videoModel.requestRelatedVideoList(videoInfo!!._id!!, object : BaseProvider.RequestListener2<List<VideoInfo>> {
                override fun onSuccess(data: List<VideoInfo>) {
                    relatedVideoLis.value = data
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    relatedVideoLis.value = null
                }
            }))
    }


    /**
     * Fallback list used when lookPoint yields nothing. A failure sets it to null.
     */
    private fun requestProgramFeature(programId: String) {
        disposable.add(videoModel.requestProgramFeature(programId, object : BaseProvider.RequestListener2<List<VideoInfo>> {
            override fun onSuccess(data: List<VideoInfo>) {
                programFeatureList.value = data
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                programFeatureList.value = null
            }
        }))
    }


    /**
     * Loads the video after the current one and returns where it sits.
     */
    fun playNextVideo(): Int {
        val videoId = videoInfo!!._id

        // With an external list, the next item is loaded through onDefaultListItemClick and -1 is
        // returned whether or not one exists. Program lists are not consulted.
        if (playListInfo != null) {
            if (playListInfo!!.nextPlayItem != null) {
                onDefaultListItemClick(playListInfo!!.nextPlayItem!!)
            }
            return -1
        }

        // Returns the plain index of the next episode. Example: current at index 2 of 5 loads
        // index 3 and returns 3. The last episode has no successor, so the search moves on to the
        // next list.
        episodeList.value?.forEachIndexed { index, videoInfo ->
            if (videoInfo._id == videoId && index < episodeList.value!!.size - 1) {
                onEpisodeVideoClick(episodeList.value!![index + 1])
                return index + 1
            }
        }

        // lookPoint and feature results are offset by 100. Example: current at index 2 loads index
        // 3 and returns 103. Both lists load through onFeatureVideoClick.
        lookPointList.value?.forEachIndexed { index, videoInfo ->
            if (videoInfo._id == videoId && index < lookPointList.value!!.size - 1) {
                onFeatureVideoClick(lookPointList.value!![index + 1])
                return index + 100 + 1
            }
        }


        programFeatureList.value?.forEachIndexed { index, videoInfo ->
            if (videoInfo._id == videoId && index < programFeatureList.value!!.size - 1) {
                onFeatureVideoClick(programFeatureList.value!![index + 1])
                return index + 100 + 1
            }
        }

        // -1 when no list holds a following entry for the current id.
        return -1

    }

    /**
     * Recomputes playListInfo.position and nextPlayItem for the given video. Does nothing when
     * there is no play list.
     */
    private fun findPlayListNextVideo(videoInfo: VideoInfo) {
        if (playListInfo == null) return
        // The reset means a video not in the list ends with position -1 and no next item. With
        // duplicate ids, the last match sets position.
        playListInfo!!.position = -1
        playListInfo!!.nextPlayItem = null
        playListInfo!!.dataList.forEachIndexed { index, baseInfo ->
            if (baseInfo._id == videoInfo._id) {
                playListInfo!!.position = index

                // 找到下一个播放节点
                if (index < playListInfo!!.dataList.size - 1) {
                    // Non-video entries are skipped. Example: [video A, article B, video C] with A
                    // playing gives position 0 and next item C.
                    for (i in index + 1 until playListInfo!!.dataList.size) {
                        if (playListInfo!!.dataList[i].resource_type != "video") continue
                        playListInfo!!.nextPlayItem = playListInfo!!.dataList[i]
                        Log.d("videoDetailModel--->", "set nextPlayItem ${playListInfo!!.dataList[i].title}")
                        break
                    }
                }
            }
        }
    }

    /**
     * Mirrors playNextVideo backwards but ignores playListInfo entirely. Example: lookPoint index
     * 3 loads index 2 and returns 102. An episode at index 0 has no predecessor, so the later
     * lists are searched.
     */
    fun playPreviousVideo(): Int {
        val videoId = videoInfo!!._id

        episodeList.value?.forEachIndexed { index, videoInfo ->
            if (videoInfo._id == videoId && index >= 1) {
                onEpisodeVideoClick(episodeList.value!![index - 1])
                return index - 1
            }
        }

        lookPointList.value?.forEachIndexed { index, videoInfo ->
            if (videoInfo._id == videoId && index >= 1) {
                onFeatureVideoClick(lookPointList.value!![index - 1])
                return index + 100 - 1
            }
        }


        programFeatureList.value?.forEachIndexed { index, videoInfo ->
            if (videoInfo._id == videoId && index >= 1) {
                onFeatureVideoClick(programFeatureList.value!![index - 1])
                return index + 100 - 1
            }
        }

        return -1
    }

    /**
     * Disposing the composite cancels the pending requests added to it, so their callbacks no
     * longer update this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    /**
     * Loads the ad page configured for the program's ifeng_program_id. Work runs on the io
     * scheduler, and results arrive on the main thread.
     */
    private fun makePageAds(programInfo: ProgramInfo) {
        disposable.add(AdsSourceObservable.getInstance().getAdsSource(AdsSourceObservable.AdsConfig.getAdsPage(
            IfengApplication.getInstance(), programInfo.ifeng_program_id)).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(
            { adsJsonBean ->
                val adsPageJson = adsJsonBean as AdsPageJson
                // A null or empty ads list counts the same as a failed request.
                if (adsPageJson.ads != null && adsPageJson.ads.size > 0) {
                    emptyFsAdData.postValue(false)
                    val size = adsPageJson.ads.size
                    for (i in 0 until size) {
                        val ads = adsPageJson.ads[i]
                        // Ads without a position or materials are skipped. Each accepted ad
                        // replaces the previous value, and because this runs on the main thread,
                        // active observers receive every one in turn.
                        if (!TextUtils.isEmpty(ads.position) && ads.adMaterials != null && ads.adMaterials.size > 0) {
                            adLiveData.value = ads
                        }
                    }
                } else {
                    emptyFsAdData.postValue(true)
                }
            },
            { e: Throwable ->
                emptyFsAdData.postValue(true)
                e.printStackTrace()
            }
        ))
    }

    /**
     * Requests one feed ad sized 343dp wide, converted to pixels for this activity. No observeOn
     * is applied, so the result is delivered with postValue, which accepts calls from any thread.
     */
    fun requestThirdAds(activity: Activity) {
        val adParams = AdParams()
        adParams.width = DisplayUtils.convertDipToPixel(activity, 343f)
        val disposable = ThirdAdFactory.getInstance().getAdApi().loadFeedAdsRx(activity,
            ThirdAdsCode.VIDEO_DETAIL,
            adParams).subscribe({ thirdAdsInfo ->
            if (thirdAdsInfo?.adObject != null) {
                thirdAdLiveData.postValue(thirdAdsInfo)
            }
        }) { t -> t.printStackTrace() }
        // The local val shadows the field, so this. is needed to add the subscription to the
        // composite that onCleared disposes.
        this.disposable.add(disposable)
    }
}
