/*
 * Pairs a feed editing screen with its presenter: the view forwards clicks and text changes, and
 * the presenter pushes back images, topic, opus, location and default data to show. Selections
 * made in other activities come back through onActivityResult, which takes no result code, so the
 * presenter must tell outcomes apart using only requestCode and a nullable Intent. submit() ends
 * in either actionSuccess() or submitFail() on the view.
 */
package com.tortemex.newvideo.contract

import android.app.Activity
import android.content.Intent

import com.tortemex.newvideo.bean.topic.FeedInfo
import com.tortemex.newvideo.bean.topic.ResourceInfo
import com.tortemex.newvideo.imageselector.model.LocalMediaInfo
import com.tortemex.newvideo.ui.dialog.ActionListSheetDialog

interface FeedEditActivityContract {
    interface IView {
        fun showActionListDialog(titles: Array<String>, listener: ActionListSheetDialog.OnItemClickListener)
        fun displayImageList(imageInfo: List<LocalMediaInfo>)
        fun displayDefaultData(defaultData: FeedInfo)
        fun finish()
        fun actionSuccess()
        fun submitFail()
        fun displayToast(msg: String)
        fun displayTopic(topic: String)
        fun displayOpus(opusTitle: String)
        fun displayLocation(locationName: String)
    }

    interface IPresenter {
        fun onBackClick()
        fun onTopicClick(mActivity: Activity)
        fun onOpusClick(activity: Activity)
        fun onOpusSelect(resourceInfo: ResourceInfo)
        fun onTopicSelect(topicId: String)
        fun onLocationClick(activity: Activity)
        fun onImageClick(clickedImage: LocalMediaInfo?, activity: Activity)
        fun addImage(activity: Activity)
        fun submit()
        fun bindDefaultData(mIntent: Intent)
        fun onActivityResult(requestCode: Int, data: Intent?)
        fun updateContent(str: String)
        fun cancelTask()
        fun updateTitle(str: String)

    }
}
