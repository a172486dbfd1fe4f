/*
 * Presenter for a post editor that keeps the draft in newFeedInfo, the chosen media in
 * selectMediaList and, when editing, the original post in oldFeedInfo. bindDefaultData seeds this
 * state from the launching Intent. After that, the view forwards text edits, clicks and activity
 * results, and each one updates the draft and pushes the change back to the view. mediaType and
 * mediaChange follow the media list and drive the add limits and the unsaved-changes check. submit
 * and save hand the draft and list to FeedProvider, and their subscriptions are collected until
 * cancelTask disposes them.
 */
package com.tortemex.newvideo.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.LocationInfo
import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.bean.topic.ResourceInfo
import com.tortemex.newvideo.contract.FeedEditActivityContract
import com.tortemex.newvideo.imageselector.MediaSelectorVideoPlayActivity
import com.tortemex.newvideo.imageselector.MediaUtil
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.provider.FeedProvider
import com.tortemex.newvideo.ui.dialog.ActionListSheetDialog
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.ArrayList

class FeedEditPresenter(val view: FeedEditActivityContract.IView) : FeedEditActivityContract.IPresenter {

    /**
     * Request codes for the selector, crop and location screens; onActivityResult branches on
     * them, so they must stay distinct.
     */
    private val IMAGE_SELECTOR = 101
    private val IMAGE_CROP = 102
    private val LOCATION_CODE = 103

    /**
     * Entries for the back prompt: index 0 calls save(), any other index finishes the screen.
     */
    private var backActionTitle = arrayOf("保存並退出", "不保存")

    /**
     * Entries shown when an image is tapped: index 0 opens the crop screen, and any other index
     * removes the image.
     */
    private var imageClickTitle = arrayOf("編輯", "刪除")

    /**
     * Entries shown when a video is tapped: index 0 opens the preview player, and index 1 removes
     * the video.
     */
    private var videoClickTitle = arrayOf("預覽視頻", "刪除")

    /**
     * Image sent to the crop screen; the IMAGE_CROP result writes into this same object, which is
     * still an element of selectMediaList, so the list updates without replacing it.
     */
    private var editImage: LocalMediaInfo? = null

    /**
     * Set by every add, remove or crop, so onBackClick can detect media edits without comparing
     * lists.
     */
    private var mediaChange = false

    /**
     * 1 for images and 3 for video, as set in bindDefaultData; null whenever the list is empty.
     */
    private var mediaType: Int? = null

    private val provider = FeedProvider()

    private val compositeDisposable = CompositeDisposable()

    private var selectMediaList: MutableList<LocalMediaInfo> = ArrayList()

    private var newFeedInfo = FeedInfo()

    private var oldFeedInfo: FeedInfo? = null

    /**
     * Publishes the draft. Success and failure each show a toast and then notify the view.
     */
    override fun submit() {
        compositeDisposable.add(provider.publicFeed(newFeedInfo, selectMediaList, object : BaseProvider.RequestListener<Boolean> {
            override fun onSuccess(data: Boolean) {
                view.displayToast("操作成功")
                view.actionSuccess()
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                view.displayToast("操作失敗")
                view.submitFail()
            }
        }))
    }

    /**
     * Checks three sources in order: a FeedInfo stored under the uuid extra (edit mode), then a
     * topicId extra, then a resourceInfo parcel. The first one present is applied and the method
     * returns.
     */
    override fun bindDefaultData(intent: Intent) {
        val uuid = intent.getStringExtra("uuid")
        if (uuid.hasValue()) {
            val data = IntentUtils.getIntentValue(uuid)
            val feedInfo = data["feedInfo"]
            if (feedInfo is FeedInfo) {
                oldFeedInfo = feedInfo
                // Server media becomes LocalMediaInfo: originalPath goes to url and the display
                // url to handleUrl, so the crop path in onImageClick starts from url.
                feedInfo.images?.forEach {
                    val localMediaInfo = LocalMediaInfo()
                    localMediaInfo.fileSize = it.fileSize
                    localMediaInfo.attachment_id = it.attachment_id
                    localMediaInfo.handleWidth = it.width
                    localMediaInfo.handleHeight = it.height
                    localMediaInfo.url = it.originalPath
                    localMediaInfo.handleUrl = it.url
                    localMediaInfo.mediaType = 1
                    selectMediaList.add(localMediaInfo)

                    mediaType = 1
                }
                // Videos are converted the same way and also keep cover and duration. If a post
                // had both kinds, mediaType ends as 3 because videos are processed last.
                feedInfo.videos?.forEach {
                    val localMediaInfo = LocalMediaInfo()
                    localMediaInfo.fileSize = it.fileSize
                    localMediaInfo.attachment_id = it.attachment_id
                    localMediaInfo.handleWidth = it.width
                    localMediaInfo.handleHeight = it.height
                    localMediaInfo.url = it.originalPath
                    localMediaInfo.handleUrl = it.url
                    localMediaInfo.videoCover = it.cover
                    localMediaInfo.duration = it.duration
                    localMediaInfo.mediaType = 3
                    selectMediaList.add(localMediaInfo)

                    mediaType = 3
                }
                // Only scalar fields are copied. Images and videos live in selectMediaList, which
                // is passed to the provider separately.
                newFeedInfo._id = feedInfo._id
                newFeedInfo.title = feedInfo.title
                newFeedInfo.content = feedInfo.content
                newFeedInfo.topic = feedInfo.topic
                newFeedInfo.localId = feedInfo.localId
                newFeedInfo.ref_resource = feedInfo.ref_resource
                newFeedInfo.location = feedInfo.location

                view.displayDefaultData(feedInfo)
                view.displayImageList(selectMediaList)
                view.displayTopic(feedInfo.topic)
                newFeedInfo.location?.apply {
                    view.displayLocation(title)
                }
                newFeedInfo.ref_resource?.apply {
                    view.displayOpus(resource_title)
                }
                // Empties the map returned for this uuid once its values have been copied into the
                // presenter.
                data.clear()
                return
            }
        }

        val topicId = intent.extras?.getString("topicId")
        if (topicId.hasValue()) {
            newFeedInfo.topic = topicId
            view.displayTopic(topicId)
            return
        }

        // Reached only when neither an edit payload nor a topicId was found.
        val resourceInfo = intent.extras?.getParcelable<ResourceInfo>("resourceInfo")
        if (resourceInfo != null) {
            newFeedInfo.ref_resource = resourceInfo
            newFeedInfo.ref_resource?.apply {
                view.displayOpus(resource_title)
            }
        }
    }

    override fun updateTitle(title: String) {
        newFeedInfo.title = title
    }

    override fun updateContent(content: String) {
        newFeedInfo.content = content
    }

    override fun onTopicClick(activity: Activity) {
        IntentUtils.startTopicSelectActivity(activity, newFeedInfo.topic)
    }

    override fun onOpusClick(activity: Activity) {
        IntentUtils.startOpusSelectActivity(activity, newFeedInfo.ref_resource?.resource_id)
    }

    /**
     * With no location set, the picker opens with an empty title.
     */
    override fun onLocationClick(activity: Activity) {
        if (newFeedInfo.location != null) {
            IntentUtils.startFeedLocationActivity(activity, newFeedInfo.location?.title, LOCATION_CODE)
        } else {
            IntentUtils.startFeedLocationActivity(activity, "", LOCATION_CODE)
        }
    }

    /**
     * An empty draft closes at once. A new post with any text or media prompts to save or discard.
     * In edit mode, each field is compared with the original, and media edits are detected through
     * mediaChange.
     */
    override fun onBackClick() {
        if (newFeedInfo.title.isNullOrEmpty() && newFeedInfo.content.isNullOrEmpty() && selectMediaList.isEmpty()) {
            view.finish()
        } else {
            if (oldFeedInfo == null) {
                if (newFeedInfo.title.hasValue() || newFeedInfo.content.hasValue() || selectMediaList.isNotEmpty()) {
                    showBackActionDialog()
                } else {
                    view.finish()
                }
            } else {
                // Empty and null content are normalized to null on both sides. Example: the
                // original has null content and the user types then deletes text, leaving "". Both
                // become null, so if nothing else changed the screen simply finishes.
                if (oldFeedInfo!!.content.isNullOrEmpty()) {
                    oldFeedInfo!!.content = null
                }
                if (newFeedInfo.content.isNullOrEmpty()) {
                    newFeedInfo.content = null
                }
                // Location and ref_resource are compared by their JSON form, that is by field
                // values rather than reference; a null on both sides serializes to "null" and
                // matches.
                val gson = Gson()
                if (newFeedInfo.title == oldFeedInfo!!.title &&
                        newFeedInfo.content == oldFeedInfo!!.content &&
                        gson.toJson(newFeedInfo.location) == gson.toJson(oldFeedInfo!!.location) &&
                        gson.toJson(newFeedInfo.ref_resource) == gson.toJson(oldFeedInfo!!.ref_resource) &&
                        newFeedInfo.topic == oldFeedInfo!!.topic &&
                        !mediaChange) {
                    view.finish()
                } else {
                    showBackActionDialog()
                }
            }
        }
    }

    private fun showBackActionDialog() {
        view.showActionListDialog(backActionTitle, object : ActionListSheetDialog.OnItemClickListener {
            override fun itemClick(position: Int) {
                if (position == 0) {
                    save()
                } else {
                    view.finish()
                }
            }
        })
    }

    /**
     * A video blocks any further addition. Otherwise up to nine items are allowed. Example: with 6
     * images, the selector opens with a max of 3; with 9, a toast is shown instead.
     */
    override fun addImage(activity: Activity) {
        if (mediaType != null && mediaType == 3 && selectMediaList.size >= 1) {
            ToastV2Utils.getInstance().showShortToast(R.string.toast_only_one_video)
        } else {
            if (selectMediaList.size == 9) {
                ToastV2Utils.getInstance().showShortToast(R.string.toast_nine_pic)
            } else {
                val imageSelectorConfig = ImageSelectorConfig()
                // Passes the current media kind so the selector starts on it.
                if (mediaType != null) {
                    imageSelectorConfig.setDefaultMediaType(mediaType!!)
                }
                imageSelectorConfig.setMaxSize(9 - selectMediaList.size)
                imageSelectorConfig.create(activity, IMAGE_SELECTOR)
            }
        }
    }

    override fun onTopicSelect(id: String?) {
        newFeedInfo.topic = id
        view.displayTopic(newFeedInfo.topic)
    }

    /**
     * An empty resource_id clears the linked resource and its display.
     */
    override fun onOpusSelect(resourceInfo: ResourceInfo) {
        if (resourceInfo.resource_id.isNullOrEmpty()) {
            newFeedInfo.ref_resource = null
            view.displayOpus(null)
        } else {
            // strip HTML tags from the title
            resourceInfo.resource_title = resourceInfo.resource_title.replace("<(\\S*?)[^>]*>.*?|<.*? />".toRegex(), "")
            newFeedInfo.ref_resource = resourceInfo
            view.displayOpus(resourceInfo.resource_title)
        }
    }

    /**
     * The listener reads info.mediaType when an entry is tapped to decide between the video
     * actions and the image actions.
     */
    override fun onImageClick(info: LocalMediaInfo, activity: Activity) {
        val titles =  if (info.mediaType == 3) videoClickTitle else imageClickTitle
        view.showActionListDialog(titles, object : ActionListSheetDialog.OnItemClickListener {
            override fun itemClick(position: Int) {
                if (info.mediaType == 3) {
                    if (position == 0) {
                        val intent = Intent(activity, MediaSelectorVideoPlayActivity::class.java)
                        // The preview player receives the tapped item under the "data" extra.
                        intent.putExtra("data", info)
                        activity.startActivity(intent)
                    } else if (position == 1) {
                        selectMediaList.remove(info)
                        mediaChange = true
                        view.displayImageList(selectMediaList)
                        // Clearing mediaType lets the next addImage choose either kind again.
                        if (selectMediaList.isEmpty()) {
                            mediaType = null
                        }
                    }
                } else {
                    if (position == 0) {
                        editImage = info

                        var file: File? = null
                        if (info.url.startsWith("content://")) {
                            val path = MediaUtil.getMediaPath(activity, Uri.parse(info.url))
                            if (!path.isNullOrEmpty()) {
                                file = File(path)
                            }
                        } else {
                            file = File(info.url)
                        }
                        if (file != null && file.exists()) {
                            IntentUtils.startImageCropActivity(activity, file.path, IMAGE_CROP)
                        } else {
                            view.displayToast("獲取圖片錯誤")
                        }
                    } else {
                        selectMediaList.remove(info)
                        mediaChange = true
                        view.displayImageList(selectMediaList)
                        if (selectMediaList.isEmpty()) {
                            mediaType = null
                        }
                    }
                }
            }
        })
    }

    /**
     * Expects a non-null result Intent; the request code selects which extras are read.
     */
    override fun onActivityResult(requestCode: Int, data: Intent) {
        if (requestCode == IMAGE_SELECTOR) {
            // Appends the picks. mediaType is read from the first item, so it keeps the kind of
            // whatever was already in the list.
            val dataList = data.getParcelableArrayListExtra<LocalMediaInfo>("data")!!
            selectMediaList.addAll(dataList)
            mediaType = selectMediaList[0].mediaType
            view.displayImageList(selectMediaList)
            mediaChange = true
        } else if (requestCode == IMAGE_CROP) {
            // Applies the cropped uri and size to editImage and blanks attachment_id, so the item
            // no longer carries the previous attachment's id. Nothing happens if editImage is
            // null.
            val cropUri = data.getStringExtra("cropUri")!!
            val cropWidth = data.getIntExtra("cropWidth", 0)
            val cropHeight = data.getIntExtra("cropHeight", 0)
            editImage?.apply {
                handleUrl = cropUri
                handleWidth = cropWidth
                handleHeight = cropHeight
                attachment_id = ""
                view.displayImageList(selectMediaList)
                mediaChange = true
            }
        } else if (requestCode == LOCATION_CODE) {
            // Missing coordinates default to 0.0 and are stored as the strings "0.0". A null or
            // empty place name clears the location, but the name is still passed to
            // displayLocation either way.
            val locationName = data.getStringExtra("resultPlace")
            val latitude = data.getDoubleExtra("latitude", 0.0).toString()
            val longitude = data.getDoubleExtra("longitude", 0.0).toString()
            if (locationName.isNullOrEmpty()) {
                newFeedInfo.location = null
            } else {
                newFeedInfo.location = LocationInfo(locationName, LocationInfo.LocationDetail(latitude, longitude))
            }
            view.displayLocation(locationName)
        }
    }

    /**
     * Same flow as submit but through saveFeed; it is reached only from the first entry of the
     * back prompt.
     */
    private fun save() {
        compositeDisposable.add(provider.saveFeed(newFeedInfo, selectMediaList, object : BaseProvider.RequestListener<Boolean> {
            override fun onSuccess(data: Boolean) {
                view.displayToast("操作成功")
                view.actionSuccess()
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                view.displayToast("操作失敗")
                view.submitFail()
            }
        }))
    }

    /**
     * Disposing also makes the CompositeDisposable dispose anything added later right away, so a
     * submit or save issued after this call will not run.
     */
    override fun cancelTask() {
        compositeDisposable.dispose()
    }
}
