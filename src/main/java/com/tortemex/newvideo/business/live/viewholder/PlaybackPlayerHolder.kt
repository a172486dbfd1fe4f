/*
 * Binds a live item to a playback player and reuses one list video controller for every item. It
 * needs data while the item has neither a playback nor a trailer, and reports the material info
 * that the player holds.
 */
package com.tortemex.newvideo.business.live.viewholder

import com.elnonor.core.bean.LiveInfo
import com.elnonor.core.bean.MaterialInfo
import com.tortemex.newvideo.business.live.player.PlaybackPlayer
import com.tortemex.newvideo.databinding.ItemBusinessLiveBinding
import com.tortemex.newvideo.videoplayer.bean.VideoViewType
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.controller.LiveListTxVideoPlayerController
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController

class PlaybackPlayerHolder(itemBinding: ItemBusinessLiveBinding) : VideoPlayerHolder(itemBinding) {

    //播放器
    override val player = PlaybackPlayer(context)

    //播放器控制条
    private val controller = LiveListTxVideoPlayerController(context, VideoViewType.BUSINESS_VIDEO)


    override fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController {
        return controller
    }

    override fun needRequestData(): Boolean {
        return liveInfo.playback.isEmpty() && liveInfo.trailer.isEmpty()
    }

    override fun getMaterialInfo(): MaterialInfo? {
        return player.materialInfo
    }

    override fun start() {
        super.start()
        // Calls the parent start before handing the current LiveInfo to the player, so the base
        // work runs ahead of playback.
        player.start(liveInfo)
    }
}
