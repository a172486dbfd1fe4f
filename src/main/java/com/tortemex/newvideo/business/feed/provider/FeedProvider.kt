/*
 * Publishes, saves, lists and deletes feed posts by chaining RxJava calls to a service interface
 * from ServerV2 and to the local draft store in FeedDraftInfoHelper. Publishing uploads each local
 * media item that has no attachment_id yet, rebuilds the feed's image and video arrays from the
 * results, creates or modifies the feed on the server and then requests an audit, saving the draft
 * locally on success. Draft listing first copies audit statuses from the server into the local
 * store, then reads one page of local drafts and drops those the server now reports as status 2.
 * Each method that returns a Disposable does its work on the io scheduler and calls its
 * RequestListener2 on the main thread. The only mutable field, lastLocalFeedTime, is a paging
 * cursor shared across getFeedDraftList calls, so page 1 must be requested before later pages.
 */
package com.tortemex.newvideo.business.feed.provider

import android.net.Uri
import com.elnonor.core.bean.User
import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.core.bean.topic.ImageInfo
import com.elnonor.core.bean.topic.UploadFeedInfo
import com.elnonor.core.bean.topic.VideoInfo
import com.elnonor.utils.DateUtils
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.business.awhile.api.AwhileApi
import com.tortemex.newvideo.business.feed.api.FengShowFeedAPI
import com.tortemex.newvideo.db.FeedDraftInfoHelper
import com.tortemex.newvideo.imageselector.MediaUtil
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.toRequestBody
import com.elnonor.utils.isContentUri
import com.elrerex.subtitle.utils.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID

class FeedProvider: BaseProvider() {

    /**
     * Serves every feed endpoint here; moment discovery and user lookups go through AwhileApi and
     * UserApi instead.
     */
    private val feedService : FengShowFeedAPI =
        ServerV2.getServiceAPi(FengShowFeedAPI::class.java)

    companion object {
        private const val TAG = "FeedProvider"
    }

    /**
     * Paging cursor for local drafts: the modified_time of the last draft on the previous page,
     * converted to a Long. Null makes the local query start without a cursor.
     */
    private var lastLocalFeedTime : Long? = null

    /**
     * 上传媒体资源，完了后创建朋友圈
     */
    private fun createFeed(feedInfo: FeedInfo, imageInfoList: List<LocalMediaInfo>, listener : RequestListener2<Boolean>): Disposable {
        // Items that already have an attachment_id were uploaded earlier and pass through
        // unchanged. The rest get their file size recorded before upload.
        val subscribe = Observable.fromIterable(imageInfoList)
            .flatMap {
                var observable : Observable<LocalMediaInfo>
                // The upload helpers set attachment_id to their generated key on the same object.
                // A later publish with the same list therefore skips items that were already
                // uploaded.
                if(it.attachment_id.isEmpty()) {
                    setMediaFileSize(it)
                    // Type 1 is an image. Every other type goes through uploadVideo, although
                    // changeLocalMedia keeps only types 1 and 3.
                    if(it.mediaType == 1) {
                        observable = getUploadImageObservable(it)
                    } else {
                        observable = uploadVideo(it)
                    }
                } else {
                    observable = Observable.just(it)
                }
               return@flatMap  observable
            }.toList()
            .flatMapObservable {
                return@flatMapObservable changeLocalMedia(feedInfo, imageList = it)
            }
            .flatMap {
                // media_type is set by two checks in order. Images alone give 3, and videos alone
                // give 1. If both are present the video check wins, so the value is 1. With
                // neither, the UploadFeedInfo default stays.
                val uploadFeedInfo = UploadFeedInfo().apply {
                    title= it.title
                    content = it.content
                    images = it.images
                    videos = it.videos
                    if(images.orEmpty().isNotEmpty()) {
                        media_type = 3
                    }
                    if(videos.orEmpty().isNotEmpty()) {
                        media_type = 1
                    }
                    ref_resource = it.ref_resource
                    topic = it.topic
                    if(it.location != null) {
                        location = it.location
                    }
                }
                val gson = Gson()
                // A non-empty _id means the feed already exists on the server, so it is modified
                // instead of created. Either way the returned feed's _id is passed to auditFeed,
                // and the audit response is what reaches subscribe.
                val createFeedObservable =
                    if(!feedInfo._id.isNullOrEmpty()) {
                        feedService.modifyFeed(feedInfo._id, gson.toJson(uploadFeedInfo).toRequestBody())
                            .flatMap { feed -> feedService.auditFeed(feed.data._id) }
                    } else {
                        feedService.createFeed(gson.toJson(uploadFeedInfo).toRequestBody())
                            .flatMap {  auditFeed ->
                                feedService.auditFeed(auditFeed.data._id)
                            }
                    }
               return@flatMap createFeedObservable
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Status "0" is success. The server _id is stored on feedInfo before the draft is
                // saved, so publishing the same FeedInfo again takes the modifyFeed path.
                if (it.status == "0") {
                    feedInfo.status = 1
                    feedInfo._id = it.data._id
                    FeedDraftInfoHelper.saveFeedDraft(feedInfo)
                    listener.onSuccess(true)
                } else {
                    listener.onFail("-1", it.statusInfo.message)
                }
            }, {
                // Any failed upload, create, modify or audit call ends here with one generic
                // message.
                it.printStackTrace()
                listener.onFail("-1", "网络错误")
            })

        return subscribe
    }

    /**
     * Records the on-disk size of the resolved file and leaves fileSize unchanged if the file is
     * missing. If mediaPath returns null the !! throws. Inside createFeed's flatMap, that ends the
     * chain in its error callback.
     */
    fun setMediaFileSize(localMediaInfo: LocalMediaInfo) {
        val file = File(mediaPath(localMediaInfo.handleUrl)!!)
        if(file.exists()) {
            localMediaInfo.fileSize = file.length()
        }
    }

    /** The file of a local media: a content Uri (a picked item) is resolved through the media store. */
    private fun mediaPath(url: String): String? =
        if(url.isContentUri()) {
            MediaUtil.getMediaPath(IfengApplication.getAppContext(), Uri.parse(url))
        } else {
            url
        }

    /**
     * 发布动态，包含上传媒体资源文件，创建一条朋友圈，发起一次审核
     */
    fun publicFeed(feedInfo: FeedInfo, imageInfo: List<LocalMediaInfo>, listener: RequestListener2<Boolean>) : Disposable {
        // Disposing the returned Disposable cancels any uploads and requests still in flight.
        return createFeed(feedInfo, imageInfo, listener)
    }


    /**
     * 仅将数据存入数据库
     */
    fun saveFeed(feedInfo: FeedInfo, imageInfo : List<LocalMediaInfo>, listener: RequestListener2<Boolean>) : Disposable {

        Log.d(TAG, "保存動態")
        // Nothing is uploaded here. The arrays are rebuilt from the items as they stand, so a
        // saved draft can hold both uploaded items (with attachment_id and server URL) and local
        // ones.
        return changeLocalMedia(feedInfo, imageInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                FeedDraftInfoHelper.saveFeedDraft(feedInfo)
                listener.onSuccess(true)
            },{
                it.printStackTrace()
                listener.onFail("-1", "保存失敗")
            })

    }

    /**
     * Maps mediaType 1 to ImageInfo and 3 to VideoInfo, and drops any other type. For example,
     * [image, video, image] gives 2 images and 1 video. It replaces the arrays on the same
     * feedInfo instance and emits that instance. An empty list yields empty arrays, not null. The
     * body runs on subscription, so it runs on the caller's subscribeOn scheduler.
     */
    private fun changeLocalMedia(feedInfo: FeedInfo, imageList : List<LocalMediaInfo>) : Observable<FeedInfo> =
        Observable.create {

            val imageLit: MutableList<ImageInfo> = mutableListOf()
            val videoView: MutableList<VideoInfo> = mutableListOf()

            imageList.forEach { localMediaInfo ->
                if(localMediaInfo.mediaType == 1) {
                    imageLit.add(ImageInfo().apply {
                        attachment_id = localMediaInfo.attachment_id
                        fileSize = localMediaInfo.fileSize
                        // url takes handleUrl, which is the server URL once uploaded, while
                        // originalPath keeps the item's source url.
                        url = localMediaInfo.handleUrl
                        originalPath = localMediaInfo.url
                        height = localMediaInfo.handleHeight
                        width = localMediaInfo.handleWidth
                    })
                } else if(localMediaInfo.mediaType == 3) {
                    videoView.add(VideoInfo().apply {
                        attachment_id = localMediaInfo.attachment_id
                        url = localMediaInfo.handleUrl
                        originalPath = localMediaInfo.url
                        height = localMediaInfo.handleHeight
                        width = localMediaInfo.handleWidth
                        cover = localMediaInfo.videoCover
                        duration = localMediaInfo.duration
                        fileSize = localMediaInfo.fileSize
                    })
                }
            }
            feedInfo.apply {
                images = imageLit.toTypedArray()
                videos = videoView.toTypedArray()
            }
            it.onNext(feedInfo)
            it.onComplete()
        }



    /**
     * Server-side paging. A non-"0" status reports code "-1" with the server's message.
     */
    fun getFeedList(userId: String, curPage: Int, pageSize: Int, listener : RequestListener2<List<FeedInfo>>): Disposable {
        return feedService.getFeedList(userId, curPage, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(it.status == "0") {
                    listener.onSuccess(it.data)
                } else {
                    listener.onFail("-1", it.statusInfo.message)
                }
            }, {
                it.printStackTrace()
                listener.onFail("-1", "网络错误")
            })

    }


    fun getFeedDraftList(curPage: Int, pageSize: Int, listener: RequestListener2<List<FeedInfo>>
    ) : Disposable {
        // Page 1 clears the cursor so reading restarts. Later pages continue from the previous
        // call's last draft.
        if(curPage == 1) lastLocalFeedTime = null
       // Captured by the later stages and by the subscribe callback. It collects this page's local
       // drafts.
       val localResult : MutableList<FeedInfo> = mutableListOf()
        // 先把审核中的，在请求网络，来更新
        return feedService.getFeedDraftsListByStatus(3)
            .flatMap {
                return@flatMap Observable.just(it)
            }.flatMap {
                if(it.status == "0") FeedDraftInfoHelper.updateFeedDraftState(it.data)
                return@flatMap Observable.just(0)
            }.flatMap {
               // Reads up to pageSize drafts after the cursor, and the last draft's modified_time
               // becomes the next cursor. An empty page leaves the cursor unchanged, so calls past
               // the end keep returning an empty list.
               val localFeedList = FeedDraftInfoHelper.getFeedDraftList(lastLocalFeedTime, pageSize)
               if(localFeedList.isNotEmpty()) {
                   lastLocalFeedTime = DateUtils.utcTimeToLong(localFeedList[localFeedList.lastIndex].modified_time)
                   //补充创建者信息
                   localFeedList.forEach {
                       // Drafts stored without a creator get the signed-in user's id, icon and
                       // nickname.
                       if(it.creator == null) {
                          it.creator = UserInfo().apply {
                              _id = User.getId()
                              icon = User.getIcon()
                              nickname = User.getNickname()
                          }
                       }
                   }
               }
               localResult.addAll(localFeedList)
               return@flatMap Observable.just(localResult)
           }.flatMap {
               // 先剔除没有id的
               val needUpdateList = it.filter { feed ->
                   !feed._id.isNullOrEmpty()
               }
                if(needUpdateList.isNotEmpty()) {
                    updateLocalFeedInfo(needUpdateList)
                } else {
                    Observable.just(needUpdateList)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Removes the drafts the server now reports as status 2. They are the same
                // instances taken from localResult, so removeAll matches them. Example: 5 local
                // drafts, 3 with _id, 1 now at status 2, so the listener gets 4.
                localResult.removeAll(it)
                listener.onSuccess(localResult)
            },{
                it.printStackTrace()
                listener.onFail("-1", "网络错误")
            })
    }

    /**
     * Sends {"ids": [...]} with every draft _id and compares each local draft with each returned
     * feed by _id. On a status change it writes the new state to the local store and onto the
     * in-memory draft. Only drafts that reached status 2 are emitted. Drafts absent from the
     * response keep their status.
     */
    private fun updateLocalFeedInfo(needUpdateList: List<FeedInfo>) : Observable<List<FeedInfo>> {

        val ids = JSONObject().apply {
            val jsonArray = JSONArray()
            for( item in needUpdateList) {
                jsonArray.put(item._id)
            }
            put("ids", jsonArray)
        }

        return feedService.getFeedList(ids.toRequestBody())
            .flatMap { netFeedList ->

                val removeList: MutableList<FeedInfo> = mutableListOf()

                for (feed in needUpdateList) {
                    for (netFeed in netFeedList) {
                        if (feed._id == netFeed._id && netFeed.status != feed.status) {
                            FeedDraftInfoHelper.updateFeedDraftState(netFeed)
                            feed.status = netFeed.status
                            if (netFeed.status == 2)
                                removeList.add(feed)
                        }
                    }
                }
                return@flatMap Observable.just(removeList.toList())
            }
    }

    /**
     * On a server-side failure the server's own status is passed as the code, unlike getFeedList,
     * which always passes "-1".
     */
    fun deleteFeed(id : String, listener: RequestListener2<Boolean>) : Disposable {
        return feedService.deleteFeed(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(it.status == "0") {
                    listener.onSuccess(true)
                }else {
                    listener.onFail(it.status, it.statusInfo.message)
                }
            },{
                it.printStackTrace()
                listener.onFail("-1", "网络错误")
            })
    }

    /**
     * Runs synchronously on the calling thread and returns true without checking the delete's
     * outcome.
     */
    fun deleteLocalFeed(localId: String) : Boolean {
        FeedDraftInfoHelper.deleteDraftState(localId)
        return true
    }

    /**
     * isHot only selects the endpoint. Both responses are handled the same way.
     */
    fun getFeedListForTopic(topicId : String ,isHot : Boolean, curPage: Int, pageSize: Int,  listener: RequestListener2<List<FeedInfo>>): Disposable {
        val getTopicFeedListFlowable = if(isHot) {
            feedService.getHotFeedListForTopic(topicId, curPage, pageSize)
        } else {
            feedService.getFeedListForTopic(topicId,  curPage, pageSize)
        }
        return getTopicFeedListFlowable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if(it.status == "0") {
                    listener.onSuccess(it.data)
                }else {
                    listener.onFail(it.status, it.statusInfo.message)
                }
            },{
                it.printStackTrace()
                listener.onFail("-1", "网络错误")
            })
    }

    /**
     * The discover response is a plain list with no status wrapper. Any emitted list is passed to
     * onSuccess.
     */
    fun getMomentDiscover(curPage: Int, pageSize: Int,listener: RequestListener2<List<FeedInfo>>): Disposable {
        return AwhileApi.instance.getMomentDiscover(curPage, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.forEach { feedInfo ->
                    if(feedInfo.creator == null) {
                        feedInfo.creator = UserInfo().apply {
                            _id = feedInfo.subscription_id
                            type = feedInfo.subscription_type
                            nickname = feedInfo.subscription_name
                            icon = feedInfo.subscription_icon
                        }
                    }
                     // This runs after the fill above, so creator is set here. It copies
                     // favors_detail, through takeParentStatus, only when the creator has none.
                     if(feedInfo.creator.favorsDetail == null && feedInfo.favors_detail != null) {
                         feedInfo.creator.favorsDetail = feedInfo.favors_detail.takeParentStatus()
                     }
                    // 历史动态这里没有视频的信息, 只能从上一层补充一下
                    if(feedInfo.resource_type == "awhile") {
                        if(feedInfo.videos.orEmpty().isEmpty()) {
                            feedInfo.videos = arrayOf(VideoInfo().apply {
                                url = feedInfo.url
                                height = feedInfo.height
                                width = feedInfo.width
                                duration = feedInfo.duration
                            })
                        }
                    }
                }
                listener.onSuccess(it)
            },{
                it.printStackTrace()
                listener.onFail("-1", "error")
            })
    }


    /**
     * 上传图片，并将本地图片更新为线上地址
     */
    private fun getUploadImageObservable(mediaInfo: LocalMediaInfo) : Observable<LocalMediaInfo> {
        // A fresh random key per upload. It is used as the upload key and then kept as the item's
        // attachment_id.
        val imageKey = UUID.randomUUID().toString()
        // The upload takes a file path, so a picked item's content Uri goes as its file.
        return getUploadImageObservable(mediaPath(mediaInfo.handleUrl)!!, imageKey)
            .flatMap {
                mediaInfo.attachment_id = imageKey
                mediaInfo.handleUrl = it
                return@flatMap Observable.just(mediaInfo)
            }
    }

    /**
     * 上传视频
     */
    private fun uploadVideo(mediaInfo: LocalMediaInfo): Observable<LocalMediaInfo> {
        val videoKey = UUID.randomUUID().toString()
        // The cover is uploaded first, and its emitted value replaces videoCover before the video
        // itself is uploaded.
        return getUploadImageObservable(mediaInfo.videoCover).flatMap {
            mediaInfo.videoCover = it
            return@flatMap  Observable.just(mediaInfo)
        }.flatMap {

            // The extension is the text after the last dot: "clip.mp4" gives "mp4". With no dot,
            // lastIndexOf returns -1, so the substring starts at 0 and the whole name is used.
            val subfix =  mediaInfo.fileName.substring(mediaInfo.fileName.lastIndexOf(".") +1)
            return@flatMap getUploadImageObservable(mediaPath(mediaInfo.handleUrl)!!, videoKey, subfix)
        }.flatMap {
            // attachment_id is set only after both uploads succeed. A failure at either step
            // leaves the item counted as not uploaded.
            mediaInfo.handleUrl = it
            mediaInfo.attachment_id = videoKey
            return@flatMap  Observable.just(mediaInfo)
        }
    }


    fun getFeedDetail(id: String, listener: RequestListener2<FeedInfo>) : Disposable {
           // Holds the fetched feed across stages, because the later stages emit other types.
           var feedInfo : FeedInfo? = null
           return feedService.getFeedDetail(id)
               .flatMap {
                   feedInfo = it
                   // The creator from the feed response is replaced by the full user info fetched
                   // with the current ticket.
                   return@flatMap UserApi.getInstance().getUserInfo(it.creator._id, getTicket())
               }
                .flatMap {
                   feedInfo!!.creator = it.data
                   // With no token, an empty FavorsDetailBean is emitted. Otherwise favorsDetail
                   // is called with res_ids holding the creator's id.
                   return@flatMap  if(User.getIfengToken().isNullOrEmpty()) {
                       Observable.just(FavorsDetailBean())
                   } else  {
                        val postFavors= JSONObject().apply {
                            val resArray = JSONArray()
                            resArray.put(it.data._id)
                            put("res_ids", resArray)
                        }
                        return@flatMap   Observable.just(UserApi.getInstance().favorsDetail(postFavors.toRequestBody()))
                   }
               }.flatMap {
                   // The listener always receives the feed with its updated creator.
                   return@flatMap Observable.just(feedInfo!!)
               }
                .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe({
                        listener.onSuccess(it)
                   },{
                        // A failure in any of the three requests is reported as "-1"/"error"
                        // without printing the stack trace.
                        listener.onFail("-1", "error")
                   })

    }
}
