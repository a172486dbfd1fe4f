/*
 * Drives the live-stream area of the main page by overlaying loading, error, cover, mute and
 * enter-detail views on a player and reacting to its play states. A player attached through
 * setNiceVideoPlayer is kept only when it is a TVLivePlayerV2. Mute and retry clicks reach only
 * that player, so they do nothing to playback until one is attached. Tapping the controller
 * toggles the enter-detail button, which a 3-second CountDownTimer in mDismissViewTimer hides
 * again. Mute and enter-detail clicks send analytics events tagged with the page name from
 * setGaLocationPage.
 */
package com.tortemex.newvideo.videoplayer.player.controller

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.elnonor.firebase.GAButtonClickSender
import com.tortemex.newvideo.databinding.MainLiveControllerVideoModeBinding
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2

/**
 * main页面直播区域的控制器
 */
class MainLiveVideoModeController(context: Context) : NiceVideoPlayerController(context) {

    val binding = MainLiveControllerVideoModeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This page name goes with each analytics event and stays null until setGaLocationPage is
     * called.
     */
    private var gaLocationPage: String? = null
    private var mDismissViewTimer: CountDownTimer? = null
    private var tvLivePlayerV2: TVLivePlayerV2? = null

    init {
        setMuteClickListener()
        canDoTouchEvent = false
        // A tap toggles the enter button. Hiding it also cancels the pending dismiss so the timer
        // cannot act later, and showing it starts a fresh 3 s countdown.
        setOnClickListener {
            if (binding.tvEnterDetail.visibility == View.VISIBLE) {
                binding.tvEnterDetail.visibility = View.GONE
                cancelDismissViewTimer()
            } else {
                binding.tvEnterDetail.visibility = View.VISIBLE
                startDismissViewTimer()
            }
        }

        binding.retry.setOnClickListener {
            // This does nothing if no TVLivePlayerV2 has been attached yet.
            tvLivePlayerV2?.restart()
        }
    }

    fun setGaLocationPage(pageName: String) {
        gaLocationPage = pageName
    }

    override fun setImage(resId: Int) {
    }

    override fun imageView(): ImageView {
        return binding.image
    }

    override fun setTitle(title: String?) {
    }

    override fun setLenght(length: Long) {
    }

    override fun setNiceVideoPlayer(niceVideoPlayer: INiceVideoPlayer?) {
        super.setNiceVideoPlayer(niceVideoPlayer)
        if (niceVideoPlayer is TVLivePlayerV2) {
            this.tvLivePlayerV2 = niceVideoPlayer
            // Syncs the mute icon with the player's current state, so the first tap flips it in
            // the right direction.
            binding.ivMute.isSelected = niceVideoPlayer.isMute()
        }
    }

    private fun setMuteClickListener() {
        binding.ivMute.setOnClickListener {
            GAButtonClickSender().addFsID("cast_mute")
                    .addFsTitle("静音按钮")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu()
            // The selected flag holds the mute state: it is flipped first and the new value is
            // then passed to the player. With no player attached, only the icon changes.
            binding.ivMute.isSelected = !binding.ivMute.isSelected
            tvLivePlayerV2?.setMute(binding.ivMute.isSelected)
        }
    }

    /**
     * Registers the enter-detail action; the analytics event fires before click runs.
     */
    fun setEnterDetailClickListener(click: () -> Unit) {
        binding.tvEnterDetail.setOnClickListener {
            GAButtonClickSender().addFsID("cast_enter_detail")
                .addFsTitle("进入直播间按鈕")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("player")
                .fireBiuBiu()
            click.invoke()
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        // 5 and 6 show loading, 3 hides it. 1 drops the cover, clears the error, shows mute and shows
        // the enter button for 3 s. -1 hides mute and shows the error.
        when (playState) {
            5, 6 -> {
                binding.loading.visibility = View.VISIBLE
            }
            3 -> {
                binding.loading.visibility = View.GONE
            }
            1 -> {
                binding.image.visibility = View.GONE
                binding.tvEnterDetail.visibility = View.VISIBLE
                startDismissViewTimer()
                binding.error.visibility = View.GONE
                binding.ivMute.visibility = View.VISIBLE
            }
            -1 -> {
                binding.ivMute.visibility = View.GONE
                binding.error.visibility = View.VISIBLE
            }
        }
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

    override fun updateProgress() {}

    private fun startDismissViewTimer() {
        // Cancelling first keeps only one timer alive. Without it, if the button is shown at 0 s
        // and shown again at 2 s, the first timer would still hide it at 3 s instead of 5 s.
        cancelDismissViewTimer()
        // The timer runs 3000 ms with 1000 ms ticks; the ticks are ignored and only onFinish acts.
        mDismissViewTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                binding.tvEnterDetail.visibility = View.GONE
            }
        }
        mDismissViewTimer?.start()
    }

    private fun cancelDismissViewTimer() {
        // The reference is cleared after cancelling, so a later call finds nothing to cancel.
        if (mDismissViewTimer != null) {
            mDismissViewTimer?.cancel()
            mDismissViewTimer = null
        }
    }
}
