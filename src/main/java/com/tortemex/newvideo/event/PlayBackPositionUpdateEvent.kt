package com.tortemex.newvideo.event

/**
 * 播放位置更新
 */
data class PlayBackPositionUpdateEvent(val hashCode: Int, val position: Long)
