/*
 * Adds the current video to the watch-later list, or removes it, from the fragment's list button,
 * using the button's selected state to choose: selected means remove, otherwise add. Each path
 * first sends an analytics click event with segment 4 and the given pageName. It then shows the
 * loading dialog and runs the request on the io scheduler. The reply is observed on the main
 * thread, where the matching success or error consumer closes the dialog and updates the state.
 * Each subscription is added to fragment.disposable.
 */
package com.tortemex.newvideo.shows.video

import android.view.View
import com.tortemex.newvideo.analytics.GAButtonResourceClickSender
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.IntentUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 添加至稍後觀看、移出稍後觀看
 */
class WatchLaterClickListener(private val fragment: VideoDetailFragment, private val pageName: String) : View.OnClickListener {

    override fun onClick(view: View) {

        // Without a videoInfo there is no id to send, so the tap is ignored.
        if (fragment.videoInfo == null) {
            return
        }

        // 移除
        if (fragment.viewBinding.lyAddOrRemoveToList.isSelected) {

            GAButtonResourceClickSender("fs_remove_watchlater")
                    .setBaseInfo(fragment.videoInfo!!)
                    .addFsLocationPage(pageName)
                    .addFsLocationSegment(4)
                    .fireBiuBiu()

            fragment.showLoadingDialog()
            // The selected state is not changed here; only the success consumer changes it,
            // through setAddToPlayListState, after a status "0" reply.
            fragment.disposable.add(ServerV2.getElnoNorContentApi().removeFromWatchLaterList(fragment.videoInfo!!._id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            RemoveWatchLaterSuccessConsumer(fragment),
                            RemoveWatchLaterErrorConsumer(fragment)
                    )
            )
        }
        else { // 添加
            GAButtonResourceClickSender("fs_add_watchlater")
                    .setBaseInfo(fragment.videoInfo!!)
                    .addFsLocationPage(pageName)
                    .addFsLocationSegment(4)
                    .fireBiuBiu()

            // The add event has already been sent at this point, so logged-out users are counted
            // too; they are taken to login and no request is made.
            if (!User.isLogin()) {
                IntentUtils.startLoginActivity(fragment.requireActivity())
            } else {
                // The loading dialog is shown only on the request path; every outcome of the
                // request closes it in one of the two consumers.
                fragment.showLoadingDialog()
                fragment.disposable.add(ServerV2.getElnoNorContentApi().addToWatchLaterList(fragment.videoInfo!!._id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                AddWatchLaterSuccessConsumer(fragment),
                                AddWatchLaterErrorConsumer(fragment)
                        )
                )
            }
        }
    }

}
