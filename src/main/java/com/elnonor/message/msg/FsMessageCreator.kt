/*
 * Builds FsMessage objects from three sources: IM SDK V2TIMMessage instances, announcement text,
 * and FsRemoteMsg records. For SDK messages, createBaseMsg first copies sender, group, ID and seq,
 * then the element type picks messageType and, for text elements only, fills the text.
 * Announcements carry only group, text, an optional title and the ANNOUNCE type. Remote records
 * yield a message only when they hold exactly one text payload, otherwise null.
 */
package com.elnonor.message.msg

import com.elnonor.core.bean.User
import com.elnonor.message.bean.FsRemoteMsg
import com.tencent.imsdk.v2.V2TIMMessage

object FsMessageCreator {

    //  创建 FsMessage
    fun createForTIMMessage(message: V2TIMMessage): FsMessage {
        // Base fields are copied for every element type; only the branch below differs per type.
        var msgBean = createBaseMsg(message)
        when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                msgBean = createTextMsg(msgBean, message)
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                msgBean.messageType = FsMessageType.IMAGE
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                msgBean.messageType = FsMessageType.CUSTOM
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> {
                msgBean.messageType = FsMessageType.FILE
            }
            // Group tips are tagged TEXT, but unlike real text messages their text is never set
            // here.
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
                msgBean.messageType = FsMessageType.TEXT
            }
            else -> {
                msgBean.messageType = FsMessageType.UN_KNOW
            }
        }
        return msgBean
    }

    private fun createTextMsg(
        fsIMMessage: FsMessage,
        message: V2TIMMessage
    ): FsMessage {
        val textElem = message.textElem
        // A missing text element leaves text null rather than empty.
        fsIMMessage.text = textElem?.text
        fsIMMessage.messageType = FsMessageType.TEXT
        return fsIMMessage
    }

    //创建基础消息体
    fun createBaseMsg(message: V2TIMMessage): FsMessage {
        val msgBean = FsMessage()
        msgBean.self = message.isSelf
        msgBean.groupID = message.groupID
        msgBean.messageID = message.msgID
        msgBean.senderNickName = message.nickName
        msgBean.senderIcon = message.faceUrl
        msgBean.senderID = message.sender
        msgBean.seq = message.seq
        return msgBean
    }


    /**
     * 创建公告的消息体
     */
    fun createAnnounceMsg(groupID: String, text: String): FsMessage {
        val fsMessage = FsMessage()
        fsMessage.text = text
        fsMessage.groupID = groupID
        fsMessage.messageType = FsMessageType.ANNOUNCE
        return fsMessage
    }

    /**
     * 创建公告的消息体
     */
    fun createAnnounceMsg(groupID: String, title: String, text: String): FsMessage {
        val fsMessage = FsMessage()
        fsMessage.title = title
        fsMessage.text = text
        fsMessage.groupID = groupID
        fsMessage.messageType = FsMessageType.ANNOUNCE
        return fsMessage
    }


    /**
     * 创建 线上文本的消息体,
     */
    fun createMsg(fsRemoteMsg: FsRemoteMsg, groupID: String): FsMessage? {
        fsRemoteMsg.payload?.let {
            // Only a payload list of exactly one entry is handled; empty or multi-part payloads
            // fall through to null.
            if (it.size == 1) {
                val payload = it[0]
                // 1 = text payload
                if (payload.type == 1) {
                    val fsMessage = FsMessage()
                    val userInfo = fsRemoteMsg.user
                    // Requires the record to carry a user; a null user throws NullPointerException
                    // here.
                    fsMessage.senderNickName = userInfo!!.nickname
                    fsMessage.senderIcon = userInfo!!.icon
                    fsMessage.senderID = userInfo!!.get_id()
                    // Ownership is derived by comparing the sender ID with the current user's ID,
                    // not taken from the record.
                    fsMessage.self = fsMessage.senderID == User.getId()
                    fsMessage.seq = fsRemoteMsg.seq
                    fsMessage.text = payload.content
                    fsMessage.groupID = groupID
                    fsMessage.messageType = FsMessageType.TEXT
                    fsMessage.messageID = fsRemoteMsg.messageId
                    return fsMessage
                }

            }
        }
        // Null means no payload, more than one payload, or a payload that is not type 1.
        return null
    }


}
