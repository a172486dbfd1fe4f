/*
 * Drives a video detail screen: it works out which video to show from an Intent, loads its
 * details, then fills LiveData with episode, look-point, feature, random-program, related-video
 * and ad data that the screen observes. Loading starts in getData, and each detail callback fans
 * out to the list and ad requests, which read the videoInfo and programInfo set just before them.
 * Navigation methods compare the current video id against the loaded lists, or against an optional
 * playlist, to pick the next or previous item. Every subscription goes into one
 * CompositeDisposable, which is disposed in onCleared.
 */
package com.tortemex.newvideo.shows.video.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MaterialInfo
import com.tortemex.newvideo.bean.MediaInfo
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.serverapi.ads.AdsPageBean
import com.tortemex.newvideo.serverapi.ads.AdsPageJson
import com.tortemex.newvideo.serverapi.ads.AdsSourceObservable
import com.tortemex.newvideo.shows.video.model.VideoDetailModel
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.videoplayer.VideoPlayManager
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tortemex.newvideo.widget.SharedGender
import com.tortemex.video.core.utils.ToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class VideoDetailViewModel : ViewModel() {

    var videoInfo: VideoInfo? = null
    var programInfo: ProgramInfo? = null
    var materialInfo: MaterialInfo? = null
    /**
     * When non-null, next-video navigation follows this playlist instead of the episode and
     * feature lists. The click handlers set it to null.
     */
    var playListInfo: VideoDetailPlayListInfo? = null

    private var mVideoId: String? = null
    /**
     * Records how the screen was opened. It starts as "Activity" and requestIntentData changes it
     * to "notification" or "share".
     */
    private var entry = "Activity"
    private var videoModel = VideoDetailModel()
    private val disposable = CompositeDisposable()

    val playReady = MutableLiveData<Boolean>()
    val playForAudioNotification = MutableLiveData<Boolean>()
    val sharedUri = MutableLiveData<Uri>()
    val episodeList = MutableLiveData<MutableList<VideoInfo>>()
    val lookPointList = MutableLiveData<MutableList<VideoInfo>>()
    val programFeatureList = MutableLiveData<MutableList<VideoInfo>>()
    val randomProgramList = MutableLiveData<MutableList<MediaInfo>>()
    val relatedVideoLis = MutableLiveData<MutableList<VideoInfo>>()
    val topAdsList = MutableLiveData<AdsPageBean>()
    val middleAdsList = MutableLiveData<AdsPageBean>()
    val bottomAdsList = MutableLiveData<AdsPageBean>()

    /**
     * An "info" extra means a full VideoInfo was passed in, so only the counter and program are
     * fetched. Otherwise an id is pulled from extras or the URI, and the full detail request runs
     * only if an id was found.
     */
    fun getData(intent: Intent) {
        if (intent.hasExtra("info")) {
            videoInfo = intent.getParcelableExtra("info")
            materialInfo = intent.getParcelableExtra("materialInfo")
            playListInfo = VideoPlayManager.INSTANCE.videoDetailPlayListInfo
            requestInfoForAudioNotification()
        } else {
            requestIntentData(intent)
            if (mVideoId.hasValue()) {
                requestVideoDetailInfo(mVideoId!!)
            }
        }
    }

    /**
     * Clearing playListInfo makes later next and previous calls walk the episode and feature
     * lists. Episode clicks also reload the look-point and related lists for the new episode.
     */
    fun onEpisodeVideoClick(clickInfo: VideoInfo) {
        playListInfo = null
        videoModel.requestVideoDetailInfoOutProgram(clickInfo._id, { videoInfo, materialInfo ->
            this@VideoDetailViewModel.videoInfo = videoInfo
            this@VideoDetailViewModel.materialInfo = materialInfo
            playReady.postValue(true)
            requestLookPointAndRelatedVideoList()
        }, {})
    }

    /**
     * The current look-point and feature lists are not reloaded, so playNextVideo can still find
     * the new id in the same list and step on from it.
     */
    fun onFeatureVideoClick(clickInfo: VideoInfo) {
        playListInfo = null
        videoModel.requestVideoDetailInfoOutProgram(clickInfo._id, { videoInfo, materialInfo ->
            this@VideoDetailViewModel.videoInfo = videoInfo
            this@VideoDetailViewModel.materialInfo = materialInfo
            playReady.postValue(true)
        }, {})
    }

    /**
     * When the clicked item belongs to the loaded program, only the video and material are
     * fetched, and the playlist's next item is recomputed before playReady fires. For any other
     * program, the full request also reloads the program, ads, episodes and random programs.
     */
    fun onDefaultListItemClick(clickInfo: BaseInfo) {
        if (programInfo != null && clickInfo.subscription_id == programInfo!!._id) {
            videoModel.requestVideoDetailInfoOutProgram(clickInfo._id, { videoInfo, materialInfo ->
                this@VideoDetailViewModel.videoInfo = videoInfo
                this@VideoDetailViewModel.materialInfo = materialInfo
                findPlayListNextVideo(videoInfo)
                playReady.postValue(true)
                requestLookPointAndRelatedVideoList()
            }, {})
        } else {
            requestVideoDetailInfo(clickInfo._id)
        }
    }

    /**
     * The id lookup order is the resource_id extra, then AROUTE_ID, then the URI query parameters
     * resource_id and id. For example, a URI ending in /video?id=123 with no id extras gives
     * mVideoId "123".
     */
    private fun requestIntentData(intent: Intent) {
        intent.extras?.let {
            mVideoId = it.getString("resource_id")
            if (mVideoId.isNullOrEmpty()) {
                mVideoId = it.getString("AROUTE_ID")
            }
            if (it.getBoolean("from_notification", false)) {
                entry = "notification"
            }
            var intentValue = it.getString("uuid")
            if (intentValue.hasValue()) {
                // A uuid extra keys a value stored through IntentUtils. Its "data" entry is cast
                // to the playlist, and the map is cleared after it is read.
                val intentMap = IntentUtils.getIntentValue(intentValue)
                if (null != intentMap && intentMap.containsKey("data")) {
                    val data = intentMap["data"]
                    playListInfo = data as VideoDetailPlayListInfo
                    intentMap.clear()
                }
            }
        }
        // This runs only when no extra supplied an id. Entry becomes "share" whenever the Intent
        // carries a URI, even if its last path segment is not "video" and no id is read.
        if ((mVideoId == null || mVideoId!!.isEmpty()) && intent.data != null) {
            if ("video" == intent.data!!.lastPathSegment) {
                mVideoId = intent.data!!.getQueryParameter("resource_id")
                if (mVideoId.isNullOrEmpty()) {
                    mVideoId = intent.data!!.getQueryParameter("id")
                }
            }
            entry = "share"
        }
    }

    /**
     * The order inside the callback matters: the program is stored before the list requests that
     * use programInfo!!, and the playlist's next item is found before playReady is posted.
     */
    private fun requestVideoDetailInfo(videoId: String) {
        disposable.add(videoModel.requestVideoDetailInfo(videoId, { videoInfo, materialInfo, programInfo ->
            this@VideoDetailViewModel.videoInfo = videoInfo
            this@VideoDetailViewModel.materialInfo = materialInfo
            this@VideoDetailViewModel.programInfo = programInfo
            Log.d("videoDetailModel--->", "requestDetail")
            findPlayListNextVideo(videoInfo)
            playReady.postValue(true)
            makePageAds(programInfo)
            requestEpisodeVideoList()
            requestRandomProgram()
            requestLookPointAndRelatedVideoList()
        }, {}))
    }

    /**
     * Requires videoInfo to be set already; getData sets it from the extra before calling here.
     * The counter is written into that same object.
     */
    private fun requestInfoForAudioNotification() {
        disposable.add(videoModel.requestVideoCounterAndProgram(videoInfo!!, { counterInfo, programInfo ->
            videoInfo!!.counter = counterInfo
            this@VideoDetailViewModel.programInfo = programInfo
            playForAudioNotification.postValue(true)
            makePageAds(programInfo)
            requestEpisodeVideoList()
            requestRandomProgram()
            requestLookPointAndRelatedVideoList()
        }, {}))
    }

    /**
     * These listener callbacks use setValue, which LiveData allows only on the main thread. A
     * failure posts null so observers can clear the list.
     */
    private fun requestEpisodeVideoList() {
        disposable.add(videoModel.requestEpisodeVideoList(programInfo!!._id, object : BaseProvider.RequestListener2<MutableList<VideoInfo>> {
            override fun onSuccess(data: MutableList<VideoInfo>) {
                episodeList.value = data
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                episodeList.value = null
            }
        }))
    }

    private fun requestRandomProgram() {
        disposable.add(videoModel.requestRandomProgram(object : BaseProvider.RequestListener2<MutableList<MediaInfo>> {
            override fun onSuccess(data: MutableList<MediaInfo>) {
                randomProgramList.value = data
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                randomProgramList.value = null
            }
        }))
    }

    /**
     * The look-point and related-video requests run independently. An empty or failed look-point
     * result falls back to loading the program feature list, so usually only one of those two
     * lists is filled for a video.
     */
    private fun requestLookPointAndRelatedVideoList() {
        disposable.add(videoModel.requestLookPointVideoList(programInfo!!._id, videoInfo!!.episode, object : BaseProvider.RequestListener2<MutableList<VideoInfo>> {
            override fun onSuccess(data: MutableList<VideoInfo>) {
                if (data.isEmpty()) {
                    requestProgramFeature(programInfo!!._id)
                } else {
                    lookPointList.value = data
                }
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                requestProgramFeature(programInfo!!._id)
            }
        }))
        disposable.add(videoModel.requestRelatedVideoList(videoInfo!!._id, object : BaseProvider.RequestListener2<MutableList<VideoInfo>> {
            override fun onSuccess(data: MutableList<VideoInfo>) {
                relatedVideoLis.value = data
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                relatedVideoLis.value = null
            }
        }))
    }

    private fun requestProgramFeature(programId: String) {
        disposable.add(videoModel.requestProgramFeature(programId, object : BaseProvider.RequestListener2<MutableList<VideoInfo>> {
            override fun onSuccess(data: MutableList<VideoInfo>) {
                programFeatureList.value = data
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                programFeatureList.value = null
            }
        }))
    }

    /**
     * Returns the next item's index so the screen can move its selection. Episode indexes are
     * returned as they are, while look-point and feature indexes are offset by 100. For example,
     * if the current video is at look-point index 2 of 5, the item at 3 starts and 103 is
     * returned. The method returns -1 when the current video is last in its list or absent from
     * all lists, and also in the playlist branch.
     */
    fun playNextVideo(): Int {
        var index = -1
        val id = videoInfo!!._id
        if (playListInfo == null) {
            // The lists are checked in order: episodes first, then look points, then program
            // features. The first list containing the current id with a following item wins.
            episodeList.value?.let { episode ->
                for (videoInfo in episode) {
                    index++
                    if (videoInfo._id == id && index < episode.size - 1) {
                        onEpisodeVideoClick(episodeList.value!![index + 1])
                        return index + 1
                    }
                }
            }
            index = -1
            lookPointList.value?.let { featureList ->
                for (videoInfo in featureList) {
                    index++
                    if (videoInfo._id == id && index < featureList.size - 1) {
                        onFeatureVideoClick(lookPointList.value!![index + 1])
                        return index + 100 + 1
                    }
                }
            }
            index = -1
            programFeatureList.value?.let {
                for (videoInfo in it) {
                    index++
                    if (videoInfo._id == id && index < it.size - 1) {
                        onFeatureVideoClick(programFeatureList.value!![index + 1])
                        return index + 100 + 1
                    }
                }
            }
        } else {
            // When the playlist has no video after the current one, nothing starts.
            if (playListInfo!!.nextPlayItem != null) {
                onDefaultListItemClick(playListInfo!!.nextPlayItem!!)
                playListInfo!!.dataList
            }
        }
        return -1
    }

    /**
     * Resets position and nextPlayItem, then records the current video's index and the first later
     * entry whose resource_type is "video". For example, with [A video, B article, C video] and A
     * playing, position is 0 and nextPlayItem is C.
     */
    private fun findPlayListNextVideo(videoInfo: VideoInfo) {
        playListInfo?.let {
            it.position = -1
            it.nextPlayItem = null
            var index = -1
            for (item in it.dataList) {
                index++
                if (item._id == videoInfo._id) {
                    it.position = index
                    // Playlist just support video to play
                    if (index < it.dataList.size - 1) {
                        for (i in index + 1 until it.dataList.size) {
                            val nextItem = it.dataList[i]
                            if (nextItem.resource_type == "video") {
                                it.nextPlayItem = nextItem
                                Log.d("videoDetailModel--->", "set nextPlayItem ${nextItem.title}")
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors playNextVideo: index 0 has no previous item, and look-point or feature results carry
     * the same +100 offset. For example, an episode at index 3 starts index 2 and returns 2.
     */
    fun playPreviousVideo(): Int {
        val id = videoInfo!!._id
        var index = -1

        episodeList.value?.let { episode ->
            for (videoInfo in episode) {
                index++
                if ((videoInfo._id == id) && index >= 1) {
                    onEpisodeVideoClick(episode[index - 1])
                    return index - 1
                }
            }
        }

        index = -1
        lookPointList.value?.let { featureList ->
            for (videoInfo in featureList) {
                index++
                if (videoInfo._id == id && index >= 1) {
                    onFeatureVideoClick(lookPointList.value!![index - 1])
                    return index + 100 - 1
                }
            }
        }

        index = -1
        programFeatureList.value?.let { programFeatureList ->
            for (videoInfo in programFeatureList) {
                index++
                if (videoInfo._id == id && index >= 1) {
                    this.onFeatureVideoClick(this.programFeatureList.value!![index - 1])
                    return index + 100 - 1
                }
            }
        }
        return -1
    }

    fun shareCard() {
        if (videoInfo == null) {
            ToastUtils.getInstance().showShortToast("製作卡片失敗，請稍後再試")
            return
        }

        var instance = IfengApplication.getInstance()
        var context = instance as Context

        // Zips the background view with the content view emitted by SharedGender and merges them
        // into one bitmap. The bitmap is saved to the MediaStore images collection, and the
        // returned string is parsed into the Uri that is posted for sharing. Any error in the
        // chain shows the same failure toast as the null check above.
        disposable.add(Observable.zip(Observable.just(SharedGender.getSharedCardBackgroundView(context)),
                SharedGender.getSharedCardVideoView(context, videoInfo!!, "", 0),
                BiFunction<ConstraintLayout, ConstraintLayout, Bitmap> { backgroundView, contentView ->
                    SharedGender.concatSharedCardBackgroundAndContent(context, backgroundView, contentView)
                }).map { bitmap ->
            Uri.parse(MediaStore.Images.Media.insertImage(instance.contentResolver, bitmap, "elnonor", "screenshot"))
        }.subscribe({
            sharedUri.postValue(it)
        }, {
            ToastUtils.getInstance().showShortToast("製作卡片失敗，請稍後再試")
            it.printStackTrace()
        }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the composite cancels every pending request added above, so no callback
        // updates LiveData after the ViewModel is cleared.
        disposable.dispose()
    }

    private fun makePageAds(programInfo: ProgramInfo) {
        // Results are observed on the main thread, which lets the subscriber use setValue. Ad
        // pages are looked up by the program's ifeng_program_id.
        disposable.add(AdsSourceObservable.getInstance().getAdsSource(AdsSourceObservable.AdsConfig.getAdsPage(IfengApplication.getInstance(), programInfo.ifeng_program_id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val json = it as AdsPageJson
                    // Entries with an empty position are skipped, and so are entries without
                    // materials. If two entries share a position, the later one overwrites the
                    // earlier value.
                    for (i in json.ads.indices) {
                        val adsPageBean = json.ads[i]
                        if (TextUtils.isEmpty(adsPageBean.position)) {
                            continue
                        }
                        if ("page_top" == adsPageBean.position && adsPageBean.adMaterials != null && adsPageBean.adMaterials.size > 0) {
                            topAdsList.value = adsPageBean
                        } else if ("page_bottom" == adsPageBean.position && adsPageBean.adMaterials != null && adsPageBean.adMaterials.size > 0) {
                            bottomAdsList.value = adsPageBean
                        } else if ("page_middle" == adsPageBean.position && adsPageBean.adMaterials != null && adsPageBean.adMaterials.size > 0) {
                            middleAdsList.value = adsPageBean
                        }
                    }
                }, {
                    it.printStackTrace()
                }))
    }
}
