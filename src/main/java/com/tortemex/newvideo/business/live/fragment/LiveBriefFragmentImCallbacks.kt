package com.tortemex.newvideo.business.live.fragment

import com.elnonor.message.NormalCallBack
import com.tortemex.newvideo.business.live.chat.LiveRoomGroupListener
import com.tortemex.newvideo.business.live.chat.LiveRoomMessageListener

/**
 * Messages of the fragment's live room go into its chat; recalled ones leave it.
 */
class StartFsIMMessageListener(liveID: String, fragment: LiveBriefFragment) :
    LiveRoomMessageListener(liveID, { fragment.binding.liveChatView })

/**
 * Members joining, a new announcement and the mute state of the fragment's live room.
 */
class StartFsIMGroupListener(liveID: String, fragment: LiveBriefFragment) :
    LiveRoomGroupListener(liveID, { fragment.binding.liveChatView }, fragment::updateMuted)

/**
 * Leaving the room needs no follow-up.
 */
class StopFsIMCallBack : NormalCallBack {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }
}
