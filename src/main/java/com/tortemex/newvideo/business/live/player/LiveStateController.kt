/*
 * A player controller overlay for live items that shows a cover image, a start button and a
 * PlayerStateView. Nearly all controller hooks are left empty; onPlayStateChanged is the main one
 * with work, passing the state on to the state view and showing or hiding the cover and start
 * button. setLiveState hands a LiveInfo to the state view, and imageView gives the base class the
 * cover view. Tapping the state view restarts only when the player reports an error, while the
 * start button restarts with no check.
 */
package com.tortemex.newvideo.business.live.player

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.databinding.TabLiveControllerBinding
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController

class LiveStateController(context: Context) : NiceVideoPlayerController(context) {

    private val binding = TabLiveControllerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // If no player is set when this runs, the touch listener is cleared.
        if (mNiceVideoPlayer == null) setOnTouchListener(null)

        binding.state.setOnClickListener {
            if (mNiceVideoPlayer != null) {
                if (mNiceVideoPlayer.isError) {
                    mNiceVideoPlayer.restart()
                }
            }
        }

        binding.ivStart.setOnClickListener {
            // Unlike the state-view click, this has no null check on mNiceVideoPlayer.
            mNiceVideoPlayer.restart()
        }
    }

    fun setLiveState(liveInfo: LiveInfo) {
        binding.state.onLiveStatus(liveInfo)
    }

    override fun imageView(): ImageView {
        return binding.ivCover
    }

    override fun reset() {

    }

    override fun updateProgress() {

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

    override fun setTitle(title: String) {

    }

    override fun setImage(resId: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
        // After the state view updates, states 8, 7 and 0 show the cover and start button, 3 hides
        // both, -1 hides only the start button, 2 shows the cover without the button, and any
        // other state leaves both as they are.
        binding.state.onPlayStateChanged(playState)
        // player state codes
        when (playState) {
            8 -> {
                binding.ivCover.show()
                binding.ivStart.show()
            }
            3 -> {
                binding.ivCover.hide()
                binding.ivStart.hide()
            }
            7 -> {
                binding.ivStart.show()
                binding.ivCover.show()
            }
            0 -> {
                binding.ivCover.show()
                binding.ivStart.show()
            }
            -1 -> {
                binding.ivStart.hide()
            }
            2 -> {
                binding.ivCover.show()
                binding.ivStart.hide()
            }
        }
    }

    override fun onPlayModeChanged(playMode: Int) {
    }

    override fun setLenght(length: Long) {

    }
}
