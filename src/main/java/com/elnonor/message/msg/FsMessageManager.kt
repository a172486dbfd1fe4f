/*
 * Contract for sending group text and reply messages, managing receiver listeners, and fetching a
 * group's recent messages through success and error callbacks.
 */
package com.elnonor.message.msg

import com.elnonor.message.SendMsgCallBack

interface FsMessageManager {

    /**
     * 创建一个文本消息，并发送
     */
    fun sendTextMsgToGroup(text: String, groupID: String, callBack: SendMsgCallBack?): FsMessage

    /**
     * 回复一个文本消息，并发送
     */
    fun sendReplyTextMsgToGroup(text: String, groupID: String, quoteMessage: FsMessage,  callBack: SendMsgCallBack?): FsMessage

    /**
     * Add and remove take nullable listeners, so implementations must accept null.
     */
    fun addMsgReceiverListener(fsMessageListener: FsMessageListener?)

    fun removeMsgReceiverListener(fsMessageListener: FsMessageListener?)

    fun getMsgReceiverListener(): List<FsMessageListener>

    /**
     * 获取消息，包括文本消息和通知性消息
     */
    fun getGroupLastMsg(
        groupID: String, itemCount: Int?,
        success: ((List<FsMessage>) -> Unit), onError: () -> Unit
    )
}
