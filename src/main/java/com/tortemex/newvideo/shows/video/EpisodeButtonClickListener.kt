/*
 * On a tap, opens the episode picker popup at the bottom of the activity window and routes the
 * popup's item clicks and its dismissal back to the fragment.
 */
package com.tortemex.newvideo.shows.video

import android.view.Gravity
import android.view.View
import com.tortemex.newvideo.widget.CustomColumnPopupWindowV2

class EpisodeButtonClickListener(private val fragment: VideoDetailFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val episodePopupWindow = CustomColumnPopupWindowV2(fragment.requireActivity()).apply {

            init(fragment.videoInfo)

            setOnItemClickListener(EpisodeItemClickListener(fragment))
            setOnDismissListener(EpisodePopupDismissListener(fragment))
            showAtLocation(fragment.requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
        }
        // This reference stays on the fragment until EpisodePopupDismissListener sets it back to
        // null.
        fragment.episodePopupWindow = episodePopupWindow
    }

}
