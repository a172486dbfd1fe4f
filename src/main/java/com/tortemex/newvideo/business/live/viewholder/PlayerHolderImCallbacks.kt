package com.tortemex.newvideo.business.live.viewholder

import com.elnonor.message.NormalCallBack
import com.elnonor.message.NormalDataCallBack
import com.elnonor.message.group.FsGroupInfo
import com.elnonor.message.group.FsGroupListener
import com.elnonor.message.group.FsImGroupUserInfo
import com.elnonor.message.msg.FsMessage
import com.elnonor.message.msg.FsMessageCreator
import com.elnonor.message.msg.FsMessageListener
import com.tortemex.newvideo.business.live.chat.LiveChatView
import com.tortemex.newvideo.business.live.dialog.ReplyBottomDialog
import com.tortemex.newvideo.utils.hasValue

/**
 * Messages of the holder's live room go into its chat; recalled ones leave it.
 */
class StartImMessageListener(private val liveID: String, private val holder: PlayerHolder) :
    FsMessageListener() {
    override fun onReceiverGroupMsg(fsMessage: FsMessage) {
        super.onReceiverGroupMsg(fsMessage)
        if (fsMessage.groupID == liveID) holder.itemBinding.liveChatView.addNormalMessage(fsMessage)
    }

    override fun onRecallGroupMsg(groupID: String?, messageSeq: Long, canRecallMySelfMsg: Boolean) {
        super.onRecallGroupMsg(groupID, messageSeq, canRecallMySelfMsg)
        if (groupID == liveID) holder.itemBinding.liveChatView.removeMessage(messageSeq, canRecallMySelfMsg)
    }
}

/**
 * Members joining, a new announcement and the mute state of the holder's live room.
 */
class StartImGroupListener(private val liveID: String, private val holder: PlayerHolder) :
    FsGroupListener() {
    override fun onMemberEnter(groupID: String?, userList: MutableList<FsImGroupUserInfo>?) {
        super.onMemberEnter(groupID, userList)
        if (liveID == groupID && hasValue(userList)) holder.itemBinding.liveChatView.addJoinUserMessage(userList!!)
    }

    override fun onGroupAnnouncementChange(groupID: String?, fsMessage: FsMessage) {
        super.onGroupAnnouncementChange(groupID, fsMessage)
        if (liveID == groupID) holder.itemBinding.liveChatView.addNormalMessage(fsMessage)
    }

    override fun onGroupMutedChange(groupID: String?, isMuted: Boolean) {
        super.onGroupMutedChange(groupID, isMuted)
        if (liveID == groupID) holder.updateMuted(isMuted)
    }
}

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
