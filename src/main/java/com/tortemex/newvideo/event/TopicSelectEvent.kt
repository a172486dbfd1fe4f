package com.tortemex.newvideo.event

/**
 * 选中话题
 */
class TopicSelectEvent(val id: String?)
