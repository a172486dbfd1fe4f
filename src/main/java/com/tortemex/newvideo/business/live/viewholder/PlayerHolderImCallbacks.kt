package com.tortemex.newvideo.business.live.viewholder

import com.elnonor.message.NormalCallBack
import com.elnonor.message.NormalDataCallBack
import com.elnonor.message.group.FsGroupInfo
import com.elnonor.message.msg.FsMessage
import com.elnonor.message.msg.FsMessageCreator
import com.tortemex.newvideo.business.live.chat.LiveChatView
import com.tortemex.newvideo.business.live.chat.LiveRoomGroupListener
import com.tortemex.newvideo.business.live.chat.LiveRoomMessageListener
import com.tortemex.newvideo.business.live.dialog.ReplyBottomDialog
import com.tortemex.newvideo.utils.hasValue

/**
 * Messages of the holder's live room go into its chat; recalled ones leave it.
 */
class StartImMessageListener(liveID: String, holder: PlayerHolder) :
    LiveRoomMessageListener(liveID, { holder.itemBinding.liveChatView })

/**
 * Members joining, a new announcement and the mute state of the holder's live room.
 */
class StartImGroupListener(liveID: String, holder: PlayerHolder) :
    LiveRoomGroupListener(liveID, { holder.itemBinding.liveChatView }, holder::updateMuted)

/**
 * The group's notification is shown as an announcement when present; the mute state is applied
 * either way.
 */
class GroupInfoCallback(
    private val liveChatView: LiveChatView,
    private val groupID: String,
    private val holder: PlayerHolder
) : NormalDataCallBack<FsGroupInfo> {
    override fun onSuccess(data: FsGroupInfo) {
        if (hasValue(data.notification))
            liveChatView.addNormalMessage(FsMessageCreator.createAnnounceMsg(groupID, data.notification!!))
        holder.updateMuted(data.isMuted)
    }

    override fun onError(code: Int, desc: String?) {
    }
}

/**
 * Leaving the room needs no follow-up.
 */
class QuitGroupCallback : NormalCallBack {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }
}

/**
 * Replying opens the comment input quoting the tapped message.
 */
class ReplyBottomDialogCallback(private val holder: PlayerHolder, private val fsMessage: FsMessage) :
    ReplyBottomDialog.Callback {
    override fun onReply() {
        holder.itemBinding.commentInput.openComment(fsMessage)
    }
}
