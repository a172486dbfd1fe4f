package com.tortemex.newvideo.event

import com.elnonor.core.bean.BaseInfo

/**
 * VideoList中Item列表播放事件
 */
data class VideoListItemPlayEvent(val hashCode: Int, val baseInfo: BaseInfo)
