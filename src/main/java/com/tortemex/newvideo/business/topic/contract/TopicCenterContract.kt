/*
 * Declares the view and presenter roles of the topic center page: the presenter resolves a topic
 * from an Intent and pushes it, its counters or a deletion notice to the view, and onDestroy
 * releases its subscriptions.
 */
package com.tortemex.newvideo.business.topic.contract

import android.content.Intent

import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.core.bean.topic.TopicInfo

import io.reactivex.disposables.CompositeDisposable

interface TopicCenterContract {

    interface IView {
        fun displayTopicInfo(topicInfo: TopicInfo?)
        fun finishPage()

        /**
         * 话题删除响应
         */
        fun onTopicDelete()

        /**
         * 更新计数信息
         */
        fun updateCountInfo(counterInfo: CounterInfo)
    }


    interface IPresenter {
        val topicInfo: TopicInfo
        val disposableList: CompositeDisposable
        fun requestTopicInfo(intent: Intent)
        fun onDestroy()
    }

}
