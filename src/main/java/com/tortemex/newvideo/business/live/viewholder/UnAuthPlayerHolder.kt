/*
 * Fills the item with a placeholder player whose controller shows the cover, a shadow and the
 * un-authentication text, and hides the more button and comment input.
 */
package com.tortemex.newvideo.business.live.viewholder

import com.elnonor.core.bean.LiveInfo
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.live.player.EmptyPlayer
import com.tortemex.newvideo.databinding.ItemBusinessLiveBinding
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.controller.LimitedController
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController

class UnAuthPlayerHolder(itemBinding: ItemBusinessLiveBinding) : PlayerHolder(itemBinding) {

    override val player = EmptyPlayer(context)

    private val controller = LimitedController(context).apply {
        imageView().show()
        showTipsContentShadow()
        setLimitedText(R.string.live_un_authentication_title.getLocalString())
    }

    init {
        itemBinding.ivBottomMore.hide()
        itemBinding.commentInput.hide()
    }


    /**
     * The same controller instance is returned on every bind rather than a new one.
     */
    override fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController {
        return controller
    }


}
