package com.tortemex.newvideo.event

import com.tortemex.newvideo.business.message.bean.NotificationCountInfo

/**
 * 未读消息数发生变化时
 */
class NotificationCountUpdateEvent(val countInfo: NotificationCountInfo? = null)
