/*
 * A follow notification that adds the follower, which may be null, to the base notification
 * fields.
 */
package com.tortemex.newvideo.business.message.newfans

import com.elnonor.core.bean.UserInfo
import com.tortemex.newvideo.business.message.bean.BaseNotificationInfo

class NewFansNotificationInfo : BaseNotificationInfo() {
    val user: UserInfo? = null
}
