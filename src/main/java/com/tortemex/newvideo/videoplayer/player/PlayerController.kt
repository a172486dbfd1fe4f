/*
 * Open base controller that gives every callback it overrides an empty body, so a subclass
 * overrides only what it needs. The one exception is imageView, which returns a new ImageView.
 */
package com.tortemex.newvideo.videoplayer.player

import android.content.Context
import android.widget.ImageView
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController

open class PlayerController(context: Context) : NiceVideoPlayerController(context) {
    /**
     * Builds a new ImageView on each call; it is never added to any layout, so nothing drawn into
     * it is visible.
     */
    override fun imageView(): ImageView {
        return ImageView(context)
    }

    override fun onPlayStateChanged(playState: Int) {

    }

    override fun onPlayModeChanged(playMode: Int) {

    }

    override fun reset() {

    }

    override fun updateProgress() {

    }

    /**
     * Widened from protected to public, so code outside the controller hierarchy can call
     * setTitle.
     */
    public override fun setTitle(title: String) {

    }

    override fun setLenght(length: Long) {

    }

    override fun setImage(resId: Int) {
    }

    override fun showChangePosition(duration: Long, newPositionProgress: Int) {

    }

    override fun hideChangePosition() {

    }

    override fun showChangeVolume(newVolumeProgress: Int) {

    }

    override fun hideChangeVolume() {

    }

    override fun showChangeBrightness(newBrightnessProgress: Int) {

    }

    override fun hideChangeBrightness() {

    }
}
