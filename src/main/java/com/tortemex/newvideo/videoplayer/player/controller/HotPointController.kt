/*
 * Overlay for a hot-point video player with a mute toggle, retry button, cover image, loading and
 * error indicators and a bottom progress bar. Clicks go to the inherited mNiceVideoPlayer. Player
 * callbacks switch view visibility by numeric play state and fill the bar as a percent of
 * duration. reset brings back the cover and clears both progress values.
 */
package com.tortemex.newvideo.videoplayer.player.controller

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.HotPointControllerV6Binding

/**
 * 热点视频播放控制类
 */
class HotPointController(context: Context) : PlayerController(context) {

    /**
     * Passing true attaches the inflated layout directly into this controller.
     */
    private val binding = HotPointControllerV6Binding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivMute.setOnClickListener {
            // Toggles from the player's current mute state rather than from a flag kept here.
            mNiceVideoPlayer.setMute(!mNiceVideoPlayer.isMute())
        }
        binding.retry.setOnClickListener {
            mNiceVideoPlayer.restart()
        }
    }

    fun getMuteImageView(): ImageView {
        return binding.ivMute
    }

    override fun imageView(): ImageView {
        return binding.image
    }

    /**
     * States not matched leave views as they are; an error shown by -1 stays until state 1 or
     * reset hides it.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            0 -> {
                binding.ivMute.visibility = View.GONE
                binding.bottomSeek.visibility = View.GONE
            }

            1 -> {
                binding.image.visibility = View.GONE
                binding.loading.visibility = View.VISIBLE
                binding.error.visibility = View.GONE


                binding.ivMute.visibility = View.VISIBLE
                binding.bottomSeek.visibility = View.VISIBLE
            }

            3 -> {
                binding.loading.visibility = View.GONE
            }

            6 -> {
                binding.loading.visibility = View.VISIBLE
            }

            -1 -> {
                binding.error.visibility = View.VISIBLE
            }
        }
    }

    override fun setMute(mute: Boolean) {
        // The icon shows the current state: unmuted icon when sound is on, muted icon otherwise.
        if (!mute) {
            binding.ivMute.setImageResource(R.drawable.icon_un_mute_hotpoint)
        } else {
            binding.ivMute.setImageResource(R.drawable.icon_mute_hotpoint)
        }
    }

    override fun onProgressUpdate(progressMs: Int) {
        super.onProgressUpdate(progressMs)
        // Reads position and duration from the player instead of progressMs, in float, then
        // truncates; e.g. 30000 of 120000 ms gives 25.
        val percent = (mNiceVideoPlayer.getCurrentPosition() * 100.0F / mNiceVideoPlayer.getDuration()).toInt()
        binding.bottomSeek.progress = percent
    }

    override fun onBufferingUpdate(percent: Int) {
        super.onBufferingUpdate(percent)
        binding.bottomSeek.secondaryProgress = percent
    }

    override fun reset() {
        // Base reset runs first, then this controller clears its own progress and indicators.
        super.reset()

        binding.bottomSeek.progress = 0
        binding.bottomSeek.secondaryProgress = 0

        binding.error.visibility = View.GONE
        binding.loading.visibility = View.GONE
        binding.image.visibility = View.VISIBLE
    }
}
