/*
 * Runs feed (post) operations as RxJava chains: publishing with media upload, saving drafts to the
 * local store, paging server and local feeds, deleting, and loading a feed's details. Each public
 * method does its work on the io scheduler and reports to the RequestListener on the main thread,
 * returning the Disposable so the caller can cancel it. Publishing goes from LocalMediaInfo
 * uploads (which fill attachment_id and handleUrl), to changeLocalMedia copying them into the
 * FeedInfo, to a JSON UploadFeedInfo that is created or modified and then audited. The only shared
 * state is the local-draft paging cursor, which getFeedDraftList resets on page 1, so its pages
 * must be requested in order on one instance.
 */
package com.tortemex.newvideo.provider

import android.net.Uri
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.bean.topic.Creator
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.bean.topic.ImageInfo
import com.tortemex.newvideo.bean.topic.UploadFeedInfo
import com.tortemex.newvideo.bean.topic.VideoInfo
import com.tortemex.newvideo.db.FeedDraftInfoHelper
import com.tortemex.newvideo.imageselector.MediaUtil
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.serverapi.ServerV2
import com.elnonor.utils.isContentUri
import com.tortemex.newvideo.utils.toRequestBody
import com.tortemex.video.core.utils.DateUtils
import com.elrerex.subtitle.utils.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class FeedProvider:BaseProvider(){
    private val TAG = "FeedProvider"

    /**
     * Paging cursor for local drafts: the modified_time of the last draft returned, converted by
     * DateUtils. Null means start from the first draft.
     */
    private var lastLocalFeedTime:Long? = null

    /**
     * 发表动态
     */
    fun publicFeed(feedInfo: FeedInfo,imageInfo: List<LocalMediaInfo>,listener:RequestListener<Boolean>): Disposable {
        // Media without an attachment_id are uploaded before the feed is sent. On success the feed
        // is also stored as a local draft.
        return createFeed(feedInfo, imageInfo,listener)
    }

    /**
     * 保存草稿
     */
    fun saveFeed(feedInfo: FeedInfo,imageInfo: List<LocalMediaInfo>,listener:RequestListener<Boolean>): Disposable {
        Log.d(TAG, "保存動態")
        // Nothing is uploaded here. changeLocalMedia only copies the given media into feedInfo's
        // image and video arrays, and the draft is then stored on the main thread.
        return changeLocalMedia(feedInfo,imageInfo)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs after the images and videos are set, so the stored draft carries the
                    // current media list with its local paths.
                    FeedDraftInfoHelper.saveFeedDraft(feedInfo)
                    listener.onSuccess(true)
                },{
                    it.printStackTrace()
                    listener.onFail(-1,"保存失敗")
                })
    }

    //设置文件大小
    fun setMediaFileSize(localMediaInfo: LocalMediaInfo){
        val mediaPath :String?
        if(localMediaInfo.handleUrl.isContentUri()){
            mediaPath = MediaUtil.getMediaPath(IfengApplication.getAppContext(),Uri.parse(localMediaInfo.handleUrl))
        }else{
            mediaPath = localMediaInfo.handleUrl
        }
        // If getMediaPath returns null, this throws NullPointerException. Inside createFeed's
        // concatMapEager, that reaches the chain's error callback.
        val file = File(mediaPath!!)
        // A missing file leaves fileSize unchanged.
        if(file.exists()) {
            localMediaInfo.fileSize = file.length()
        }
    }

    /**
     * 上传动态
     */
    private fun createFeed(feedInfo: FeedInfo,imageInfoList: List<LocalMediaInfo>,listener:RequestListener<Boolean>): Disposable {
        // Media with an empty attachment_id are uploaded first. Items that already have one pass
        // through unchanged. concatMapEager runs the uploads at once but emits the results in
        // input order, so the collected list keeps the order the user chose.
        return Observable.fromIterable(imageInfoList)!!
                .concatMapEager {
                    // An empty attachment_id marks media not yet uploaded. After a successful
                    // upload, the id is set, so a later publish skips it.
                    if (it.attachment_id.isEmpty()) {
                        setMediaFileSize(it)
                        // Type 1 goes to the image upload. Every other type goes to uploadVideo,
                        // although changeLocalMedia keeps only types 1 and 3.
                        if(it.mediaType == 1){
                            getUploadImageObservable(it)
                        }else{
                            uploadVideo(it)
                        }
                    } else {
                        Observable.just(it)
                    }
                }
                .toList()
                .flatMapObservable { it ->
                    changeLocalMedia(feedInfo, it)
                }
                .flatMap {
                    val uploadFeedInfo = UploadFeedInfo()
                    uploadFeedInfo.title = it.title
                    uploadFeedInfo.content = it.content
                    uploadFeedInfo.images = it.images
                    uploadFeedInfo.videos = it.videos
                    // media_type is 3 for images and 1 for videos. The video check runs second, so
                    // a feed with both ends up as 1. With neither, UploadFeedInfo's default stays.
                    if(uploadFeedInfo.images!=null && uploadFeedInfo.images?.isNotEmpty()!!){
                        uploadFeedInfo.media_type = 3
                    }
                    //视频
                    if(uploadFeedInfo.videos!= null && uploadFeedInfo.videos?.isNotEmpty()!!){
                        uploadFeedInfo.media_type = 1
                    }
                    uploadFeedInfo.ref_resource = it.ref_resource
                    uploadFeedInfo.topic = it.topic
                    // location is copied only when set, so a null never replaces the default.
                    if(it.location!=null){
                        uploadFeedInfo.location = it.location
                    }
                    val gson = com.google.gson.Gson()
                    val json = gson.toJson(uploadFeedInfo)
                    val raBody = json.toRequestBody()
                    // Without a server _id the feed is created; otherwise the existing feed is
                    // modified. Either way, the returned id is passed to auditFeed, and the audit
                    // response is what reaches subscribe.
                    if (feedInfo._id.isNullOrEmpty()) {
                        ServerV2.getFengShowTopicAPI().createFeed(raBody)
                                .flatMap {
                                    ServerV2.getFengShowTopicAPI().auditFeed(it.data._id)
                                }
                    } else {
                        ServerV2.getFengShowTopicAPI().modifyFeed(feedInfo._id, raBody)
                                .flatMap {
                                    ServerV2.getFengShowTopicAPI().auditFeed(it.data._id)
                                }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On status "0", the draft is marked status 1 and given the server id before
                    // saving. This lets getFeedDraftList later refresh its status from the server.
                    // Any other status leaves the local draft unchanged.
                    if (it.status == "0") {
                        feedInfo.status = 1
                        feedInfo._id = it.data._id
                        FeedDraftInfoHelper.saveFeedDraft(feedInfo)
                        listener.onSuccess(true)
                    } else {
                        val statusDesc = it.statusInfo.message
                        listener.onFail(-1,statusDesc)
                    }
                }, {
                    it.printStackTrace()
                    listener.onFail(-1,"网络错误")
                })
    }

    //把多媒体资源信息set到feedInfo中
    private fun changeLocalMedia(feedInfo: FeedInfo, mediaInfoList:List<LocalMediaInfo>): Observable<FeedInfo> {
        // The body runs on subscription, on the io scheduler, and mutates the passed feedInfo in
        // place. That same object is emitted once downstream.
        return Observable.create<FeedInfo> {
            val imageList = ArrayList<ImageInfo>()
            val videoList = ArrayList<VideoInfo>()
            // Example: media of types 1, 3, 2 give one image, one video, and the type-2 item is
            // dropped. An empty list gives two empty arrays, not null.
            for (mediaInfo in mediaInfoList) {
                if(mediaInfo.mediaType == 1){
                    val imagInfo = ImageInfo()
                    imagInfo.attachment_id = mediaInfo.attachment_id
                    imagInfo.fileSize = mediaInfo.fileSize
                    imagInfo.url = mediaInfo.handleUrl
                    // url keeps the original local path, while handleUrl holds the processed or
                    // uploaded one.
                    imagInfo.originalPath = mediaInfo.url
                    imagInfo.height = mediaInfo.handleHeight
                    imagInfo.width = mediaInfo.handleWidth
                    imageList.add(imagInfo)
                }else if(mediaInfo.mediaType == 3){
                    val videoInfo = VideoInfo()
                    videoInfo.attachment_id = mediaInfo.attachment_id
                    videoInfo.url = mediaInfo.handleUrl
                    videoInfo.originalPath = mediaInfo.url
                    videoInfo.height = mediaInfo.handleHeight
                    videoInfo.width = mediaInfo.handleWidth
                    videoInfo.cover = mediaInfo.videoCover
                    videoInfo.duration = mediaInfo.duration
                    videoInfo.fileSize = mediaInfo.fileSize
                    videoList.add(videoInfo)
                }
            }
            feedInfo.images = imageList.toTypedArray()
            feedInfo.videos = videoList.toTypedArray()
            it.onNext(feedInfo)
            it.onComplete()
        }
    }
    /**
     * 获取动态列表
     */
    fun getFeedList(userId: String, curPage: Int,pageSize:Int, listener: RequestListener<List<FeedInfo>>): Disposable {
        // Page data is passed through unchanged. A non-zero status is reported with code -1 and
        // the server's message.
        return ServerV2.getFengshowHubApi().getFeedList(userId, curPage,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == "0") {
                        listener.onSuccess(it.data)
                    } else {
                        val statusDesc = it.statusInfo.message
                        listener.onFail(-1,statusDesc)
                    }
                }, {
                    it.printStackTrace()
                    listener.onFail(-1,"网络错误")
                })
    }

    /**
     * 获取动态草稿/以及上传审核中的动态列表
     */
    fun getFeedDraftList(curPage: Int,pageSize:Int, listener: RequestListener<List<FeedInfo>>): Disposable {
        // Requesting page 1 restarts the local draft cursor.
        if (curPage == 1) {
            lastLocalFeedTime = null
        }
        // Collects this call's local drafts. The success callback removes those whose server
        // status turned 2.
        val localDisplayResult = ArrayList<FeedInfo>()
        //更新草稿箱状态
        return ServerV2.getFengshowHubApi().getFeedDraftsListByStatus(3)
                .flatMap {
                    Observable.just(it)
                }
                .flatMap {
                    if (it.status == "0") FeedDraftInfoHelper.updateFeedDraftState(it.data)
                    Observable.just(0)
                }
                //获取本地草稿
                .flatMap {
                    // Reads up to pageSize drafts from the cursor, then advances the cursor to the
                    // last draft's modified_time so the next page continues after it.
                    val feedList = FeedDraftInfoHelper.getFeedDraftList(lastLocalFeedTime, pageSize)
                    if (feedList.size > 0) {
                        lastLocalFeedTime = DateUtils.utcTimeToLong(feedList[feedList.size - 1].modified_time)
                    }
                    localDisplayResult.addAll(feedList as MutableList<FeedInfo>)
                    Observable.just(localDisplayResult)
                }
                //获取网络最新状态
                .flatMap {
                    // Only drafts that have a server _id are checked remotely. Drafts never
                    // published are shown as they are.
                    val needUpdateList = it.filter { it._id.isNullOrEmpty() != true }
                    if (needUpdateList.isEmpty()) {
                        Observable.just(needUpdateList)
                    } else {
                        updateLocalFeedInfo(needUpdateList)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // it is the list of drafts whose server status changed to 2. Example: a page
                    // of 5 drafts where 1 turns 2 shows 4, so a page can be shorter than pageSize.
                    localDisplayResult.removeAll(it)
                    listener.onSuccess(localDisplayResult)
                }, {
                    it.printStackTrace()
                    listener.onFail(-1,"网络错误")
                })
    }
    //更新本地草稿 保存发送状态
    private fun updateLocalFeedInfo(needUpdateList: List<FeedInfo>): Observable<List<FeedInfo>>{
        // Builds the body {"ids":[...]} from the server ids of the given drafts.
        val ids = JSONObject()
        val jsonArray = JSONArray()
        needUpdateList.forEach { localFeedInfo ->
            jsonArray.put(localFeedInfo._id)
        }
        ids.put("ids",jsonArray)
        return ServerV2.getFengShowTopicAPI().getFeedList(ids.toRequestBody())
                .flatMap { netFeedList ->
                    //筛选状态发生变化的动态
                    val changedList = ArrayList<FeedInfo>()
                    // Matches local and server feeds by _id. Drafts missing from the response keep
                    // their status.
                    needUpdateList.forEach { localFeedInfo ->
                        netFeedList?.forEach { netFeedInfo ->
                            if (localFeedInfo._id == netFeedInfo._id) {
                                // Any status change is written to the local store and to the local
                                // object. Only a change to 2 is collected for removal from the
                                // list.
                                if (netFeedInfo.status != localFeedInfo.status) {
                                    FeedDraftInfoHelper.updateFeedDraftState(netFeedInfo)
                                    localFeedInfo.status = netFeedInfo.status
                                    if (netFeedInfo.status == 2) {
                                        changedList.add(localFeedInfo)
                                    }
                                }
                            }
                        }
                    }
                    Observable.just(changedList.toList())
                }
    }

    /**
     * feed删除
     */
    fun deleteFeed(id:String,listener: RequestListener<Boolean>): Disposable {
        // On a non-zero status, the status string is converted with toInt and passed as the
        // failure code. A network error is reported as -1.
        return ServerV2.getFengShowTopicAPI().deleteFeed(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == "0"){
                        listener.onSuccess(true)
                    }else{
                        val statusCode = it.status
                        val statusDesc = it.statusInfo.message
                        listener.onFail(statusCode.toInt(),statusDesc)
                    }
                },{
                    it.printStackTrace()
                    listener.onFail(-1,"网络错误")
                })
    }

    /**
     * 删除本地feed
     */
    fun deleteLocalFeed(localId:String):Boolean{
        // Removes only the local draft. The server copy is removed by deleteFeed.
        FeedDraftInfoHelper.deleteDraftState(localId)
        return true
    }

    /**
     * 获取feed列表
     * @param topicId 话题ID
     * @param isHot 是否为热点
     */
    fun getFeedListForTopic(topicId:String, isHot:Boolean, curPage: Int,pageSize:Int ,listener: RequestListener<List<FeedInfo>>): Disposable {
        // isHot only picks the endpoint. The response is handled the same way for both.
        return if(isHot){
            ServerV2.getFengshowHubApi().getHotFeedListForTopic(topicId,curPage, pageSize)
        }else{
            ServerV2.getFengshowHubApi().getFeedListForTopic(topicId,curPage, pageSize)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.status == "0"){
                    listener.onSuccess(it.data)
                }else{
                    val statusCode = it.status
                    val statusDesc = it.statusInfo.message
                    listener.onFail(statusCode.toInt(),statusDesc)
                }
            },{
                it.printStackTrace()
                listener.onFail(-1,"网络错误")
            })
    }

    /**
     * Loads a discover page and fills in each item so it can be shown like a regular feed before
     * the list is delivered.
     */
    fun getMomentDiscover(curPage: Int, pageSize: Int, listener: RequestListener<List<FeedInfo>>): Disposable {
        return ServerV2.getElnoNorContentApi().getMomentDiscover(curPage,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.forEach {feed->
                        if (feed.creator == null) {
                            val creator = Creator()
                            creator._id = feed.subscription_id
                            creator.type = feed.subscription_type
                            creator.nickname = feed.subscription_name
                            creator.icon = feed.subscription_icon
                            feed.creator = creator
                        }
                        // The item's favors_detail is copied to the creator through
                        // takeParentStatus only when the creator has none.
                        if (feed.creator.favors_detail == null && feed.favors_detail != null) {
                            feed.creator.favors_detail = feed.favors_detail.takeParentStatus()
                        }
                        // "awhile" items without videos get a single VideoInfo built from the
                        // item's own url, size and duration.
                        if(feed.resource_type == "awhile" && feed.videos.isNullOrEmpty()) {
                            var media = VideoInfo()
                            media.url = feed.url
                            media.height = feed.height
                            media.width = feed.width
                            media.duration = feed.duration
                            feed.setVideos(arrayOf(media))
                        }
                    }
                    listener.onSuccess(it)
                },{
                    it.printStackTrace()
                    listener.onFail(-1,"error")
                })
    }

    //上传照片
    private fun getUploadImageObservable(mediaInfo: LocalMediaInfo): Observable<LocalMediaInfo> {
        // The uuid becomes the attachment_id only after the upload succeeds, and handleUrl is
        // replaced with the returned URL. A failed upload leaves the item marked as not uploaded.
        val uuid = UUID.randomUUID().toString()
        return getUploadImageObservable(mediaInfo.handleUrl, uuid)
                .flatMap {
                    mediaInfo.attachment_id = uuid
                    mediaInfo.handleUrl = it
                    Observable.just(mediaInfo)
                }
    }
    //上传视频文件
    private fun uploadVideo(mediaInfo : LocalMediaInfo): Observable<LocalMediaInfo> {
        //生成uuid
        val uuid = UUID.randomUUID().toString()
        // The cover is uploaded first, and its URL replaces videoCover. If the cover upload fails,
        // the video is never uploaded.
        return getUploadImageObservable(mediaInfo.videoCover)
                .flatMap { url ->
                    mediaInfo.videoCover = url
                            Observable.just(mediaInfo)
                }
                .flatMap {
                    //上传视频
                    //处理一次文件名
                    val lastIndexOf = mediaInfo.fileName.lastIndexOf(".")+1
                    // The format is the text after the last dot: "clip.mp4" gives "mp4". A name
                    // without a dot gives index -1 + 1 = 0, so the whole name is used.
                    val fileFormat = mediaInfo.fileName.substring(lastIndexOf)
                    getUploadImageObservable(mediaInfo.handleUrl, uuid,fileFormat)
                }.flatMap { videUrl ->
                    mediaInfo.handleUrl = videUrl
                    // attachment_id is set last, so an interrupted upload leaves it empty and the
                    // media is uploaded again on the next publish.
                    mediaInfo.attachment_id = uuid
                    Observable.just(mediaInfo)
                }
    }

    /**
     * 获取详情信息
     */
    fun getFeedDetail(id:String,listener: RequestListener<FeedInfo>): Disposable {
        // Holds the detail across the later steps, since each of them receives a different
        // response.
        var feedInfo :FeedInfo? = null
        return ServerV2.getFengshowHubApi().getFeedDetail(id)
                .flatMap {
                    feedInfo = it
                    // The creator's profile is fetched with the current ticket, and it replaces
                    // the creator embedded in the detail.
                    ServerV2.getFengShowUserApi().getUserInfo(it.creator._id,UserProvider.getTicket())
                }
                //获取赞详情
                .flatMap {
                    feedInfo!!.creator = it.data
                    if (User.getIfengToken() == null || User.getIfengToken().isEmpty()) {
                        Observable.just(FavorsDetailBean())
                    }
                    // Request body {"res_ids":[id]} built from the fetched creator's id.
                    val json = JSONObject()
                    val json_reqSrouceIds = JSONArray()
                    json_reqSrouceIds.put(it.data._id)
                    json.put("res_ids",json_reqSrouceIds)
                    Observable.just(ServerV2.getFengShowUserApi().favorsDetail(json.toRequestBody()))
                }
                .flatMap {
                    // Emits the stored detail with its replaced creator. The previous step's value
                    // is not used.
                    Observable.just(feedInfo!!)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener.onSuccess(it)
                },{
                    // The error is reported with code -1 and "error", without printing the stack
                    // trace.
                    listener.onFail(-1,"error")
                })
    }
}
