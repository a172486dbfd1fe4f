/*
 * Lets the user pick photos and videos from the device's media, or capture new ones with the
 * camera, and hands the checked items back to the caller. Once storage permission is granted, the
 * media list is loaded on the IO dispatcher into ImageSelectorModel and shown in a three-column
 * grid, with an album list that swaps the grid's contents. Captures write to a target prepared
 * beforehand and remembered in the save fields, which onActivityResult reads to add a pre-checked
 * LocalMediaInfo and then clears. The preview screen shares the selection through
 * ImageSelectorModel.cacheSelectImageList, filled before launch and read back on return. The
 * confirm button returns the checked list as the "data" extra and finishes.
 */
package com.tortemex.newvideo.imageselector

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.imageselector.adapter.LocalAlbumAdapter
import com.tortemex.newvideo.imageselector.adapter.LocalImageGridAdapter
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.imageselector.model.ImageSelectorModel
import com.tortemex.newvideo.imageselector.model.LocalAlbumInfo
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.imageselector.view.AnimationImageView
import com.tortemex.newvideo.utils.FileUtils
import com.tortemex.newvideo.utils.PermissionsCompat
import com.tortemex.newvideo.utils.safeLaunch
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Serves as click listener for both adapters and as its own coroutine scope through MainScope,
 * which onDestroy cancels together with the camera permission subscription.
 */
class ImageSelectorActivity : BaseFragmentActivity(), LocalImageGridAdapter.ItemClickListener, LocalAlbumAdapter.ItemClickListener, CoroutineScope by MainScope() {

    /**
     * Set only on Android Q and later, where the video goes into a MediaStore row; when non-null,
     * the result handler reads metadata from it and uses it as the item url instead of the file
     * path.
     */
    private var saveVideoUriQ: Uri? = null
    /**
     * Path the video result handler checks for existence and takes the file name from; cleared
     * after a successful video result.
     */
    private var saveVideoPath: String? = null
    /**
     * Set only on Android Q and later from the MediaStore insert; when non-null it becomes the
     * photo item's url, otherwise the file path is used.
     */
    private var savePhotoUriQ: Uri? = null
    /**
     * Millisecond timestamp plus ".jpg"; the photo result handler looks the file up by this name
     * in the public image folder and returns early when it is null or empty.
     */
    private var savePhotoName: String? = null


    private lateinit var lyTopBar: RelativeLayout

    private lateinit var ivBack: ImageView
    private lateinit var ly_album_select: LinearLayout

    private lateinit var tv_album: TextView
    private lateinit var iv_album: ImageView
    private lateinit var tvRightTitle: TextView
    private lateinit var ivRight: AnimationImageView

    private lateinit var imageListView: RecyclerView
    private lateinit var albumListView: RecyclerView

    private lateinit var albumAdapter: LocalAlbumAdapter
    private lateinit var imageAdapter: LocalImageGridAdapter

    /**
     * Kept so onDestroy can dispose the pending permission request; each camera request replaces
     * it.
     */
    private var cameraDisposable: Disposable? = null

    /**
     * Tells onActivityResult which launched screen is returning: app settings, video capture,
     * photo capture or preview.
     */
    companion object {
        private const val SetPermissionRequestCode = 99
        private const val VideoRequestCode = 100
        private const val CameraRequestCode = 101
        private const val OpenPreviewCode = 102
    }


    /**
     * bindListener must run after bindData, because it registers listeners on the lateinit
     * adapters that bindData creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_selector_main)
        setStatusBarDark()
        setDarkNavigationBar()
        bindView()
        bindData()
        bindListener()
    }

    private fun bindView() {
        lyTopBar = findViewById(R.id.lyTopBar)

        ivBack = findViewById(R.id.ivBack)
        ly_album_select = findViewById(R.id.ly_album_select)

        tv_album = findViewById(R.id.tv_album)
        iv_album = findViewById(R.id.iv_album)
        tvRightTitle = findViewById(R.id.tvRightTitle)
        ivRight = findViewById(R.id.ivRight)

        imageListView = findViewById(R.id.imageListView)
        albumListView = findViewById(R.id.albumListView)

        // Stays disabled until onCheckBoxClick sees at least one checked item.
        tvRightTitle.isEnabled = false
        imageListView.layoutManager = GridLayoutManager(this, 3)
        // Three matches the grid's span count; the 8dp gap is converted to pixels for the
        // decoration.
        imageListView.addItemDecoration(GridSpacingItemDecoration(3, DisplayUtils.convertDipToPixel(8f)))
        albumListView.layoutManager = LinearLayoutManager(this)
    }

    private fun bindData() {
        albumAdapter = LocalAlbumAdapter()
        albumListView.adapter = albumAdapter

        imageAdapter = LocalImageGridAdapter(ImageSelectorConfig.getConfig())
        imageListView.adapter = imageAdapter
        // On denial the dialog cannot be cancelled, so the user either opens the app's settings
        // page, rechecked under SetPermissionRequestCode, or closes this screen.
        PermissionsCompat.requestImage(this, { granted ->
            if (granted) {
                loadAllImage()
            } else {
                var dialog = ConfirmBottomDialog.Builder().setTitle(LanguageUtils.getInstance().getString(R.string.alert_permission_image_select_storage))
                        .setPositiveText(LanguageUtils.getInstance().getString(R.string.to_setting))
                        .setPositiveListener {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivityForResult(intent, SetPermissionRequestCode)
                        }
                        .setCancleable(false)
                        .setNegativeText(LanguageUtils.getInstance().getString(R.string.common_cancel)).setNegativeListener { finish() }.create()
                dialog.show(supportFragmentManager, "default_language")
            }
        })
    }

    private fun bindListener() {
        // Opening the album list hides back and confirm and turns the arrow to 90 degrees; closing
        // restores them and turns it to 270, the same state onAlbumClick leaves.
        ly_album_select.setOnClickListener {
            if (albumListView.isVisible) {
                albumListView.visibility = View.GONE
                ivBack.visibility = View.VISIBLE
                tvRightTitle.visibility = View.VISIBLE
                iv_album.animate().rotation(270f)
            } else {
                albumListView.visibility = View.VISIBLE
                ivBack.visibility = View.GONE
                tvRightTitle.visibility = View.GONE
                iv_album.animate().rotation(90f)
            }
        }
        ivBack.setOnClickListener { finish() }

        albumAdapter.setClickListener(this)
        imageAdapter.setClickListener(this)

        tvRightTitle.setOnClickListener { rightClick() }
    }

    /**
     * The media query runs on the IO dispatcher; the grid and album list are updated back on the
     * calling context, and the albums are read from the model only after the load returns.
     */
    private fun loadAllImage() = safeLaunch {
        val list = withContext(Dispatchers.IO) { ImageSelectorModel.loadAllImage(baseContext) }
        imageAdapter.updateImageList(list)

        albumAdapter.update(ImageSelectorModel.getAllAlbumInfo())
    }

    private fun rightClick() {
        sendResult()
    }

    /**
     * callBack runs only when CAMERA is granted; a denial or an error in the request shows the
     * same toast.
     */
    private fun requestCameraPermission(callBack: () -> Unit) {
        val observable = RxPermissions(this).request(Manifest.permission.CAMERA)

        cameraDisposable = observable.subscribe({ granted ->
            if (granted) {
                callBack()
            } else {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_permission_sharefailneedcamera))
            }
        }, { e ->
            e.printStackTrace()
            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_permission_sharefailneedcamera))
        })
    }

    override fun addPicClick() {
        val config = ImageSelectorConfig.getConfig()
        requestCameraPermission {
            // The folder is created before any file Uri is built inside it.
            if (!config.cameraSaveFolder.exists()) {
                config.cameraSaveFolder.mkdirs()
            }
            savePhotoName = "${System.currentTimeMillis()}.jpg"

            // On Q and later a MediaStore row is inserted and the camera writes into it; older
            // versions get a file Uri from FileUtils.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG")
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, savePhotoName)
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/elnonor")
                val insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                savePhotoUriQ = insert
                insert
            } else {
                FileUtils.getFileUri(File(config.cameraSaveFolder, savePhotoName!!), this)
            }
            // If the insert returns null, no camera screen is started.
            uri?.let {
                val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(imageCaptureIntent, CameraRequestCode)
            }

        }
    }

    override fun addVideoClick() {
        val config = ImageSelectorConfig.getConfig()
        // Same flow as the photo capture, but the video target also records a path for the
        // existence check on return.
        requestCameraPermission {
            if (!config.cameraSaveFolder.exists()) {
                config.cameraSaveFolder.mkdirs()
            }
            val videoName = "${System.currentTimeMillis()}.mp4"
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4")
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, videoName)
                values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, "Movies/elnonor")
                val insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                saveVideoUriQ = insert
                // On Q the file is written through MediaStore, so this path is built from the
                // public video folder and the same name only for the existence check and file
                // name.
                saveVideoPath = "${FileUtils.getPublicVideoFolder().path}/${videoName}"
                insert
            } else {
                val file = File(config.cameraSaveFolder, videoName)
                saveVideoPath = file.path
                FileUtils.getFileUri(file, this)
            }
            uri?.let {
                val captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // The capture app is asked to stop at 180 seconds.
                captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 180)
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                startActivityForResult(captureIntent, VideoRequestCode)
            }
        }
    }

    /**
     * The checked list is stored in the model before launch because the preview reads and edits it
     * there; the result handler copies it back.
     */
    override fun imageClick(position: Int) {
        ImageSelectorModel.cacheSelectImageList = imageAdapter.getClickImageList()
        var intent = Intent(this, MediaSelectorPreViewActivity::class.java);
        intent.putExtra("currentItem", position)
        startActivityForResult(intent, OpenPreviewCode)
    }

    /**
     * Also called after the preview returns; for example 3 checked items give the label followed
     * by "(3)", while 0 gives the bare label and disables the button.
     */
    override fun onCheckBoxClick() {
        var clickCount = imageAdapter.getClickImageList().size
        tvRightTitle.isEnabled = clickCount > 0
        if (clickCount == 0) {
            tvRightTitle.text = getLocalString(R.string.login_avatarselector_next)
        } else {
            tvRightTitle.text = getLocalString(R.string.login_avatarselector_next) + "(" + clickCount + ")"
        }
    }

    /**
     * Replaces the grid with that album's items, and puts the top bar into the closed-list state.
     */
    override fun onAlbumClick(localAlbumInfo: LocalAlbumInfo) {
        imageAdapter.updateImageList(ImageSelectorModel.getDataForAlbum(localAlbumInfo.albumName))
        albumListView.visibility = View.GONE
        tv_album.text = localAlbumInfo.albumName
        ivBack.visibility = View.VISIBLE
        tvRightTitle.visibility = View.VISIBLE
        iv_album.animate().rotation(270f)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Separate from the chain below: after returning from settings, loads the media if
        // permission is now granted, otherwise closes the screen.
        if (requestCode == SetPermissionRequestCode) {
            if (PermissionsCompat.checkImagePermission(this)) {
                loadAllImage()
            } else {
                finish()
            }
        }
        // Only a successful capture is handled; other result codes leave the saved name and Uri as
        // they were.
        if (requestCode == CameraRequestCode && resultCode == Activity.RESULT_OK) {
            Log.d("onActivityResult", "data")
            if (savePhotoName.isNullOrEmpty()) return
            val photoFile = File(FileUtils.getPublicImageFolder(), savePhotoName!!)
            if (photoFile.exists()) {
                val localMediaInfo = LocalMediaInfo()
                // A MediaStore Uri, when present, is preferred as the url over the file path.
                if (savePhotoUriQ != null) {
                    localMediaInfo.url = savePhotoUriQ!!.toString()
                } else {
                    localMediaInfo.url = photoFile.path
                }
                localMediaInfo.mediaType = 1
                localMediaInfo.fileName = photoFile.name
                // The new capture is added to the model and to the grid already checked.
                localMediaInfo.isCheck = true
                ImageSelectorModel.addLocalImage(localMediaInfo)
                imageAdapter.addSelectMediaItem(localMediaInfo)
                //通知媒体库更新
                MediaScannerConnection.scanFile(this, arrayOf(localMediaInfo.url), null, null)
            }
            savePhotoUriQ = null
            savePhotoName = null
        } else if (requestCode == OpenPreviewCode) {
            imageAdapter.setClickImageList(ImageSelectorModel.cacheSelectImageList)
            onCheckBoxClick()

        } else if (requestCode == VideoRequestCode && resultCode == Activity.RESULT_OK) {
            if (saveVideoPath.isNullOrEmpty()) return
            val videoFile = File(saveVideoPath!!)
            if (videoFile.exists()) {
                val retriever = MediaMetadataRetriever();
                val localMediaInfo = LocalMediaInfo()
                if (saveVideoUriQ != null) {
                    // Metadata is read through the MediaStore Uri on Q and later, else through a
                    // file Uri for the saved path.
                    retriever.setDataSource(this, saveVideoUriQ!!)
                    localMediaInfo.url = saveVideoUriQ!!.toString()
                } else {
                    retriever.setDataSource(this, FileUtils.getFileUri(videoFile, this))
                    localMediaInfo.url = videoFile.path
                }
                // Duration is reported in milliseconds and stored in seconds, for example "12500"
                // becomes 12.5; a missing or non-numeric value leaves the duration unset.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDoubleOrNull()?.let { localMediaInfo.duration = it / 1000 }
                // Released right after the duration is read, before the item is built.
                retriever.release()

                localMediaInfo.mediaType = 3
                localMediaInfo.fileName = videoFile.name
                localMediaInfo.isCheck = true
                ImageSelectorModel.addLocalImage(localMediaInfo)
                imageAdapter.addSelectMediaItem(localMediaInfo)
                //通知媒体库更新
                MediaScannerConnection.scanFile(this, arrayOf(localMediaInfo.url), null, null)
            }
            // Cleared so a later capture cannot reuse this path or Uri.
            saveVideoPath = null
            saveVideoUriQ = null
        }
    }

    private fun sendResult() {
        val intent = Intent()

        // The caller receives the checked items as a parcelable list under "data".
        intent.putParcelableArrayListExtra("data", imageAdapter.getClickImageList())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the pending camera request, so its callback cannot start a capture after
        // destruction; cancel() then cancels the MainScope.
        cameraDisposable?.dispose()
        cancel()
    }
}
