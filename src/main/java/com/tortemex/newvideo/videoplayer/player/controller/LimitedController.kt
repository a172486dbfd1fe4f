/*
 * Shows a fixed region-limit notice over the player. The layout is inflated once into this view,
 * and every playback, gesture and progress callback is left empty. Callers change the notice only
 * through showTipsContentShadow and setLimitedText.
 */
package com.tortemex.newvideo.videoplayer.player.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.tortemex.newvideo.databinding.ViewVideoRegionLimitedBinding

/**
 * 地域限制控制器
 */
class LimitedController(context: Context) : NiceVideoPlayerController(context) {

    val viewBinding: ViewVideoRegionLimitedBinding

    init {
        // attachToParent is true, so the notice views become children of this controller while it
        // is being constructed.
        viewBinding = ViewVideoRegionLimitedBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // The controller starts disabled, and nothing in this class enables it again.
        isEnabled = false
    }

    override fun setImage(resId: Int) {
    }

    /**
     * The only callback here that returns real content: the cover comes from the notice layout's
     * ivCover.
     */
    override fun imageView(): ImageView {
        return viewBinding.ivCover
    }

    override fun setTitle(title: String?) {
    }

    override fun setLenght(length: Long) {
    }

    override fun onPlayStateChanged(playState: Int) {
    }

    override fun onPlayModeChanged(playMode: Int) {
    }

    override fun reset() {
    }

    override fun showChangePosition(duration: Long, newPositionProgress: Int) {
    }

    override fun hideChangePosition() {
    }

    override fun showChangeVolume(newVolumeProgress: Int) {}

    override fun hideChangeVolume() {}

    override fun showChangeBrightness(newBrightnessProgress: Int) {}

    override fun hideChangeBrightness() {}

    override fun updateProgress() {
    }

    /**
     * The shadow is only ever made visible here; this class never hides it again.
     */
    fun showTipsContentShadow() {
        viewBinding.viewTipsShadow.visibility = View.VISIBLE
    }

    fun setLimitedText(text: String) {
        viewBinding.tvLimitedText.text = text
    }
}
