/*
 * Defines the view and presenter roles for the feed editing screen. The view exposes display
 * callbacks for images, default feed data, topic, opus and location, plus success, failure and
 * toast signals. The presenter takes user input such as image taps, title and content text, topic,
 * location and opus choices, activity results and submission, and can cancel its running work.
 */
package com.tortemex.newvideo.business.feed.contract

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.elnonor.core.bean.topic.FeedInfo
import com.elnonor.core.bean.topic.ResourceInfo
import com.tortemex.newvideo.business.feed.dialog.ActionListSheetDialog
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo

interface FeedEditActivityContract {

    interface IView {
        fun displayImageList(images: List<LocalMediaInfo>)

        fun displayDefaultData(feedInfo: FeedInfo)

        fun displayTopic(topicId: String?)

        fun displayOpus(opusTitle: String?)

        fun displayLocation(location: String?)

        /**
         * Because the listener is ActionListSheetDialog's, a choice is reported as the index of
         * the chosen entry in titles.
         */
        fun showActionListDialog(titles: Array<String>, listener: ActionListSheetDialog.OnItemClickListener)

        fun actionSuccess()

        fun submitFail()

        fun displayToast(msg: String)

        fun finish()
    }

    interface IPresenter {

        fun bindDefaultData(intent: Intent)

        fun onBackClick()

        fun onImageClick(info: LocalMediaInfo, activity: Activity)

        fun updateTitle(title: String)

        fun updateContent(content: String)

        fun onTopicClick(activity: Activity)

        fun onTopicSelect(id: String?)

        fun onLocationClick(activity: Activity)

        fun onOpusClick(activity: Activity)

        fun onOpusSelect(resourceInfo: ResourceInfo)

        fun cancelTask()

        fun onActivityResult(requestCode: Int, data: Intent)

        fun submit()

        fun addImage(activity: FragmentActivity)
    }

}
