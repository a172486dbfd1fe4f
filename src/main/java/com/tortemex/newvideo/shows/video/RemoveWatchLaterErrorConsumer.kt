/*
 * Handles a failed remove-from-watch-later request by closing the loading dialog, showing an error
 * toast and printing the stack trace.
 */
package com.tortemex.newvideo.shows.video

import com.tortemex.newvideo.utils.ToastV2Utils
import io.reactivex.functions.Consumer

class RemoveWatchLaterErrorConsumer(private val fragment: VideoDetailFragment) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        fragment.hideLoadingDialog()
        ToastV2Utils.getInstance().showShortToast("移除錯誤")
        e.printStackTrace()
    }

}
