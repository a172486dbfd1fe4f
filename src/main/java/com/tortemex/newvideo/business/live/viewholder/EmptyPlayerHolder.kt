/*
 * Backs a live list item with an empty player, reusing one state controller that is refreshed from
 * the given LiveInfo each time a default controller is requested.
 */
package com.tortemex.newvideo.business.live.viewholder

import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.business.live.player.EmptyPlayer
import com.tortemex.newvideo.business.live.player.LiveStateController
import com.tortemex.newvideo.databinding.ItemBusinessLiveBinding
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController

class EmptyPlayerHolder(itemBinding: ItemBusinessLiveBinding) : PlayerHolder(itemBinding) {

    //播放器
    override val player = EmptyPlayer(context)

    //播放器控制条
    private val controller = LiveStateController(context)


    override fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController {
        controller.setLiveState(liveInfo)
        return controller
    }

    override fun needRequestData(): Boolean {
        // True only when both live_type and brief are empty; either one being set is enough to
        // skip the request.
        return liveInfo.live_type.isEmpty() && liveInfo.brief.isEmpty()
    }
}
