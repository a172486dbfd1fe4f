package com.elnonor.message.msg

/**
 * One chat message as the app shows it, built by FsMessageCreator from an IM message, a message
 * read from the server, or a group announcement. messageType is one of FsMessageType.
 */
class FsMessage {
    var messageID: String? = null
    var groupID: String? = null
    var senderID: String? = null
    var senderNickName: String? = null
    var senderIcon: String? = null
    var self: Boolean = false
    var seq: Long = 0L
    var title: String? = null
    var text: String? = null
    var messageType: Int = FsMessageType.UN_KNOW
}
