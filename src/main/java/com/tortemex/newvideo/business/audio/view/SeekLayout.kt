/*
 * Shows an audio seek bar with position and total-time labels, and sends the chosen position to
 * AudioPlayService when a drag ends. Callers feed playback state through updateDuration and
 * updateProgress. While the user drags, seekBarIsTouch blocks those progress updates, the thumb
 * and track switch to a pressed look, the labels hide and a SeekbarFloatTimePop bubble follows the
 * thumb. On release the normal look returns and the bubble is dismissed and dropped, so each drag
 * builds a fresh one.
 */
package com.tortemex.newvideo.business.audio.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.LayoutSeekBinding
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.videoplayer.utils.NiceUtil

import java.lang.reflect.Field

class SeekLayout : FrameLayout {

    /**
     * Inflating with attachToRoot true adds the seek layout as this FrameLayout's child. The first
     * access, from initListener in the constructor, triggers the inflation.
     */
    private val binding by lazy { LayoutSeekBinding.inflate(LayoutInflater.from(context), this, true) }


    private var floatTimePop: SeekbarFloatTimePop? = null //自定义时间气泡

    /**
     * The last value given to updateDuration. It is the seek bar maximum and the divisor for the
     * bubble's horizontal position.
     */
    private var duration: Int = 0

    /**
     * True from touch start until release. While it is set, updateProgress ignores calls, so
     * playback ticks do not move the thumb under the finger.
     */
    private var seekBarIsTouch = false


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initListener()
    }

    private fun initListener() {
        binding.seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    updateSeekbarFloatTimePop(progress, true)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekBarIsTouch = true
                updateSeekbarStyle(true)
                updateSeekbarFloatTimePop(seekBar.progress, true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val seekToPosition = seekBar.progress
                updateProgress(seekToPosition)
                AudioPlayService.seek(context, seekToPosition.toLong())
                seekBarIsTouch = false
                updateSeekbarStyle(false)
                updateSeekbarFloatTimePop(seekBar.progress, false)
            }

        })
    }

    fun updateProgress(progress: Int) {
        if (seekBarIsTouch) return
        binding.seek.progress = progress
        binding.tvPosition.text = NiceUtil.formatTime(progress)
    }

    fun updateDuration(duration: Int) {
        this.duration = duration
        binding.seek.max = duration
        binding.tvDuration.text = NiceUtil.formatTime(duration)
    }

    /**
     * 更新进度条状态
     */
    private fun updateSeekbarStyle(isTrackingTouch: Boolean) {
        if (isTrackingTouch) {
            binding.seek.thumb =
                ContextCompat.getDrawable(context, R.drawable.shape_seekbar_thumb_press)
            binding.tvPosition.visibility = View.INVISIBLE
            binding.tvDuration.visibility = View.INVISIBLE
        } else {
            binding.seek.thumb =
                ContextCompat.getDrawable(context, R.drawable.shape_seekbar_thumb_normal)
            binding.tvPosition.visibility = View.VISIBLE
            binding.tvDuration.visibility = View.VISIBLE
        }

        // From Android Q the SeekBar exposes maxHeight directly, so the track grows from 2 dp to 4
        // dp while pressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isTrackingTouch) {
                binding.seek.maxHeight = DisplayUtils.convertDipToPixel(context, 4f)
            } else {
                binding.seek.maxHeight = DisplayUtils.convertDipToPixel(context, 2f)
            }
        } else {
            // Before Q the same height change goes through reflection on the private mMaxHeight
            // field of the seek bar class's grandparent. Any exception is printed and the height
            // stays as it was.
            try {
                @SuppressLint("DiscouragedPrivateApi", "SoonBlockedPrivateApi") val field: Field =
                    binding.seek.javaClass.superclass.superclass.getDeclaredField("mMaxHeight")
                field.setAccessible(true)
                if (isTrackingTouch) {
                    field.set(binding.seek, DisplayUtils.convertDipToPixel(context, 4f))
                } else {
                    field.set(binding.seek, DisplayUtils.convertDipToPixel(context, 2f))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 更新进度气泡
     */
    private fun updateSeekbarFloatTimePop(position: Int, isTrackingTouch: Boolean) {
        if (isTrackingTouch) {
            if (floatTimePop == null) {
                floatTimePop = SeekbarFloatTimePop(context)
                floatTimePop!!.setDuration(duration)
                val y = this.top - DisplayUtils.convertDipToPixel(context, 20f)
                floatTimePop!!.setY(y)
            }

            floatTimePop!!.setProgress(position)
            // Worked example: progress 30000 of duration 60000 gives 0.5. On a 1080 px window
            // where 95 dp is 285 px, showX is (1080 − 285) × 0.5 = 397.5, shown at 397. The 95 dp
            // subtracted equals SeekbarFloatTimePop.CONTENT_WIDTH.
            val contentCenterX = position * 1.0f / duration
            val showX = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(context, 95f)) * contentCenterX
            // The bubble is shown only when the context is an Activity, because it anchors to that
            // window's decor view.
            if (context is Activity) {
                floatTimePop!!.show((context as Activity).window.decorView, showX.toInt())
            }
        } else {
            floatTimePop?.dismiss()
            floatTimePop = null
        }
    }
}
