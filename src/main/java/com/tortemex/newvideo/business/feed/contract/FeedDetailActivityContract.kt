/*
 * Defines the view and presenter roles for the feed detail screen. The presenter loads the feed
 * from the launching intent and hands it to the view with an owner flag. It answers the top-right
 * action either with an action sheet or with the view's share control, and reports delete outcomes
 * back through the view.
 */
package com.tortemex.newvideo.business.feed.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.elnonor.core.bean.topic.FeedInfo
import com.tortemex.newvideo.business.feed.dialog.ActionListSheetDialog
import com.tortemex.newvideo.widget.SharedSmall

import io.reactivex.disposables.CompositeDisposable

interface FeedDetailActivityContract {

    interface IView {

        fun deleteFail()

        fun deleteSuccess()

        /**
         * isMe is true when the signed-in user created the feed; it decides which top-right action
         * applies.
         */
        fun displayDetail(feedInfo: FeedInfo, isMe: Boolean)

        /**
         * A selection arrives as the index of the chosen entry in title.
         */
        fun showActionDialog(title: Array<String>, listener: ActionListSheetDialog.OnItemClickListener)

        fun finishPage()

        /**
         * The presenter calls performClick on this view to share when the viewer is not the feed's
         * creator.
         */
        fun getShareView(): SharedSmall

    }

    interface IPresenter {

        fun getDetail(intent: Intent)

        /**
         * Holds the presenter's pending requests so that destroy can dispose of them together.
         */
        fun getDisposable(): CompositeDisposable

        fun topRightActionClick(context: Context, clickView: View)

        fun destroy()

        fun onTopicClick(activity: Activity, topicId: String)
    }
}
