/*
 * Applies the server reply to a remove-from-watch-later request, closing the loading dialog before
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

class RemoveWatchLaterSuccessConsumer(private val fragment: VideoDetailFragment) : Consumer<BaseResponse> {

    override fun accept(response: BaseResponse) {

        fragment.hideLoadingDialog()

        // Only status "0" is success: the local later-on entry for this user and video is deleted,
        // the button is marked as not added and a PlayListModifyEvent is posted.
        if (response.status == "0") {
            ToastV2Utils.getInstance().showShortToast("該視頻已經移出稍後觀看")
            // The id is read from fragment.videoInfo, not from the response, so that value must
            // still be non-null here or the !! throws.
            fragment.pLayListDBHelper.deletePlayListVideo(User.getId(), fragment.videoInfo!!._id, PlayListVideoDBBean.LIST_TYPE_LATER_ON)
            fragment.setAddToPlayListState(false)
            EventBus.getDefault().post(PlayListModifyEvent())
        } else {
            ToastV2Utils.getInstance().showShortToast("移除錯誤")
        }

    }

}
