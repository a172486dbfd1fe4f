/*
 * Defines the presenter and view roles for the topic center screen: the presenter loads topic info
 * from an Intent, owns the subscriptions and is torn down by onDestroy, while the view receives
 * the topic and its counters.
 */
package com.tortemex.newvideo.topic.contract

import android.content.Intent
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.topic.bean.TopicFocusBean
import io.reactivex.disposables.CompositeDisposable

interface TopicCenterContract {
    interface IPresenter {
        val topicInfo: TopicFocusBean

        fun getDisposableList(): CompositeDisposable

        fun requestTopicInfo(intent: Intent)

        fun onDestroy()

    }

    interface IView {
        fun displayTopicInfo(topicInfo: TopicFocusBean?)

        fun updateCountInfo(counterInfo: CounterInfo)
    }
}
