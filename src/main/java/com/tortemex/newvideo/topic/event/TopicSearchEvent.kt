/*
 * Holds a mutable search string, category id and list position, each set once from the
 * constructor.
 */
package com.tortemex.newvideo.topic.event

class TopicSearchEvent(searchString: String, categoryId: String, position: Int) {
    var searchString: String
    var categoryId: String
    var position: Int

    init {
        this.searchString = searchString
        this.categoryId = categoryId
        this.position = position
    }
}
