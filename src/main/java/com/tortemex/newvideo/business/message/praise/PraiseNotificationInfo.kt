/*
 * Holds a praise notification: the users who praised and the comment they target, both defaulting
 * to null.
 */
package com.tortemex.newvideo.business.message.praise

import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.comment.CommentInfo
import com.tortemex.newvideo.business.message.bean.BaseNotificationInfo

/**
 * Read-only: filled from the server's JSON.
 */
class PraiseNotificationInfo : BaseNotificationInfo() {
    val users: List<UserInfo>? = null

    val target: CommentInfo? = null
}
