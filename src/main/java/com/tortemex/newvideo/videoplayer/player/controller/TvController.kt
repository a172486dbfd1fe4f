/*
 * Adapts TxVideoPlayerController to live streams by switching parts of the layout on
 * videoViewType. Only LIVE_PLAYBACK (replay) hides mSoundOrVideo, shows the seek bar, position and
 * duration, and accepts position-change previews. The speed button appears only in full screen
 * during replay. Each layout override calls the base version first and then adjusts visibility on
 * top of it.
 */
package com.tortemex.newvideo.videoplayer.player.controller

import android.content.Context
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.videoplayer.bean.VideoViewType

/**
 * 直播用的控制器
 */

class TvController : TxVideoPlayerController {

    constructor(context: Context?, videoViewType: VideoViewType) : super(context, videoViewType)

    constructor(context: Context?) : super(context)

    fun setVideoViewType(videoViewType: VideoViewType) {
        // The new type takes effect the next time a view-params method runs; views already laid
        // out are not updated here.
        this.videoViewType = videoViewType
    }

    private fun isPlayBack(): Boolean {
        return videoViewType == VideoViewType.LIVE_PLAYBACK
    }

    /**
     * 回看的时候 显示进度条和时间
     */
    override fun setNormalViewParams() {
        super.setNormalViewParams()
        if (isPlayBack()) {
            mSoundOrVideo.hide()
            mSeek.show()
            mPosition.show()
            mDuration.show()
        }
    }
    /**
     * 回看的时候 显示进度条、时间和倍速按钮
     */
    override fun setFullScreenViewParams() {
        super.setFullScreenViewParams()
        // The more button is shown in full screen for both live and replay.
        ivMore.show()
        if (isPlayBack()) {

            mSoundOrVideo.hide()
            mSeek.show()
            mPosition.show()
            mDuration.show()
            btVideoSpeed.show()
        } else {
            btVideoSpeed.hide()
        }
    }

    override fun showChangePosition(duration: Long, newPositionProgress: Int) {
        // Outside replay, position-change previews are dropped by not calling the base method.
        if (isPlayBack()) {
            super.showChangePosition(duration, newPositionProgress)
        }
    }
}
