/*
 * A live-stream player controller that inflates its own layout and adds it to itself. It passes
 * each play state to the state view, then shows or hides the cover image and start button to
 * match. Live status comes in separately through setLiveState. Tapping the state view restarts the
 * player only when the player reports an error; the start button restarts it directly.
 */
package com.tortemex.newvideo.business.live.player

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.databinding.TabLiveControllerBinding
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.videoplayer.player.controller.PlayerController

class TabLiveController(context: Context) : PlayerController(context) {

    private var binding: TabLiveControllerBinding

    init {
        if (mNiceVideoPlayer == null) {
            setOnTouchListener(null)
        }
        // The layout is inflated with attachToParent false and then added by addView, so the root
        // is added once.
        binding = TabLiveControllerBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        binding.state.setOnClickListener {
            if (mNiceVideoPlayer != null && mNiceVideoPlayer.isError) {
                mNiceVideoPlayer.restart()
            }
        }
        binding.ivStart.setOnClickListener {
            mNiceVideoPlayer.restart()
        }
    }

    fun setLiveState(liveInfo: LiveInfo) {
        binding.state.onLiveStatus(liveInfo)
    }

    /**
     * Returns the laid-out cover view, so any image the base class loads lands on the visible
     * cover.
     */
    override fun imageView(): ImageView {
        return binding.ivCover
    }

    override fun onPlayStateChanged(playState: Int) {
        // The state view gets every state, including ones the when below does not list.
        binding.state.onPlayStateChanged(playState)
        // States not listed, such as 1, leave both views as they were; -1 only hides the button
        // and keeps the cover's current visibility; 3 hides both views.
        when (playState) {
            -1 -> {
                binding.ivStart.hide()
            }
            0 -> {
                binding.ivCover.show()
                binding.ivStart.show()
            }
            2 -> {
                binding.ivCover.show()
                binding.ivStart.hide()
            }
            3 -> {
                binding.ivCover.hide()
                binding.ivStart.hide()
            }
            7 -> {
                binding.ivStart.show()
                binding.ivCover.show()
            }
            8 -> {
                binding.ivCover.show()
                binding.ivStart.show()
            }
        }
    }
}
