package com.tortemex.newvideo.business.message.comment

import com.elnonor.core.bean.comment.CommentInfo
import com.tortemex.newvideo.business.message.bean.BaseNotificationInfo

/**
 * A reply to one of my comments: the reply's own fields, and the comment it answers in target.
 * resource (inherited) is what was commented on.
 */
class CommentNotificationInfo : BaseNotificationInfo() {
    val content: String? = null
    val creator_id: String? = null
    val creator_name: String? = null
    val creator_icon: String? = null
    val resource_title: String? = null
    val resource_cover: String? = null
    val target: CommentInfo? = null
}
