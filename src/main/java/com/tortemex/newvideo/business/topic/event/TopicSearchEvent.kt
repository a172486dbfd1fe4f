/*
 * Mutable holder for a search string, category id and position.
 */
package com.tortemex.newvideo.business.topic.event

class TopicSearchEvent(

        var searchString: String, var categoryId: String, var position: Int
)
