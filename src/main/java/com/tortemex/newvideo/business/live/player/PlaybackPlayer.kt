/*
 * A video player for a live item's recorded material or trailer. start cancels any earlier lookup,
 * fetches MaterialInfo on the io scheduler, then on the main thread stores it, calls setUp and
 * autoStart. resetVideoView tells the reset listener only outside full screen, with nonzero
 * dimensions and when the aspect ratio differs from the last one stored.
 */
package com.tortemex.newvideo.business.live.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PlaybackPlayer @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    NiceVideoPlayerV3(context, attributeSet) {

    private var disposable: Disposable? = null

    var materialInfo : MaterialInfo?= null
        private set

    init {
        // Enables the base player's GA play-event sending for this player.
        setSendGAPlayEventEnable(true)
    }

    @SuppressLint("CheckResult")
    fun start(liveInfo: LiveInfo) {
        // Disposing the earlier request keeps a slow older response from setting up the player
        // after a newer start call.
        disposable?.dispose()
        // status 4 plays the recording, otherwise the trailer
        disposable = ServerV2.getElnoNorContentApi()
            .material(if (liveInfo.live_status == 4) liveInfo.playback else liveInfo.trailer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                materialInfo = it
                setUp(liveInfo, it)
                autoStart()
            }, {
                it.printStackTrace()
            })
    }

    override fun resetVideoView(videoWidth: Int, videoHeight: Int) {
        if (onResetVideoViewListener != null && !isFullScreen && videoWidth != 0 && videoHeight != 0) {
            val lastVideoRatio = getLastVideoRatio()
            // Example: 1920 by 1080 gives about 1.778; a later 1280 by 720 gives the same ratio,
            // so no second reset follows.
            val realVideoRatio = videoWidth * 1.0f / videoHeight
            if (lastVideoRatio != realVideoRatio) {
                setLastVideoRatio(realVideoRatio)
                onResetVideoViewListener.resetView(videoWidth, videoHeight)
            }
        }
    }
}
