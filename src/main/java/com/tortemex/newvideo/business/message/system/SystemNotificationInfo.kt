/*
 * One system notification's cover, link, title and HTML content, added to the base notification
 * fields.
 */
package com.tortemex.newvideo.business.message.system

import com.tortemex.newvideo.business.message.bean.BaseNotificationInfo

class SystemNotificationInfo : BaseNotificationInfo() {
    var cover: String? = null
    val url: String? = null
    val title: String? = null
    val content: String? = null
}
