/*
 * Declares the presenter and view roles; the view has no members.
 */
package com.tortemex.newvideo.business.topic.contract

interface TopicSquareContract {
    interface IPresenter {
        fun getTopicCategoryList()
    }

    interface IView
}
