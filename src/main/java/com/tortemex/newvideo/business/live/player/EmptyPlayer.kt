/*
 * A player view that opens no media and only hosts a controller, stretched to fill the whole
 * frame.
 */
package com.tortemex.newvideo.business.live.player

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout

import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController

class EmptyPlayer(context: Context) : BasePlayer(context) {

    /**
     * Left empty, so this player never opens a media source.
     */
    override fun openMediaPlayer() {
    }

    override fun setController(controller: NiceVideoPlayerController) {
        // Removing the previous controller first keeps just one controller child when this is
        // called again.
        removeView(mController)
        mController = controller
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        addView(mController, params)
    }
}
