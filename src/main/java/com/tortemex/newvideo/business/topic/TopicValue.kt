package com.tortemex.newvideo.business.topic

/**
 * A topic is "#" plus 2 to 24 allowed characters; a space ends it because the class has none.
 */
object TopicValue {
	/** 话题正则 */
	const val TOPIC_REGEX = "#([\\u4E00-\\u9FA5A-Za-z0-9?:\",·“”？《》、]{2,24})"
	/** 话题广场数据来源 关注 */
	const val TOPIC_CATEGORY_FOLLOW = "subscribe"
	/** 话题广场数据来源 热门 */
	const val TOPIC_CATEGORY_HOT = "hot"
	/** 话题广场数据来源 全部 */
	const val TOPIC_CATEGORY_ALL = "all"
}
