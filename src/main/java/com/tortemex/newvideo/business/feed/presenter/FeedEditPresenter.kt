/*
 * Backs a screen for writing a new feed post or editing an existing one. The draft is kept in a
 * FeedInfo, and the attached images or video are kept in a local list, with every change pushed
 * back to the view. bindDefaultData fills the draft from the launching intent. The click handlers
 * open the picker, crop and location screens under their own request codes, and onActivityResult
 * folds those results into the draft. The draft is then published through submit, or saved from
 * the back dialog, both through FeedProvider; cancelTask releases the requests held in one shared
 * container. A media type of 1 means images and 3 means a video.
 */
package com.tortemex.newvideo.business.feed.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.LocationInfo
import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.core.bean.topic.ResourceInfo
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.elnonor.log.AppLogUtils
import com.google.gson.Gson
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.feed.contract.FeedEditActivityContract
import com.tortemex.newvideo.business.feed.dialog.ActionListSheetDialog
import com.tortemex.newvideo.business.feed.provider.FeedProvider
import com.tortemex.newvideo.imageselector.MediaSelectorVideoPlayActivity
import com.tortemex.newvideo.imageselector.MediaUtil
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.disposables.CompositeDisposable

import java.io.File

class FeedEditPresenter(val view: FeedEditActivityContract.IView) : FeedEditActivityContract.IPresenter {


    /**
     * The order of these labels fixes the dialog positions: position 0 saves the draft and any
     * other position closes without saving, as handled in showBackActionDialog.
     */
    private var backActionTitle = arrayOf(
        getLocalString(R.string.personal_writeFeeds_saveAndQuit),
        getLocalString(R.string.personal_writeFeeds_notSave)
    )

    /**
     * For an image, position 0 opens the crop screen and any other position removes it; for a
     * video, position 0 previews, 1 removes and any other position does nothing.
     */
    private var imageClickTitle = arrayOf(
        getLocalString(R.string.personal_writeFeeds_edit),
        getLocalString(R.string.personal_writeFeeds_delete)
    )

    private var videoClickTitle = arrayOf(
        getLocalString(R.string.personal_writeFeeds_previewVideo),
        getLocalString(R.string.personal_writeFeeds_delete)
    )

    /**
     * Request codes handed to the launched screens and matched in onActivityResult, so picker,
     * crop and location results are told apart.
     */
    private val IMAGE_SELECTOR = 101
    private val IMAGE_CROP = 102
    private val LOCATION_CODE = 103
    private val provider = FeedProvider()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Refers to the very object in selectMediaList that is being cropped, so the crop result
     * updates that list item in place.
     */
    private var editImage: LocalMediaInfo? = null

    /**
     * Null or 0 means nothing has been chosen yet, 1 means images and 3 means a single video; it
     * is reset to null when the last item is deleted.
     */
    private var mediaType: Int? = null
    /**
     * Set by any add, crop or delete, because onBackClick does not compare media item by item
     * against the loaded feed.
     */
    private var mediaChange: Boolean = false
    private val selectMediaList = mutableListOf<LocalMediaInfo>()
    private var newFeedInfo = FeedInfo()
    /**
     * The feed being edited, or null for a new post; onBackClick compares the draft against it.
     */
    private var oldFeedInfo: FeedInfo? = null

    /**
     * Publishes the draft together with the current media list. On success the view shows a toast
     * and gets actionSuccess; on failure it shows a toast and gets submitFail. The disposable is
     * kept so that cancelTask can stop a request that is still running.
     */
    override fun submit() {
        val disposable = provider.publicFeed(newFeedInfo,
            selectMediaList,
            object : BaseProvider.RequestListener2<Boolean> {
                override fun onSuccess(data: Boolean) {
                    view.displayToast(LanguageUtils.getInstance().getString(R.string.feeds_public_success))
                    view.actionSuccess()
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    view.displayToast(LanguageUtils.getInstance().getString(R.string.feeds_public_fail))
                    view.submitFail()
                }
            })
        compositeDisposable.add(disposable)
    }


    /**
     * Handles three launch modes in order: a uuid naming a stored map that holds an existing feed,
     * then a topicId, then a shared resource and an image uri. The first two modes return early,
     * so when a topicId is present any resourceInfo or shareImageUri extras are ignored. A
     * resourceInfo and a shareImageUri can both be applied together.
     */
    override fun bindDefaultData(intent: Intent) {
        val key = intent.getStringExtra("uuid")
        if (key.hasValue()) {
            // The map is looked up by the uuid key and cleared once the feed has been copied out.
            val map = IntentUtils.getIntentValue(key)
            val any = map["feedInfo"]
            if (any != null) {
                // The loaded feed is kept as oldFeedInfo for the unsaved-changes check. Only its
                // id, text, topic, local id, resource and location are copied into the fresh
                // draft, while its attachments go into selectMediaList.
                if (any is FeedInfo) {
                    oldFeedInfo = any
                    // Each server attachment becomes a list item: url takes the original path,
                    // handleUrl takes the served url, and attachment_id is carried over.
                    any.images?.forEach {
                        val info = LocalMediaInfo()
                        info.fileSize = it.fileSize
                        info.attachment_id = it.attachment_id
                        info.handleWidth = it.width
                        info.handleHeight = it.height
                        info.url = it.originalPath
                        info.handleUrl = it.url
                        info.mediaType = 1
                        selectMediaList.add(info)
                        mediaType = 1
                    }

                    // Videos are read after images, so a feed holding both ends up with mediaType
                    // 3.
                    any.videos?.forEach {
                        val info = LocalMediaInfo()
                        info.fileSize = it.fileSize
                        info.attachment_id = it.attachment_id
                        info.handleWidth = it.width
                        info.handleHeight = it.height
                        info.url = it.originalPath
                        info.handleUrl = it.url
                        info.videoCover = it.cover
                        info.duration = it.duration.toDouble()
                        info.mediaType = 3
                        selectMediaList.add(info)
                        mediaType = 3
                    }

                    newFeedInfo._id = any._id
                    newFeedInfo.title = any.title
                    newFeedInfo.content = any.content
                    newFeedInfo.topic = any.topic
                    newFeedInfo.localId = any.localId
                    newFeedInfo.ref_resource = any.ref_resource
                    newFeedInfo.location = any.location
                    view.displayDefaultData(any)
                    view.displayImageList(selectMediaList)
                    view.displayTopic(newFeedInfo.topic)
                    newFeedInfo.location?.let {
                        view.displayLocation(it.title)
                    }
                    newFeedInfo.ref_resource?.let {
                        view.displayOpus(it.resource_title)
                    }

                    map.clear()
                    return
                }
            }
        }

        val topicId = intent.extras?.getString("topicId")
        if (topicId.hasValue()) {
            newFeedInfo.topic = topicId
            view.displayTopic(topicId)
            return
        }

        val resourceInfo = intent.extras?.getParcelable<ResourceInfo>("resourceInfo")
        if (resourceInfo != null) {
            newFeedInfo.ref_resource = resourceInfo
            view.displayOpus(newFeedInfo.ref_resource?.resource_title)
        }

        val uri : Uri? = intent.extras?.getParcelable("shareImageUri")

        AppLogUtils.e("shareImageUri---> $uri")
        if (uri != null) {
            val localMediaInfo = LocalMediaInfo()
            // If the uri cannot be resolved to a file path, the method returns here and nothing is
            // added.
            localMediaInfo.url = MediaUtil.getMediaPath(IfengApplication.getAppContext(),uri) ?: return
            localMediaInfo.handleUrl = localMediaInfo.url
            AppLogUtils.e("handleUrl---> ${localMediaInfo.handleUrl}")
            localMediaInfo.mediaType = 1
            selectMediaList.add(localMediaInfo)
            mediaType = 1
            view.displayImageList(selectMediaList)
        }
    }


    override fun updateTitle(title: String) {
        newFeedInfo.title = title
    }

    override fun updateContent(content: String) {
        newFeedInfo.content = content
    }

    override fun onTopicClick(activity: Activity) {
        IntentUtils.startTopicSelectActivity(
            activity,
            newFeedInfo.topic
        )
    }

    override fun onOpusClick(activity: Activity) {
        val resourceId = newFeedInfo.ref_resource?.resource_id
        IntentUtils.startOpusSelectActivity(activity, resourceId)
    }

    override fun onLocationClick(activity: Activity) {
        // The current place title, or an empty string when no place is set, is passed to the
        // location screen; its result comes back under LOCATION_CODE.
        if (newFeedInfo.location!=null) {
            newFeedInfo.location?.let {
                IntentUtils.startFeedLocationActivity(activity,it.title, LOCATION_CODE)
            }
        } else {
            IntentUtils.startFeedLocationActivity(activity,"", LOCATION_CODE)
        }
    }

    /**
     * Closes at once when nothing has been written or attached. When editing, it closes only if
     * nothing differs from the loaded feed; in every other case it asks whether to save.
     */
    override fun onBackClick() {

        if (newFeedInfo.title.isNullOrEmpty() && newFeedInfo.content.isNullOrEmpty() && selectMediaList.isNullOrEmpty()) {
            view.finish()
            return
        }

        //来自修改
        if (oldFeedInfo != null) {
            // Empty content is turned into null on both sides so that an empty string and a
            // missing value compare equal; this also writes into oldFeedInfo itself.
            if (oldFeedInfo?.content.isNullOrEmpty()) {
                oldFeedInfo?.content = null
            }

            if (newFeedInfo.content.isNullOrEmpty()) {
                newFeedInfo.content = null
            }

            // Location and resource are compared by their Gson JSON text, that is by serialized
            // fields rather than by object identity.
            val gson = Gson()
            // Media are not compared here: any add, crop or delete since loading has set
            // mediaChange and forces the dialog.
            if(newFeedInfo.title == oldFeedInfo?.title && newFeedInfo.content == oldFeedInfo?.content &&
                gson.toJson(newFeedInfo.location) == gson.toJson(oldFeedInfo?.location) &&
                gson.toJson(newFeedInfo.ref_resource) == gson.toJson(oldFeedInfo?.ref_resource) &&
                newFeedInfo.topic == oldFeedInfo?.topic && !mediaChange){
                view.finish()
                return
            }

            showBackActionDialog()
            return
        }

        // For a new post the draft counts as empty only when title and content both fail hasValue
        // and no media is attached.
        if(!newFeedInfo.title.hasValue() && !newFeedInfo.content.hasValue() && selectMediaList.isNullOrEmpty()){
            view.finish()
            return
        }

        showBackActionDialog()
    }

    private fun showBackActionDialog(){
        view.showActionListDialog(backActionTitle,
            object : ActionListSheetDialog.OnItemClickListener {
                override fun itemClick(position: Int) {
                    when (position) {
                        0 -> save()
                        else -> view.finish()
                    }
                }
            })
    }

    /**
     * Allows either one video or up to nine images. For example, with 4 images chosen the picker
     * opens with maxSize 5; with 9 images it shows the photo-limit toast and does not open.
     */
    override fun addImage(activity: FragmentActivity) {
        if (mediaType == 3) {
            if (selectMediaList.isNotEmpty()) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_asset_maxVideoCount))
                return
            }
        }

        if (selectMediaList.size == 9) {
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_asset_maxPhotoCount))
            return
        }

        val config = ImageSelectorConfig()
        // Videos are offered only while mediaType is null or 0; once images exist the picker is
        // limited to images.
        if (mediaType == null || mediaType == 0) {
            config.needVideo = true
        } else if (mediaType == 1) {
            config.needVideo = false
        }
        config.maxSize = 9 - selectMediaList.size
        config.create(activity, IMAGE_SELECTOR)
    }

    /**
     * A null id clears the topic.
     */
    override fun onTopicSelect(id: String?) {
        newFeedInfo.topic = id
        view.displayTopic(newFeedInfo.topic)
    }

    /**
     * An empty resource_id clears the reference. Otherwise tag-like markup is stripped from the
     * title before the resource is stored, so "<b>Song</b>" becomes "Song". The passed
     * resourceInfo is changed in place.
     */
    override fun onOpusSelect(resourceInfo: ResourceInfo) {
        if (resourceInfo.resource_id.isNullOrEmpty()) {
            newFeedInfo.ref_resource = null
            view.displayOpus(null)
        } else {
            resourceInfo.resource_title = resourceInfo.resource_title.replace("<(\\S*?)[^>]*>.*?|<.*? />".toRegex(), "")
            newFeedInfo.ref_resource = resourceInfo
            view.displayOpus(resourceInfo.resource_title)
        }
    }

    /**
     * The list shown depends on the item's mediaType. The listener acts on the same info object
     * that is held in selectMediaList.
     */
    override fun onImageClick(info: LocalMediaInfo, activity: Activity) {
        view.showActionListDialog(
            if (info.mediaType == 3)
                videoClickTitle
            else
                imageClickTitle,
            object : ActionListSheetDialog.OnItemClickListener {
                override fun itemClick(position: Int) {
                    if (info.mediaType == 3) {
                        when (position) {
                            0 -> {
                                //预览视频
                                val intent =
                                    Intent(activity, MediaSelectorVideoPlayActivity::class.java)
                                intent.putExtra("data", info)
                                activity.startActivity(intent)
                            }
                            1 -> {
                                //删除
                                selectMediaList.remove(info)
                                mediaChange = true
                                view.displayImageList(selectMediaList)
                                // Clearing mediaType when the list becomes empty lets addImage
                                // offer videos again.
                                if (selectMediaList.isEmpty()) {
                                    mediaType = null
                                }
                            }
                            else -> {
                                return
                            }
                        }
                        return
                    }

                    when (position) {
                        0 -> {
                            //编辑图片
                            editImage = info
                            val filePath = if (info.url.startsWith("content://")) {
                                val uri = MediaUtil.getMediaPath(
                                    activity,
                                    Uri.parse(info.url)
                                )
                                if (!uri.isNullOrEmpty()) {
                                    File(uri)
                                } else {
                                    null
                                }
                            } else {
                                File(info.url)
                            }
                            if (filePath != null && filePath.exists()) {
                                IntentUtils.startImageCropActivity(
                                    activity,
                                    filePath.path,
                                    IMAGE_CROP
                                )
                            } else {
                                view.displayToast("獲取圖片錯誤")
                            }
                        }
                        else -> {
                            //删除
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
     * Receives the results of the three screens opened by this presenter.
     */
    override fun onActivityResult(requestCode: Int, data: Intent) {
        if (requestCode == IMAGE_SELECTOR) {
            val result = data.getParcelableArrayListExtra<LocalMediaInfo>("data")!!
            // New picks are appended to the existing list, and mediaType is then taken from the
            // first item in the list.
            selectMediaList.addAll(result)
            if (selectMediaList.isNotEmpty()) {
                mediaType = selectMediaList[0].mediaType
                view.displayImageList(selectMediaList)
                mediaChange = true
            }
        } else if (requestCode == IMAGE_CROP) {
            val uri = data.getStringExtra("cropUri")!!
            val width = data.getIntExtra("cropWidth", 0)
            val height = data.getIntExtra("cropHeight", 0)
            // editImage is the same object held in the list, so changing its fields and refreshing
            // the list shows the crop. attachment_id is blanked along with the new crop url and
            // size.
            if (editImage != null) {
                editImage?.handleUrl = uri
                editImage?.handleWidth = width
                editImage?.handleHeight = height
                editImage?.attachment_id = ""
                view.displayImageList(selectMediaList)
                mediaChange = true
            }
        } else if (requestCode == LOCATION_CODE) {
            val address = data.getStringExtra("resultPlace")
            val latitude = data.getDoubleExtra("latitude", 0.0)
            val longitude = data.getDoubleExtra("longitude", 0.0)

            // A missing or empty place clears the location. Otherwise the coordinates are stored
            // as strings, defaulting to "0.0" when absent. The view receives the address even when
            // it is null.
            if (address.isNullOrEmpty()) {
                newFeedInfo.location = null
            } else {
                val locationInfo = LocationInfo(address,
                    LocationInfo.LocationDetail(
                        latitude.toString(),
                        longitude.toString())
                )
                newFeedInfo.location = locationInfo
            }
            view.displayLocation(address)
        }
    }

    /**
     * 保存
     */
    private fun save() {
        // Follows the same flow as submit, but goes through saveFeed and shows the save toasts; it
        // is reached only from position 0 of the back dialog.
        val disposable = provider.saveFeed(newFeedInfo, selectMediaList,
            object : BaseProvider.RequestListener2<Boolean> {
                override fun onSuccess(data: Boolean) {
                    view.displayToast(LanguageUtils.getInstance().getString(R.string.feeds_save_success))
                    view.actionSuccess()
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    view.displayToast(LanguageUtils.getInstance().getString(R.string.feeds_save_fail))
                    view.submitFail()
                }

            })
        compositeDisposable.add(disposable)
    }

    /**
     * Once disposed, the CompositeDisposable immediately disposes anything added to it later, so a
     * submit or save made after this does not keep its request alive.
     */
    override fun cancelTask() {
        compositeDisposable.dispose()
    }

}
