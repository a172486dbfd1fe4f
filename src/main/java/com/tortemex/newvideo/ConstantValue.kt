package com.tortemex.newvideo

/**
 * 全部 话题
 */
const val TOPIC_CATEGORY_ALL = "all"
/**
 * 热门 话题
 */
const val TOPIC_CATEGORY_HOT = "hot"
/**
 * 关注 话题
 */
const val TOPIC_CATEGORY_FOLLOW = "subscribe"
/**
 * 话题正则筛选
 */
const val TOPIC_REGEX = "#([\\u4E00-\\u9FA5A-Za-z0-9?:\",·“”？《》、]{2,24})"
