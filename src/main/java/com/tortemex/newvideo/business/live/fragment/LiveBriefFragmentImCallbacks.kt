package com.tortemex.newvideo.business.live.fragment

import com.elnonor.message.NormalCallBack
import com.elnonor.message.group.FsGroupListener
import com.elnonor.message.group.FsImGroupUserInfo
import com.elnonor.message.msg.FsMessage
import com.elnonor.message.msg.FsMessageListener
import com.tortemex.newvideo.utils.hasValue

/**
 * Messages of the fragment's live room go into its chat; recalled ones leave it.
 */
class StartFsIMMessageListener(private val liveID: String, private val fragment: LiveBriefFragment) :
    FsMessageListener() {
    override fun onReceiverGroupMsg(fsMessage: FsMessage) {
        super.onReceiverGroupMsg(fsMessage)
        if (fsMessage.groupID == liveID) fragment.binding.liveChatView.addNormalMessage(fsMessage)
    }

    override fun onRecallGroupMsg(groupID: String?, messageSeq: Long, canRecallMySelfMsg: Boolean) {
        super.onRecallGroupMsg(groupID, messageSeq, canRecallMySelfMsg)
        if (groupID == liveID) fragment.binding.liveChatView.removeMessage(messageSeq, canRecallMySelfMsg)
    }
}

/**
 * Members joining, a new announcement and the mute state of the fragment's live room.
 */
class StartFsIMGroupListener(private val liveID: String, private val fragment: LiveBriefFragment) :
    FsGroupListener() {
    override fun onMemberEnter(groupID: String?, userList: MutableList<FsImGroupUserInfo>?) {
        super.onMemberEnter(groupID, userList)
        if (liveID == groupID && hasValue(userList)) fragment.binding.liveChatView.addJoinUserMessage(userList!!)
    }

    override fun onGroupAnnouncementChange(groupID: String?, fsMessage: FsMessage) {
        super.onGroupAnnouncementChange(groupID, fsMessage)
        if (liveID == groupID) fragment.binding.liveChatView.addNormalMessage(fsMessage)
    }

    override fun onGroupMutedChange(groupID: String?, isMuted: Boolean) {
        super.onGroupMutedChange(groupID, isMuted)
        if (liveID == groupID) fragment.updateMuted(isMuted)
    }
}

/**
 * Leaving the room needs no follow-up.
 */
class StopFsIMCallBack : NormalCallBack {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }
}
