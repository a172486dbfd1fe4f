/*
 * Clears the fragment's episodePopupWindow reference when the episode popup closes.
 */
package com.tortemex.newvideo.shows.video

import android.widget.PopupWindow

// 剧集popupWindow关闭
class EpisodePopupDismissListener(private val fragment: VideoDetailFragment) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        fragment.episodePopupWindow = null
    }

}
