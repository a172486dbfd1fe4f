/*
 * Handles a failed add-to-watch-later request by closing the fragment's loading dialog, showing an
 * error toast and printing the stack trace.
 */
package com.tortemex.newvideo.shows.video

import com.tortemex.newvideo.utils.ToastV2Utils
import io.reactivex.functions.Consumer

class AddWatchLaterErrorConsumer(private val fragment: VideoDetailFragment) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        fragment.hideLoadingDialog()
        ToastV2Utils.getInstance().showShortToast("添加錯誤")
        e.printStackTrace()
    }

}
