package com.tortemex.newvideo.event

/**
 * 稍后再看列表发生变化
 */
class WatchLateListModifyEvent
