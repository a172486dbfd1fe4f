/*
 * Runs a live TV player in a business-live list row. The player and controller are created once
 * per holder, so RecyclerView reuses them whenever it recycles the row. start() runs the parent's
 * start first, then hands the holder's liveInfo to the player and starts playback.
 */
package com.tortemex.newvideo.business.live.viewholder

import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.databinding.ItemBusinessLiveBinding
import com.tortemex.newvideo.videoplayer.bean.VideoViewType
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2
import com.tortemex.newvideo.videoplayer.player.controller.LiveControllerV2
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController

class LivePlayerHolder(itemBinding: ItemBusinessLiveBinding) :
    VideoPlayerHolder(itemBinding) {

    private val tvPlayer = TVLivePlayerV2(context)
    private val controller = LiveControllerV2(context, VideoViewType.BUSINESS_LIVE)

    override val player: BasePlayer
        get() = tvPlayer

    /**
     * Ignores liveInfo and returns the same controller on every call, built once with the
     * BUSINESS_LIVE view type.
     */
    override fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController {
        return controller
    }

     override fun start() {
        super.start()
        with(tvPlayer) {
            // The holder's liveInfo: inside with(), a bare liveInfo is the player's own (still null).
            setUp(this@LivePlayerHolder.liveInfo)
            autoStart()
        }
    }
}
