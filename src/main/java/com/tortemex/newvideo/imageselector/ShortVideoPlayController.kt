/*
 * Drives a short-video preview. It lays a cover image and a spinning loading icon over the player
 * and switches them and the play-button icons as the player state changes. It also keeps up to two
 * seek bars and a remaining-time label in step with playback. Buttons, seek bars, label and
 * percent listener are handed in through setters, so each is optional and is skipped while null.
 * Progress arrives through periodic updateProgress calls, which start in the playing state and are
 * cancelled on pause, buffering, error, completion or detach. Dragging either seek bar pauses the
 * player, seeks on each change and restarts on release.
 */
package com.tortemex.newvideo.imageselector

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.elnonor.utils.DateUtils
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.imageselector.view.AnimationImageView
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController
import com.elrerex.subtitle.utils.Log

class ShortVideoPlayController : NiceVideoPlayerController, SeekBar.OnSeekBarChangeListener {
    /**
     * Spinner shown centred while preparing or buffering; it is added after the cover, so it draws
     * above it.
     */
    private var loadImageView: AnimationImageView
    /**
     * Cover frame shown until playback starts and again after reset; imageView() also returns it.
     */
    private var coverImageView: ImageView

    /**
     * Both seek bars get the same max, progress and buffer values, but only seekBar drives the
     * percent listener.
     */
    private var seekBar: SeekBar? = null
    private var seekBar2: SeekBar? = null
    private var playButton: ImageView? = null
    private var playButton2: ImageView? = null
    private var tvDownTime: TextView? = null

    private var percentUpdateListener: OnPercentUpdateListener? = null

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. Progress that updateProgress
     * sets from code therefore never triggers a seek in onProgressChanged.
     */
    private var isSeekBarTouch: Boolean = false

    constructor(context: Context) : this(context, null)

    /**
     * Shared by both play buttons. A tap starts from idle, pauses while playing or
     * buffering-while-playing, and restarts from paused, buffering-while-paused or completed; in
     * any other state it does nothing.
     */
    private val playButtonClickListener = View.OnClickListener {
                    if (mNiceVideoPlayer.isIdle()) {
                        mNiceVideoPlayer.start()
                    } else if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                        mNiceVideoPlayer.pause()
                    } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused() || mNiceVideoPlayer.isCompleted()) {
                        mNiceVideoPlayer.restart()
                    }
                }

    /**
     * Builds the overlays in code; attrs is accepted but not used. The spinner is visible and
     * rotating from the start, so it stays until the prepared, playing or error state hides it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context) {
        coverImageView = ImageView(context)
        val coverParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        coverParams.gravity = Gravity.CENTER
        coverImageView.layoutParams = coverParams
        coverImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(coverImageView)

        loadImageView = AnimationImageView(context)
        val loadWidth = DisplayUtils.convertDipToPixel(32F)
        val loadParams = FrameLayout.LayoutParams(loadWidth, loadWidth)
        loadParams.gravity = Gravity.CENTER
        loadImageView.layoutParams = loadParams
        loadImageView.setImageResource(R.drawable.icon_localmedia_selector_loading)
        loadImageView.startRotateAnimation()
        addView(loadImageView)
    }

    fun setPlayPercentUpdateListener(percentUpdateListener: OnPercentUpdateListener) {
        this.percentUpdateListener = percentUpdateListener
    }

    fun setPlayButton(imageView: ImageView) {
        this.playButton = imageView
        imageView.setOnClickListener(playButtonClickListener)
        // Starts with the play icon; onPlayStateChanged swaps it for the pause icon while playing.
        this.playButton?.setImageResource(R.drawable.play_shadow)
    }

    fun setPlayButton2(imageView: ImageView) {
        this.playButton2 = imageView
        imageView.setOnClickListener(playButtonClickListener)
        this.playButton2?.setImageResource(R.drawable.play_shadow)
    }

    fun setSeekBar(seekBar: SeekBar) {
        // This controller becomes the listener, so dragging this bar seeks the player.
        seekBar.setOnSeekBarChangeListener(this)
        this.seekBar = seekBar
    }

    fun setSeekBar2(seekBar: SeekBar) {
        seekBar.setOnSeekBarChangeListener(this)
        this.seekBar2 = seekBar
    }

    fun setDownTimeTextView(textView: TextView) {
        tvDownTime = textView
    }

    override fun imageView(): ImageView {
        return coverImageView
    }

    override fun setTitle(title: String?) {
    }

    override fun setImage(resId: Int) {
    }

    override fun setLenght(length: Long) {
    }

    override fun onPlayStateChanged(playState: Int) {
        Log.d("onPlayStateChanged-->playState:$playState")
        when (playState) {
            0 -> Log.d("onPlayStateChanged-->playState:STATE_IDLE")
            1 -> {
                Log.d("onPlayStateChanged-->playState:STATE_PREPARING")
                loadImageView.visibility = View.VISIBLE
            }
            2 -> {
                Log.d("onPlayStateChanged-->playState:STATE_PREPARED")
                loadImageView.visibility = View.GONE
                // Setting max to the player duration puts progress in the same units as positions,
                // e.g. with duration 60000, progress 30000 marks the midpoint.
                val duration = mNiceVideoPlayer.duration.toInt()
                seekBar?.max = duration
                seekBar2?.max = duration
            }
            3 -> {
                Log.d("onPlayStateChanged-->playState:STATE_PLAYING")
                // Starts the periodic updateProgress calls; the pause, buffering, error and
                // completed branches cancel them.
                startUpdateProgressTimer()
                loadImageView.visibility = View.GONE
                coverImageView.visibility = View.GONE
                playButton?.setImageResource(R.drawable.icon_localmedia_selector_pause)
                playButton2?.setImageResource(R.drawable.icon_localmedia_selector_pause)
            }
            4 -> {
                Log.d("onPlayStateChanged-->playState:STATE_PAUSED")
                playButton?.setImageResource(R.drawable.play_shadow)
                playButton2?.setImageResource(R.drawable.play_shadow)
                cancelUpdateProgressTimer()
            }
            5, 6 -> {
                Log.d("onPlayStateChanged-->playState:STATE_BUFFERING_PLAYING || STATE_BUFFERING_PAUSED")
                loadImageView.visibility = View.VISIBLE
                cancelUpdateProgressTimer()
            }
            -1 -> {
                Log.d("onPlayStateChanged-->playState:STATE_ERROR")
                playButton?.setImageResource(R.drawable.play_shadow)
                playButton2?.setImageResource(R.drawable.play_shadow)
                loadImageView.visibility = View.GONE
                cancelUpdateProgressTimer()
            }
            7 -> {
                Log.d("onPlayStateChanged-->playState:STATE_COMPLETED")
                loadImageView.visibility = View.GONE
                playButton?.setImageResource(R.drawable.play_shadow)
                playButton2?.setImageResource(R.drawable.play_shadow)
                // Fills the bars to max so they show the end even if the last progress update left
                // them lower.
                seekBar?.let { it: SeekBar -> it.progress = it.max }
                seekBar2?.let { it: SeekBar -> it.progress = it.max }
                cancelUpdateProgressTimer()
            }
        }
    }

    /**
     * Returns to the look before playback: bars at zero, spinner hidden, cover shown. The button
     * icons are left as they are.
     */
    override fun reset() {
        seekBar?.progress = 0
        seekBar2?.progress = 0
        loadImageView.visibility = View.GONE
        coverImageView.visibility = View.VISIBLE
    }

    /**
     * Only the progress value is used; duration is ignored.
     */
    override fun showChangePosition(duration: Long, newPositionProgress: Int) {
        seekBar?.progress = newPositionProgress
        seekBar2?.progress = newPositionProgress
    }

    override fun showChangeVolume(newVolumeProgress: Int) {
    }

    override fun showChangeBrightness(newBrightnessProgress: Int) {
    }

    override fun hideChangePosition() {
    }

    override fun hideChangeVolume() {
    }

    override fun hideChangeBrightness() {
    }

    /**
     * Runs on each timer tick. Position is clamped to duration so the bar never overshoots, e.g.
     * position 61000 with duration 60000 becomes 60000.
     */
    override fun updateProgress() {
        var position = mNiceVideoPlayer.currentPosition.toInt()
        val duration = mNiceVideoPlayer.duration.toInt()
        if (position > duration) position = duration
        val bufferPercentage = mNiceVideoPlayer.bufferPercentage
        seekBar?.let {
            // buffer percentage (0-100) scaled to the duration range
            val bufferProgress = bufferPercentage * duration / 100
            it.max = duration
            it.progress = position
            // Buffered part shown as secondary progress, e.g. 50 percent of 60000 gives 30000.
            it.secondaryProgress = bufferProgress
            // Zero duration is skipped to avoid dividing by zero; otherwise position 15000 of
            // 60000 reports 25.
            if(duration!=0) {
                percentUpdateListener?.onPercentUpdate(position * 100 / duration)
            }
        }
        seekBar2?.let {
            val bufferProgress = bufferPercentage * duration / 100
            it.max = duration
            it.progress = position
            it.secondaryProgress = bufferProgress
        }


        // Remaining time divided by 1000 and truncated, e.g. 60000 and 15000 give 45 for the
        // label.
        val downTime = ((duration - position) / 1000)
        tvDownTime?.text = DateUtils.getTimeStr(downTime)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isSeekBarTouch = false
        Log.d("onPlayStateChanged--> state:" + mNiceVideoPlayer.isCompleted())
        // Resumes after the pause from onStartTrackingTouch, at the position the drag seeked to.
        mNiceVideoPlayer.restart()
    }

    override fun onPlayModeChanged(playMode: Int) {
    }

    /**
     * Seeks on every progress step while the user drags. The label is updated at once instead of
     * waiting for the next tick.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (isSeekBarTouch) {
            val position = progress.toLong()
            mNiceVideoPlayer.seekTo(position)
            tvDownTime?.text = DateUtils.getTimeStr(((mNiceVideoPlayer.duration - position) / 1000).toInt())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeekBarTouch = true
        // Stops playback while the thumb moves; onStopTrackingTouch makes the matching restart
        // call.
        mNiceVideoPlayer.pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the progress timer so it no longer updates the views once the controller is
        // detached.
        cancelUpdateProgressTimer()
    }

    /**
     * Receives playback progress from updateProgress as a whole percent of duration.
     */
    interface OnPercentUpdateListener {
        fun onPercentUpdate(percent: Int)
    }

}
