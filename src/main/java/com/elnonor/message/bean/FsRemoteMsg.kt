package com.elnonor.message.bean

import com.elnonor.core.bean.UserInfo

/**
 * A group message as the server keeps it: who sent it and its parts (type 1 = text).
 */
class FsRemoteMsg {
    var messageId: String? = null
    var seq: Long = 0L
    var user: UserInfo? = null
    var payload: List<Payload>? = null

    class Payload {
        var type: Int = 0
        var content: String? = null
    }
}
