/*
 * Declares a presenter that requests a topic category list, and an empty view role.
 */
package com.tortemex.newvideo.topic.contract

interface TopicSquareContract {
    interface IPresenter {
        fun getTopicCategoryList()
    }

    interface IView {
    }
}
