/*
 * Shows the image named by the "imagePath" extra in a crop view with rotation turned off, where
 * the user moves and zooms it behind a fixed crop frame. bindData loads the image and picks the
 * frame: a circle or a wide rectangle, drawn by overLapView and applied to cropImageView. Tapping
 * the right title crops to a JPEG in the cache image folder and returns its file path as
 * "cropImageUrl" with RESULT_OK. On failure it shows a toast and finishes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.tortemex.newvideo.imageselector.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.utils.FileUtils
import com.tortemex.newvideo.widget.CropOverLapView
import com.elrerex.subtitle.utils.Log
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import java.io.File

/**
 * 图片裁剪界面
 */
class CropActivity : BaseFragmentActivity() {

    private lateinit var lyTopBar: RelativeLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvRightTitle: TextView
    private lateinit var cropImageView: GestureCropImageView

    private lateinit var compressFolder: File

    private lateinit var overLapView: CropOverLapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableResponseOnSkinChanging(false)
        setContentView(R.layout.activity_crop)
        setStatusBarDark()
        setDarkNavigationBar()
        lyTopBar = findViewById(R.id.lyTopBar)
        ivBack = findViewById(R.id.ivBack)
        tvTitle = findViewById(R.id.tvTitle)
        tvRightTitle = findViewById(R.id.tvRightTitle)
        cropImageView = findViewById(R.id.cropImageView)
        overLapView = findViewById(R.id.overLapView)
        ivBack.setOnClickListener {
            finish()
        }
        cropImageView.isRotateEnabled = false
        bindData()
        bindListener()
    }

    /**
     * 绑定数据
     */
    private fun bindData() {
        tvTitle.text = intent.getStringExtra("title")
        // The cache folder must be non-null or this throws; mkdir creates only its last level.
        compressFolder = FileUtils.getCacheImageFolder()!!
        if (!compressFolder.exists()) {
            compressFolder.mkdir()
        }
        val path = intent.getStringExtra("imagePath")!!
        // Naming the output by the current milliseconds gives each crop a new file instead of
        // overwriting an earlier one.
        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = File(compressFolder, fileName)
        if (path.startsWith("content://")) {
            cropImageView.setImageUri(Uri.parse(path), Uri.fromFile(file))
        } else {
            cropImageView.setImageUri(Uri.fromFile(File(path)), Uri.fromFile(file))
        }
        // This waits 500 ms so the view's width and height are read after layout rather than as
        // zero.
        cropImageView.postDelayed({
            val centerX = cropImageView.width / 2
            val centerY = cropImageView.height / 2
            val isCircleCrop = intent.getBooleanExtra("isCircleCrop", false)
            if (isCircleCrop) {
                val outMaxWidthPx = intent.getIntExtra("outMaxWidthPx", 250)
                // The radius is half the screen width, so the circle spans the full width; on a
                // 1080 px screen it is 540 px around the view's centre.
                val cropRadius = resources.displayMetrics.widthPixels / 2
                val cropRect = RectF(centerX - cropRadius.toFloat(), centerY - cropRadius.toFloat(), centerX + cropRadius.toFloat(), centerY + cropRadius.toFloat())
                overLapView.setCircleRadius(cropRadius)
                overLapView.invalidate()
                cropImageView.setCropRect(cropRect)
                // The circular result is capped at a square of outMaxWidthPx, 250 by default.
                cropImageView.setMaxResultImageSizeX(outMaxWidthPx)
                cropImageView.setMaxResultImageSizeY(outMaxWidthPx)
            } else {
                val outMaxWidthPx = intent.getIntExtra("outMaxWidthPx", 750)
                val outMaxHeightPx = intent.getIntExtra("outMaxHeightPx", 320)
                val cropWidth = resources.displayMetrics.widthPixels.toFloat()
                // The real crop frame is width × 280/375 tall and the overlay's display frame is
                // width × 160/375; on a 1080 px screen that is 806.4 px versus 460.8 px. Only the
                // taller frame reaches cropImageView.
                val cropHeight = resources.displayMetrics.widthPixels.toFloat() * 280f / 375F
                val cropRect = RectF(centerX - cropWidth / 2, centerY - cropHeight / 2, centerX + cropWidth / 2, centerY + cropHeight / 2)
                val displayCropWidth = resources.displayMetrics.widthPixels.toFloat()
                val displayCropHeight = resources.displayMetrics.widthPixels.toFloat() * 160f / 375F
                val displayCropRect = RectF(centerX - displayCropWidth / 2, centerY - displayCropHeight / 2, centerX + displayCropWidth / 2, centerY + displayCropHeight / 2)
                overLapView.setCropRect(cropRect)
                overLapView.setDisplayCropRect(displayCropRect)
                overLapView.invalidate()
                cropImageView.setCropRect(cropRect)
                cropImageView.setMaxResultImageSizeX(outMaxWidthPx)
                // The output is capped at outMaxWidthPx × outMaxHeightPx, 750 × 320 by default.
                cropImageView.setMaxResultImageSizeY(outMaxHeightPx)
            }
        }, 500)

    }

    /**
     * 绑定监听
     */
    private fun bindListener() {
        tvRightTitle.setOnClickListener {
            cropAndSaveImage()
        }
    }

    /**
     * 裁剪并保存图片
     */
    private fun cropAndSaveImage() {
        // JPEG at quality 100, written to the file chosen in bindData.
        cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                Log.d("cropImageView  imageWidth:$imageWidth,imageHeight:$imageHeight path:${resultUri.path}")
                val intent = Intent()
                // This returns the plain file path of the result Uri, not the Uri string.
                intent.putExtra("cropImageUrl", resultUri.path)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onCropFailure(throwable: Throwable) {
                Log.d("cropImageView onCropFailure")
                ToastUtils.getInstance().showShortToast(R.string.toast_login_cropfail.getLocalString())
                finish()
            }
        })
    }
}
