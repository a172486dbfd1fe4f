/*
 * Pairs a video playing screen with its presenter: bindData reads the Intent, and the presenter
 * then fills the view with title and content, counters, creator, follow state, topic, modified
 * time, and the play and background URLs. The view supplies a SharedView for share(), and
 * getActivity() may return null.
 */
package com.tortemex.newvideo.contract

import com.tortemex.newvideo.business.feed.contract.FeedEditActivityContract
import android.app.Activity
import android.content.Intent
import android.view.View

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.bean.topic.Creator
import com.tortemex.newvideo.widget.SharedView

import io.reactivex.disposables.CompositeDisposable

interface VideoPlayActivityContract {
    interface IView {
        fun displayContent(title: String, content: String)
        fun displayCommonOperation(counterInfo: CounterInfo, originInfo: BaseInfo)
        fun getActivity(): Activity?
        fun displayUserInfo(creator: Creator)
        /**
         * colID is typed Any? and may be null.
         */
        fun displayFollow(followInfo: FavorsDetailBean, colID: Any?)
        fun getShareView(): SharedView
        fun displayModifyTime(modifiedTime: String)
        fun displayTopic(topic: String)
        fun displayVideo(playUrl: String, backgroundUrl: String)
    }


    interface IPresenter {
        fun onDestroy()
        fun getDisposable(): CompositeDisposable
        fun bindData(intent: Intent)

        fun share(contentView: View)
    }

}
