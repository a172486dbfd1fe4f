/*
 * Switches playback to a feature picked in the popup, clears both list highlights, then highlights
 * the feature and scrolls to it.
 */
package com.tortemex.newvideo.shows.video

import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.widget.CustomPiecesPopupWindowV2

/**
 * 特辑内容点击
 */
class FeatureItemClickListener(private val fragment: VideoDetailFragment) : CustomPiecesPopupWindowV2.OnItemClickListener {

    override fun onItemClick(info: VideoInfo) {
        // Picking the video that is already shown does nothing.
        if (info._id == fragment.videoInfo?._id) return

        val videoInfo = info
        (fragment.activity as VideoDetailActivityV2).onFeatureVideoClick(videoInfo)
        fragment.episodeListAdapter.setSelectPosition(-1)
        // Both selections are cleared first; every item must be a VideoInfo, and with duplicate
        // ids the last match wins.
        fragment.featureListAdapter.setSelectPosition(-1)
        fragment.featureListAdapter.items.forEachIndexed { index, it ->
            it as VideoInfo
            if (it._id == info._id) {
                fragment.featureListAdapter.setSelectPosition(index)
                fragment.viewBinding.lyFeature.scrollToPosition(index)
            }
        }
    }

}
