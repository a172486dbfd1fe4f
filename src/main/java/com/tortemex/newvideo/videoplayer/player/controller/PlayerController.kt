/*
 * Gives NiceVideoPlayerController empty implementations of its display callbacks, so a subclass
 * overrides only the ones it needs. The one with a body, updateProgress, reads the current
 * position and buffer percentage from mNiceVideoPlayer and passes them to the open hooks
 * onProgressUpdate and onBufferingUpdate.
 */
package com.tortemex.newvideo.videoplayer.player.controller

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView

/**
 * NiceVideoPlayerController简单的实现，可仿照此类实现控制器的自定义
 */
@SuppressLint("ViewConstructor")
open class PlayerController(context: Context) :
    NiceVideoPlayerController(context) {

    /**
     * Each call returns a fresh ImageView built from the controller's context, and this class
     * keeps no reference to it.
     */
    override fun imageView(): ImageView = ImageView(context)

    override fun setTitle(title: String?) {}

    override fun onPlayStateChanged(playState: Int) {}

    override fun onPlayModeChanged(playMode: Int) {}

    override fun reset() {}

    override fun showChangePosition(duration: Long, newPositionProgress: Int) {}

    override fun hideChangePosition() {}

    override fun showChangeVolume(newVolumeProgress: Int) {}

    override fun hideChangeVolume() {}

    override fun showChangeBrightness(newBrightnessProgress: Int) {}

    override fun hideChangeBrightness() {}

    override fun setImage(resId: Int) {}

    override fun setLenght(length: Long) {}

    /**
     * Runs on the controller's progress timer and hands the position and buffer to the hooks
     * below.
     */
    override fun updateProgress() {
        // The Long position is narrowed to Int before the hook sees it.
        onProgressUpdate(mNiceVideoPlayer.currentPosition.toInt())
        onBufferingUpdate(mNiceVideoPlayer.bufferPercentage)
    }

    open fun onProgressUpdate(progressMs: Int) {}

    open fun onBufferingUpdate(percent: Int) {}

    /**
     * Shows whether the player is muted.
     */
    open fun setMute(mute: Boolean) {}
}
