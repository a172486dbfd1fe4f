package com.tortemex.newvideo.business.message.praise

import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.comment.CommentInfo
import com.tortemex.newvideo.business.message.bean.BaseNotificationInfo

/**
 * The setters are private, so these fields are read-only outside this class.
 */
class PraiseNotificationInfo : BaseNotificationInfo() {
    var users: List<UserInfo>? = null
        private set

    var target: CommentInfo? = null
        private set
}
