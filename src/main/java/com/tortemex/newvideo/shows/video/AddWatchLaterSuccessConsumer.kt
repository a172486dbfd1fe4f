/*
 * Applies the server reply to an add-to-watch-later request, closing the loading dialog before
 * checking the status.
 */
package com.tortemex.newvideo.shows.video

import com.tortemex.newvideo.bean.response.BaseResponse
import com.tortemex.newvideo.db.bean.PlayListVideoDBBean
import com.tortemex.newvideo.event.PlayListModifyEvent
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.utils.ToastV2Utils
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class AddWatchLaterSuccessConsumer(private val fragment: VideoDetailFragment) : Consumer<BaseResponse> {

    override fun accept(response: BaseResponse) {

        fragment.hideLoadingDialog()

        // Status "0" is success: the video is saved to the user's local later-on list, the button
        // is marked as added and a PlayListModifyEvent is posted.
        if (response.status == "0") {
            fragment.pLayListDBHelper.addPlayListVideo(User.getId(), PlayListVideoDBBean.LIST_TYPE_LATER_ON, fragment.videoInfo!!)
            ToastV2Utils.getInstance().showShortToast("該視頻已經添加至稍後觀看")
            fragment.setAddToPlayListState(true)
            EventBus.getDefault().post(PlayListModifyEvent())
        } else if (response.status == "-60001") {
            ToastV2Utils.getInstance().showShortToast("最多只能添加15個哦")
        } else {
            ToastV2Utils.getInstance().showShortToast("添加錯誤")
        }

    }
}
