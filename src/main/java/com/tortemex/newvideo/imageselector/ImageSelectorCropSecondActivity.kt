/*
 * Lets the user crop one image file to a fixed 1:1, 3:4 or 4:3 frame and returns the saved crop to
 * the caller. onCreate binds views, wires click listeners and then loads the image named by the
 * "url" extra into a uCrop view, writing into a new JPEG under the configured crop folder. Loading
 * preselects a ratio from the image's own dimensions by clicking that ratio's button. The finish
 * button asks uCrop to crop and save, then hands the file path and size back as the activity
 * result.
 */
package com.tortemex.newvideo.imageselector

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.imageselector.model.ImageSelectorConfig
import com.tortemex.newvideo.utils.FileUtils
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.UCropView

import java.io.File

class ImageSelectorCropSecondActivity : BaseFragmentActivity() {
    private lateinit var lyTopBar: RelativeLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvRight: TextView

    private lateinit var uiCropView: UCropView

    private lateinit var lyActionBottom: RelativeLayout
    private lateinit var btRadio34: TextView
    private lateinit var btRadio11: TextView
    private lateinit var btRadio43: TextView

    private lateinit var mGestureCropImageView: GestureCropImageView
    private lateinit var mViewOverlay: OverlayView

    /**
     * bindListener must run before bindData, because bindData selects a ratio through performClick
     * and that click only has an effect once the listeners are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_selector_crop_second)
        setStatusBarDark()
        setDarkNavigationBar()
        bindView()
        bindListener()
        bindData()
    }

    /**
     * The dark navigation bar is set again on every start, not only at creation.
     */
    override fun onStart() {
        super.onStart()
        setDarkNavigationBar()
    }

    private fun bindView() {
        lyTopBar = findViewById(R.id.lyTopBar)
        ivBack = findViewById(R.id.ivBack)
        tvRight = findViewById(R.id.tvRight)
        uiCropView = findViewById(R.id.uiCropView)

        lyActionBottom = findViewById(R.id.lyActionBottom)
        btRadio34 = findViewById(R.id.btRadio34)
        btRadio11 = findViewById(R.id.btRadio11)
        btRadio43 = findViewById(R.id.btRadio43)


        tvRight.text = R.string.login_avatarselector_finish.getLocalString()
        mGestureCropImageView = uiCropView.cropImageView
        mViewOverlay = uiCropView.overlayView

        // The crop frame stays hidden and finishing stays disabled until a ratio button is
        // clicked, and rotation gestures are off, so only zoom and pan change the crop.
        mGestureCropImageView.setPadding(0,0,0,0)
        mViewOverlay.setPadding(0,0,0,0)
        mViewOverlay.setShowCropGrid(false)
        mViewOverlay.visibility = View.GONE
        mGestureCropImageView.isRotateEnabled = false
        tvRight.isEnabled = false
    }


    private fun bindData() {
        // With inJustDecodeBounds set, decodeFile reads only the pixel width and height into the
        // options and returns no bitmap.
        val url = intent.getStringExtra("url")
        val op = BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, op);
        val height = op.outHeight;
        val width = op.outWidth;
        val config = ImageSelectorConfig.getConfig()

        val cropSaveFolder = config.cropSaveFolder
        // The crop is written into this folder, which nothing else may have made yet.
        cropSaveFolder.mkdirs()
        // The name comes from the current time in milliseconds, so each crop gets its own file,
        // such as "1700000000000.jpg".
        val cropSaveFile = File(cropSaveFolder, System.currentTimeMillis().toString() + ".jpg")
        // A missing "url" extra fails here with a NullPointerException from the non-null
        // assertion.
        val sourceUri = FileUtils.getFileUri(File(url!!), this)
        mGestureCropImageView.setImageUri(
            sourceUri, Uri.fromFile(cropSaveFile)
        )
        // These limits from the config cap the pixel size of the saved crop.
        mGestureCropImageView.setMaxResultImageSizeY(config.maxCropSizeY)
        mGestureCropImageView.setMaxResultImageSizeX(config.maxCropSizeX)
        // Preselect the ratio that matches the source image's orientation
        if (height == width) {
            this.btRadio11.performClick()
        } else if (height > width) {
            this.btRadio34.performClick()
        } else {
            this.btRadio43.performClick()
        }
    }

    private fun bindListener() {
        this.ivBack.setOnClickListener {
            this.finish()
        }
        this.tvRight.setOnClickListener {
            cropAndSave()
        }
        // Every ratio handler styles its own button as selected and the other two as unselected,
        // enables finishing, shows the crop frame and applies its ratio.
        this.btRadio11.setOnClickListener {
            btRadio11.setTextColor(ContextCompat.getColor(this, R.color.white))
            btRadio11.setBackgroundResource(R.drawable.bg_unfollow_video_detail)
            btRadio34.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
            btRadio34.setBackgroundResource(R.drawable.bg_follow_video_detail)
            btRadio43.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
            btRadio43.setBackgroundResource(R.drawable.bg_follow_video_detail)
            tvRight.isEnabled = true
            mViewOverlay.setVisibility(View.VISIBLE)
            // The target ratio is width over height, here 1.0.
            mGestureCropImageView.targetAspectRatio = 1.0f
            // Refits the image after the frame changes shape, so the image still covers the whole
            // new crop area.
            mGestureCropImageView.setImageToWrapCropBounds()
        }
        this.btRadio34.setOnClickListener {
            btRadio11.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
            btRadio11.setBackgroundResource(R.drawable.bg_follow_video_detail)
            btRadio34.setTextColor(ContextCompat.getColor(this, R.color.white))
            btRadio34.setBackgroundResource(R.drawable.bg_unfollow_video_detail)
            btRadio43.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
            btRadio43.setBackgroundResource(R.drawable.bg_follow_video_detail)
            tvRight.isEnabled = true
            mViewOverlay.setVisibility(View.VISIBLE)
            // 3 wide by 4 high gives 0.75, a portrait frame.
            mGestureCropImageView.targetAspectRatio = 3f / 4

            mGestureCropImageView.setImageToWrapCropBounds()
        }
        this.btRadio43.setOnClickListener {
            btRadio11.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
            btRadio11.setBackgroundResource(R.drawable.bg_follow_video_detail)
            btRadio34.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
            btRadio34.setBackgroundResource(R.drawable.bg_follow_video_detail)
            btRadio43.setTextColor(ContextCompat.getColor(this, R.color.white))
            btRadio43.setBackgroundResource(R.drawable.bg_unfollow_video_detail)
            tvRight.isEnabled = true
            mViewOverlay.setVisibility(View.VISIBLE)
            // 4 wide by 3 high gives about 1.333, a landscape frame.
            mGestureCropImageView.targetAspectRatio = 4f / 3
            mGestureCropImageView.setImageToWrapCropBounds()
        }
    }


    private fun cropAndSave() {
        // The crop is saved as JPEG at quality 100 to the output URI set in bindData, and the
        // result arrives through the callback.
        mGestureCropImageView.cropAndSaveImage(
            Bitmap.CompressFormat.JPEG, 100,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    // The caller gets the saved file's path as a string under "cropUri", along
                    // with the crop's pixel width and height.
                    val intent = Intent()
                    intent.putExtra("cropUri",resultUri.path)
                    intent.putExtra("cropWidth",imageWidth)
                    intent.putExtra("cropHeight",imageHeight)
                    setResult(Activity.RESULT_OK,intent)
                    this@ImageSelectorCropSecondActivity.finish()
                }

                // On failure only a toast is shown and the activity stays open, so the user can
                // press finish again.
                override fun onCropFailure(t: Throwable) {
                    ToastUtils.getInstance().showShortToast(R.string.toast_login_cropfail.getLocalString())
                }

            }
        )
    }
}
