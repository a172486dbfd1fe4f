package com.tortemex.newvideo.event

import android.content.Context

/**
 * 关注状态变化
 */
data class SubscribeSuccessEvent(val context: Context, val subscribeStatus: Int, val subscribeId: String)
