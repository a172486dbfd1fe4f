/*
 * Screen that crops the image at the "imagePath" extra with uCrop's GestureCropImageView and
 * returns the saved file's path to the caller. bindData first points the view at the source and at
 * a new JPEG in the cache, then waits before fixing the crop frame: either a circle or a wide
 * rectangle, chosen by "isCircleCrop". The same rectangle goes to both the view and the
 * CropOverLapView overlay. Tapping the right title runs cropAndSaveImage, which finishes with
 * RESULT_OK and "cropImageUrl" on success, or shows a toast and finishes on failure.
 */
package com.tortemex.newvideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tortemex.newvideo.R
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.widget.CropOverLapView
import com.elrerex.subtitle.utils.Log
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView

import java.io.File

class CropActivity : BaseFragmentActivity() {

    /**
     * Cache subfolder that holds every cropped output file. It is set in bindData before any crop
     * can run.
     */
    private lateinit var compressFolder: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableResponseOnSkinChanging(false)
        setContentView(R.layout.activity_crop)
        setStatusBarLight(ContextCompat.getColor(this, R.color.color_background_card_dark))
        setDarkNavigationBar()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        // Only pan and zoom are allowed, so the image cannot be turned away from the fixed frame.
        findViewById<GestureCropImageView>(R.id.cropImageView).isRotateEnabled = false
        bindData()
        bindListener()
    }

    private fun bindData() {
        val title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tvTitle).text = title

        // 创建目标Uri
        compressFolder = File(cacheDir, "compressFolder")
        // mkdir, not mkdirs, is enough because cacheDir already exists.
        if (!compressFolder.exists()) {
            compressFolder.mkdir()
        }
        val imagePath = intent.getStringExtra("imagePath")
        // A millisecond timestamp names each output, so repeated crops in the same folder get
        // different files.
        val destinationFile = File(compressFolder, System.currentTimeMillis().toString() + ".jpg")
        findViewById<GestureCropImageView>(R.id.cropImageView)
            .setImageUri(Uri.fromFile(File(imagePath)), Uri.fromFile(destinationFile))

        // The crop rectangle is centred on the view's measured size. Before layout, width and
        // height read as 0, so the setup waits 500 ms instead of running at once.
        findViewById<GestureCropImageView>(R.id.cropImageView).postDelayed({
            val centerX = findViewById<GestureCropImageView>(R.id.cropImageView).width / 2
            val centerY = findViewById<GestureCropImageView>(R.id.cropImageView).height / 2
            val isCircleCrop = intent.getBooleanExtra("isCircleCrop", false)
            if (isCircleCrop) {
                val maxSize = intent.getIntExtra("outMaxWidthPx", 250)
                // Half the screen width serves as both the circle radius and the half-side of the
                // square crop. For example, on a 1080 px screen cropSize is 540, giving a
                // 1080×1080 square around the centre.
                val cropSize = resources.displayMetrics.widthPixels / 2
                val cropRect =
                    RectF(
                        (centerX - cropSize).toFloat(),
                        (centerY - cropSize).toFloat(),
                        (centerX + cropSize).toFloat(),
                        (centerY + cropSize).toFloat()
                    )
                findViewById<CropOverLapView>(R.id.overLapView).setCircleRadius(cropSize)
                findViewById<CropOverLapView>(R.id.overLapView).invalidate()
                findViewById<GestureCropImageView>(R.id.cropImageView).setCropRect(cropRect)
                // The output is capped at outMaxWidthPx on both axes (default 250), which keeps
                // the circle result square.
                findViewById<GestureCropImageView>(R.id.cropImageView).setMaxResultImageSizeX(maxSize)
                findViewById<GestureCropImageView>(R.id.cropImageView).setMaxResultImageSizeY(maxSize)
            } else {
                val outMaxWidthPx = intent.getIntExtra("outMaxWidthPx", 750)
                val outMaxHeightPx = intent.getIntExtra("outMaxHeightPx", 320)
                val wHalf = resources.displayMetrics.widthPixels.toFloat() / 2
                // The crop height keeps a 375:280 ratio to the screen width. On a 1080 px screen
                // hHalf is 1080*280/375/2 = 403.2, so the crop is 1080×806.4.
                val hHalf = resources.displayMetrics.widthPixels * 280f / 375 / 2
                val cropRect =
                    RectF(centerX - wHalf, centerY - hHalf, centerX + wHalf, centerY + hHalf)

                // A second, shorter band at 375:160 is only passed to the overlay as its display
                // rect. At 1080 px it is 460.8 px tall, while the real crop still uses the 806.4
                // px rectangle.
                val hHalf2 = resources.displayMetrics.widthPixels * 160f / 375 / 2
                val displayCropRect = RectF(
                    centerX - wHalf, centerY - hHalf2,
                    centerX + wHalf, centerY + hHalf2
                )

                findViewById<CropOverLapView>(R.id.overLapView).setCropRect(cropRect)
                findViewById<CropOverLapView>(R.id.overLapView).setDisplayCropRect(displayCropRect)
                findViewById<CropOverLapView>(R.id.overLapView).invalidate()
                // The crop itself is capped at outMaxWidthPx × outMaxHeightPx (defaults 750×320).
                findViewById<GestureCropImageView>(R.id.cropImageView).setCropRect(cropRect)
                findViewById<GestureCropImageView>(R.id.cropImageView)
                    .setMaxResultImageSizeX(outMaxWidthPx)
                findViewById<GestureCropImageView>(R.id.cropImageView)
                    .setMaxResultImageSizeY(outMaxHeightPx)
            }
        }, 500)

    }

    private fun bindListener() {
        findViewById<TextView>(R.id.tvRightTitle).setOnClickListener {
            cropAndSaveImage()
        }
    }

    private fun cropAndSaveImage() {
        // Saves the area inside the crop rect as a JPEG at quality 100 to the destination Uri
        // given in bindData.
        findViewById<GestureCropImageView>(R.id.cropImageView).cropAndSaveImage(
            Bitmap.CompressFormat.JPEG,
            100,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    Log.d("cropImageView  imageWidth:$imageWidth,imageHeight:$imageHeight path:${resultUri.path}")
                    val intent = Intent()
                    // The caller gets a plain file path, not the Uri.
                    intent.putExtra("cropImageUrl", resultUri.path)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onCropFailure(t: Throwable) {
                    Log.d("cropImageView onCropFailure")
                    ToastV2Utils.getInstance().showShortToast("裁剪失敗")
                    // No result is set here, so the caller receives the default cancelled result.
                    finish()
                }

            })
    }

}
