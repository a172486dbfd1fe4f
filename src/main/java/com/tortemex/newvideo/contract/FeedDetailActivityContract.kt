/*
 * Pairs a feed detail screen's view with its presenter: the presenter loads the detail from an
 * Intent, and the view then shows it with an ownership flag and reports whether a delete succeeded
 * or failed. The presenter also exposes a CompositeDisposable and a destroy() hook.
 */
package com.tortemex.newvideo.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.ui.dialog.ActionListSheetDialog
import com.tortemex.newvideo.widget.SharedSmall

import io.reactivex.disposables.CompositeDisposable

interface FeedDetailActivityContract {
    interface IView {
        fun displayDetail(feedInfo: FeedInfo, isMe: Boolean)
        fun getShareView(): SharedSmall
        fun deleteSuccess()
        fun deleteFail()
        fun showActionDialog(titles: Array<String>, listener: ActionListSheetDialog.OnItemClickListener)
    }

    interface IPresenter {
        fun onTopicClick(mActivity: Activity, topicId: String)
        fun topRightActionClick(mContext: Context, rightView: View)
        fun getDisposable(): CompositeDisposable
        fun getDetail(mIntent: Intent)
        fun destroy()
    }
}
