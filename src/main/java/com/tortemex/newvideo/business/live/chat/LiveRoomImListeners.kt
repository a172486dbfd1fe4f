/*
 * Base listeners for one live room's IM group. Each callback first runs the superclass handler,
 * then acts only when the event's group ID equals the room's liveID, so events from other groups
 * are dropped. The chat view is obtained through a lambda at each event rather than stored, so it
 * is resolved only when an event arrives.
 */
package com.tortemex.newvideo.business.live.chat

import com.elnonor.message.group.FsGroupListener
import com.elnonor.message.group.FsImGroupUserInfo
import com.elnonor.message.msg.FsMessage
import com.elnonor.message.msg.FsMessageListener
import com.tortemex.newvideo.utils.hasValue

/**
 * Messages of one live room go into its chat; recalled ones leave it.
 */
open class LiveRoomMessageListener(private val liveID: String, private val chat: () -> LiveChatView) :
    FsMessageListener() {
    override fun onReceiverGroupMsg(fsMessage: FsMessage) {
        super.onReceiverGroupMsg(fsMessage)
        if (fsMessage.groupID == liveID) chat().addNormalMessage(fsMessage)
    }

    override fun onRecallGroupMsg(groupID: String?, messageSeq: Long, canRecallMySelfMsg: Boolean) {
        super.onRecallGroupMsg(groupID, messageSeq, canRecallMySelfMsg)
        // canRecallMySelfMsg is passed through unchanged; the chat view decides what it removes.
        if (groupID == liveID) chat().removeMessage(messageSeq, canRecallMySelfMsg)
    }
}

/**
 * Members joining, a new announcement and the mute state of one live room.
 */
open class LiveRoomGroupListener(
    private val liveID: String,
    private val chat: () -> LiveChatView,
    private val updateMuted: (Boolean) -> Unit
) : FsGroupListener() {
    override fun onMemberEnter(groupID: String?, userList: MutableList<FsImGroupUserInfo>?) {
        super.onMemberEnter(groupID, userList)
        // Joins are shown only for this room and only once hasValue accepts the list, which the !!
        // then relies on.
        if (liveID == groupID && hasValue(userList)) chat().addJoinUserMessage(userList!!)
    }

    override fun onGroupAnnouncementChange(groupID: String?, fsMessage: FsMessage) {
        super.onGroupAnnouncementChange(groupID, fsMessage)
        if (liveID == groupID) chat().addNormalMessage(fsMessage)
    }

    override fun onGroupMutedChange(groupID: String?, isMuted: Boolean) {
        super.onGroupMutedChange(groupID, isMuted)
        // Mute changes go to the owner's callback, not to the chat view.
        if (liveID == groupID) updateMuted(isMuted)
    }
}
